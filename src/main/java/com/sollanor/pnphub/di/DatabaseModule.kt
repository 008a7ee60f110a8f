/*
 * Supplies the Room database and each of its DAOs to Hilt for the whole app. The database is built
 * once from the application context. Every DAO provider receives that same instance as a
 * parameter, so Hilt resolves the database first and takes each DAO from it. Every binding is
 * scoped singleton, so repeated injections return one shared object.
 */
package com.sollanor.pnphub.di

import android.content.Context
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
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
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Because this is an object module, Dagger calls the providers without creating a module instance.
 * Installing it in SingletonComponent keeps the bindings alive for the app's lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideHomeRoomDatabase(
        @ApplicationContext context: Context
    ): HomeRoomDatabase {
        // The application context is passed rather than a screen's, so the long-lived database
        // keeps no reference to an activity that may be destroyed.
        return HomeRoomDatabase.getDatabase(context)
    }

    @Provides
    @Singleton
    fun provideDevicesDao(database: HomeRoomDatabase): DevicesDao {
        return database.devicesRoomDao()
    }

    @Provides
    @Singleton
    fun provideProTipsDao(database: HomeRoomDatabase): ProTipsDao {
        return database.proTipsRoomDao()
    }

    @Provides
    @Singleton
    fun provideProfilesDao(database: HomeRoomDatabase): ProfilesDao {
        return database.profilesRoomDao()
    }

    @Provides
    @Singleton
    fun provideLogsDao(database: HomeRoomDatabase): LogsDao {
        return database.logsRoomDao()
    }

    @Provides
    @Singleton
    fun provideActivityFeedDao(database: HomeRoomDatabase): ActivityFeedDao {
        return database.activityFeedDao()
    }

    @Provides
    @Singleton
    fun provideStoriesDao(database: HomeRoomDatabase): StoriesDao {
        return database.storiesRoomDao()
    }

    @Provides
    @Singleton
    fun provideTimeOffDao(database: HomeRoomDatabase): TimeOffsDao {
        // Hilt binds by return type, so this method's name is never used at injection sites. A
        // second provider returning TimeOffsDao would fail as a duplicate binding.
        return database.timeOffRoomDao()
    }

    @Provides
    @Singleton
    fun provideMonitoringNoticesDao(database: HomeRoomDatabase): MonitoringNoticesDao {
        return database.monitoringNoticesDao()
    }

    @Provides
    @Singleton
    fun provideParentResourcesDao(database: HomeRoomDatabase): ParentResourcesDao {
        return database.parentResourcesDao()
    }

    @Provides
    @Singleton
    fun provideAIChatDao(database: HomeRoomDatabase): AIChatDao {
        return database.aiChatDao()
    }

    @Provides
    @Singleton
    fun provideAIChatActivitySnapshotDao(database: HomeRoomDatabase): StoriesAIActivitySnapshotDao {
        return database.aiChatActivitySnapshotDao()
    }

}
