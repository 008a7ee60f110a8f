package com.sollanor.pnphub.screens.logs

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.logs.LogsDao
import com.sollanor.pnphub.screens.database.logs.LogsEntity

/**
 * Logger writes the rows; this reads and clears them for the debug logs screen.
 */
class LogsRepository(private val logsDao: LogsDao) : HomeRepository() {

    fun getLogs(): List<LogsEntity> = logsDao.getLogs()

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { logsDao.clearAllData() }
    }
}
