package com.sollanor.pnphub.screens.logs

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.logs.LogsDao
import com.sollanor.pnphub.screens.database.logs.LogsEntity

class LogsRepository(private val logsDao: LogsDao) : HomeRepository() {

    fun getLogs(): List<LogsEntity> = logsDao.getLogs()

    /**
     * Once more than 30 rows exist, the row at index 2 of getLogs() is removed before inserting,
     * so from then on each insert removes one row and adds one.
     */
    fun addLog(log: LogsEntity) {
        HomeRoomDatabase.databaseWriteExecutor.execute {
            val logs = logsDao.getLogs()
            if (logs.size > 30) {
                logsDao.removeOldRecord(logs[2].recordId)
            }
            logsDao.addLog(log)
        }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { logsDao.clearAllData() }
    }
}
