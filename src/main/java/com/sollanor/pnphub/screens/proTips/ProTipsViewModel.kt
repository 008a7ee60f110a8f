/*
 * Gives the UI synchronous access to the pro tips kept by ProTipsRepository. Reads and read-state
 * updates launch their repository work on Dispatchers.IO in viewModelScope, then block the calling
 * thread with runBlocking until that job joins. Each of these calls returns only after the
 * repository work is done. Inserts and deletes go to the repository directly on the caller's
 * thread.
 */
package com.sollanor.pnphub.screens.proTips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sollanor.pnphub.screens.database.proTips.ProTipsEntity

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ProTipsViewModel @Inject constructor(
    private val repository: ProTipsRepository
) : ViewModel() {

    fun getAllProTips(): List<ProTipsEntity> {
        // Declared lateinit because it is assigned inside the launched job; the join makes sure
        // that assignment has happened before the return reads it.
        lateinit var proTips: List<ProTipsEntity>
        // Blocks the caller until the IO job has finished loading the tips
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                proTips = repository.getAllProTips()
            }.join()
        }

        return proTips
    }

    fun getUnreadProTips(locale: String): List<ProTipsEntity> {
        lateinit var proTips: List<ProTipsEntity>
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                proTips = repository.getUnreadProTips(locale)
            }.join()
        }

        return proTips
    }

    /**
     * Takes the version of the first tip returned by getAllProTips as the version of the whole
     * set; an empty table gives 0.
     */
    fun getProTipsVersion(): Int {
        val list = getAllProTips()
        if (list.isNotEmpty()) {
            return list[0].version
        }

        return 0
    }

    fun markAsRead(proTip: String) {
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                repository.markAsRead(proTip)
            }.join()
        }
    }

    fun markAllAsUnread() {
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                repository.markAllAsUnread()
            }.join()
        }
    }

    /**
     * Unlike the methods above, this calls the repository on the caller's thread with no
     * dispatcher switch.
     */
    fun addProTip(proTipsEntity: ProTipsEntity) {
        repository.insert(proTipsEntity)
    }

    fun clearAllData() {
        repository.deleteAll()
    }
}
