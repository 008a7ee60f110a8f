package com.sollanor.pnphub.screens.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.screens.database.logs.LogsEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The debug logs screen's access to the recorded log lines.
 */
class LogsViewModel @Inject constructor(
    private val repository: LogsRepository
) : ViewModel() {

    /**
     * Synchronous: returns only after the IO coroutine has read the rows.
     */
    fun getLogs(): List<LogsEntity> {
        lateinit var logs: List<LogsEntity>
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                logs = repository.getLogs()
            }.join()
        }
        return logs
    }

    /**
     * Queued on the database's write executor, like the repositories' other writes.
     */
    fun clearLogs() {
        repository.deleteAll()
    }
}
