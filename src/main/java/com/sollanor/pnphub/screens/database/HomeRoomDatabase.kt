/*
 * Declares the Room database that holds the app's cached server tables and hands out one shared
 * instance of it. getDatabase builds the database on first use and returns that same object on
 * every later call. Each table is reached through its abstract DAO accessor, which Room
 * implements. A shared pool of four threads is exposed for background work.
 */
package com.sollanor.pnphub.screens.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatDao
import com.sollanor.pnphub.screens.database.aiChat.AIChatEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatPromptEntity
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotEntity
import com.sollanor.pnphub.screens.database.devices.DevicesDao
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.database.logs.LogsDao
import com.sollanor.pnphub.screens.database.logs.LogsEntity
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.database.proTips.ProTipsDao
import com.sollanor.pnphub.screens.database.proTips.ProTipsEntity
import com.sollanor.pnphub.screens.database.profiles.ProfilesDao
import com.sollanor.pnphub.screens.database.profiles.ProfilesEntity
import com.sollanor.pnphub.screens.database.stories.StoriesDao
import com.sollanor.pnphub.screens.database.stories.StoriesEntity
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's Room cache of server data. Its file is separate from the older ORMLite pnpHub.db.
 */
@Database(
    entities = [DevicesEntity::class, ProTipsEntity::class, ProfilesEntity::class, LogsEntity::class,
        ActivityFeedEntity::class, StoriesEntity::class, TimeOffsEntity::class, MonitoringNoticesEntity::class,
        ParentResourcesEntity::class, AIChatEntity::class, AIChatPromptEntity::class,
        StoriesAIActivitySnapshotEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Columns of types Room cannot store directly go through the mappings in Converters.
 */
@TypeConverters(Converters::class)
abstract class HomeRoomDatabase : RoomDatabase() {

    abstract fun devicesRoomDao(): DevicesDao
    abstract fun proTipsRoomDao(): ProTipsDao
    abstract fun profilesRoomDao(): ProfilesDao
    abstract fun logsRoomDao(): LogsDao
    abstract fun activityFeedDao(): ActivityFeedDao
    abstract fun storiesRoomDao(): StoriesDao
    abstract fun timeOffRoomDao(): TimeOffsDao
    abstract fun monitoringNoticesDao(): MonitoringNoticesDao
    abstract fun parentResourcesDao(): ParentResourcesDao
    abstract fun aiChatDao(): AIChatDao
    abstract fun aiChatActivitySnapshotDao(): StoriesAIActivitySnapshotDao

    companion object {
        /**
         * Name of the database file; changing it makes the app open a new, empty database.
         */
        private const val DATABASE_NAME = "home_room_db"
        /**
         * Up to four queued tasks run at once, so writes from different callers can finish in any
         * order.
         */
        private const val NUMBER_OF_THREADS = 4

        /**
         * Volatile, so a thread that sees INSTANCE set outside the lock also sees the fully built
         * database.
         */
        @Volatile
        private var INSTANCE: HomeRoomDatabase? = null

        /**
         * Repositories queue their writes here, so a write returns before it has run.
         */
        @JvmField
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)

        /**
         * Uses the application context, so the singleton keeps no Activity alive; the second null
         * check inside synchronized stops two threads that both missed the first check from
         * building two databases.
         */
        fun getDatabase(context: Context): HomeRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // The builder adds no migrations and does not allow main-thread queries, so DAO
                // calls must run off the main thread, and a raised schema version needs a
                // migration here.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    HomeRoomDatabase::class.java,
                    DATABASE_NAME
                ).build().also { INSTANCE = it }
            }
        }
    }
}
