/*
 * Reads and replaces the stored monitoring notices through the DAO. Reads come back as a Flow, and
 * each write is handed to the shared database write executor, so a caller on the main thread does
 * not run the query itself.
 */
package com.sollanor.pnphub.screens.fragments.account

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import kotlinx.coroutines.flow.Flow

/**
 * Holds the monitoring notices last fetched from the server.
 */
class AccountRepository(private val monitoringNoticesDao: MonitoringNoticesDao) : HomeRepository() {

    fun getAllMonitoringNotices(): Flow<List<MonitoringNoticesEntity>> =
        monitoringNoticesDao.getAllMonitoringNotices()

    fun deleteAndInsert(notices: List<MonitoringNoticesEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute { monitoringNoticesDao.deleteAndInsert(notices) }
    }
}
