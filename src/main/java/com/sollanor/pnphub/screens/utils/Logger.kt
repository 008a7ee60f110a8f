package com.sollanor.pnphub.screens.utils

import android.util.Log
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.logs.LogsEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide logger. Every line goes to logcat and is also kept in the logs table, which the debug
 * logs screen shows.
 */
object Logger {
    private const val MAX_LOGS = 30

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
        addLog(tag, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
        addLog(tag, msg)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        Log.v(tag, msg.toString())
        addLog(tag, msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
        addLog(tag, msg)
    }

    /**
     * Queued on the database's write executor; past [MAX_LOGS] rows the oldest goes. Before the
     * application has set its context there is nowhere to write, so the line stays in logcat only.
     */
    private fun addLog(tag: String?, msg: String?) {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        HomeRoomDatabase.databaseWriteExecutor.execute {
            try {
                val logsDao = HomeRoomDatabase.getDatabase(AppGlobalConfig.getContext()).logsRoomDao()
                val logs = logsDao.getLogs()
                if (logs.size >= MAX_LOGS) {
                    logsDao.removeOldRecord(logs.minOf { it.recordId })
                }
                logsDao.addLog(LogsEntity(timeStamp = timeStamp, logData = "$tag: $msg"))
            } catch (e: Exception) {
                Log.w("Logger", "log not stored: $e")
            }
        }
    }
}
