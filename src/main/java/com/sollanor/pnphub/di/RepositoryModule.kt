/*
 * Tells Hilt how to build each data repository in the application-wide SingletonComponent. Every
 * provider method here is marked @Singleton, so Hilt creates each repository once, on first
 * request, and shares that instance with everything that injects it. Each method only forwards its
 * DAOs and, for the repositories that reach the network, the ApiInterfaceManager into the
 * repository constructor. Hilt matches parameters by type, so the order of the method parameters
 * is free, but each constructor call must keep the order its repository expects.
 */
package com.sollanor.pnphub.di

import com.sollanor.pnphub.screens.activities.HomeScreenRepository
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao
import com.sollanor.pnphub.screens.database.aiChat.AIChatDao
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao
import com.sollanor.pnphub.screens.database.devices.DevicesDao
import com.sollanor.pnphub.screens.database.logs.LogsDao
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao
import com.sollanor.pnphub.screens.database.proTips.ProTipsDao
import com.sollanor.pnphub.screens.database.profiles.ProfilesDao
import com.sollanor.pnphub.screens.database.stories.StoriesDao
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.account.AccountRepository
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedRepository
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIRepository
import com.sollanor.pnphub.screens.fragments.stories.StoriesRepository
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository
import com.sollanor.pnphub.screens.logs.LogsRepository
import com.sollanor.pnphub.screens.proTips.ProTipsRepository
import com.sollanor.pnphub.screens.profiles.ProfilesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The repositories have no @Inject constructors, so each is built here from the DAOs of
 * DatabaseModule and the ApiInterfaceManager of NetworkModule.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * AccountRepository is built only from the monitoring-notices DAO and receives no
     * ApiInterfaceManager.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(
        monitoringNoticesDao: MonitoringNoticesDao
    ): AccountRepository {
        return AccountRepository(monitoringNoticesDao)
    }

    /**
     * The feed repository takes a local DAO and the API manager, in that constructor order.
     */
    @Provides
    @Singleton
    fun provideActivityFeedRepository(
        activityFeedDao: ActivityFeedDao,
        apiInterfaceManager: ApiInterfaceManager
    ): ActivityFeedRepository {
        return ActivityFeedRepository(activityFeedDao, apiInterfaceManager)
    }

    @Provides
    @Singleton
    fun provideConversationalAIRepository(
        apiInterfaceManager: ApiInterfaceManager,
        aiChatDao: AIChatDao
    ): ConversationalAIRepository {
        // The method lists the API manager before the DAO, but this call passes the DAO first, as
        // the constructor takes it. Reordering the method parameters is harmless; reordering these
        // arguments is not.
        return ConversationalAIRepository(aiChatDao, apiInterfaceManager)
    }

    @Provides
    @Singleton
    fun provideDevicesRepository(
        devicesDao: DevicesDao
    ): DevicesRepository {
        return DevicesRepository(devicesDao)
    }

    /**
     * HomeScreenRepository is the only repository here built from the API manager alone, with no
     * DAO.
     */
    @Provides
    @Singleton
    fun provideHomeScreenRepository(
        apiInterfaceManager: ApiInterfaceManager
    ): HomeScreenRepository {
        return HomeScreenRepository(apiInterfaceManager)
    }

    /**
     * The logs repository gets only its DAO and no API manager through this binding.
     */
    @Provides
    @Singleton
    fun provideLogsRepository(
        logsDao: LogsDao
    ): LogsRepository {
        return LogsRepository(logsDao)
    }

    /**
     * The parent-resources repository combines its DAO with the API manager, DAO first, as the
     * constructor takes them.
     */
    @Provides
    @Singleton
    fun provideParentResourcesRepository(
        parentResourcesDao: ParentResourcesDao,
        apiInterfaceManager: ApiInterfaceManager
    ): ParentResourcesRepository {
        return ParentResourcesRepository(parentResourcesDao, apiInterfaceManager)
    }

    @Provides
    @Singleton
    fun provideProTipsRepository(
        proTipsDao: ProTipsDao
    ): ProTipsRepository {
        return ProTipsRepository(proTipsDao)
    }

    @Provides
    @Singleton
    fun provideProfilesRepository(
        profilesDao: ProfilesDao
    ): ProfilesRepository {
        return ProfilesRepository(profilesDao)
    }

    /**
     * This is the only repository here that takes two DAOs: StoriesDao and
     * StoriesAIActivitySnapshotDao, followed by the API manager.
     */
    @Provides
    @Singleton
    fun provideStoriesRepository(
        storiesDao: StoriesDao,
        snapshotDao: StoriesAIActivitySnapshotDao,
        apiInterfaceManager: ApiInterfaceManager
    ): StoriesRepository {
        return StoriesRepository(storiesDao, snapshotDao, apiInterfaceManager)
    }

    /**
     * Like the other DAO-only repositories, this is built from TimeOffsDao alone and kept as one
     * instance.
     */
    @Provides
    @Singleton
    fun provideTimeOffRepository(
        timeOffsDao: TimeOffsDao
    ): TimeOffRepository {
        return TimeOffRepository(timeOffsDao)
    }
}
