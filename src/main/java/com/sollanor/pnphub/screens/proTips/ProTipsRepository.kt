/*
 * Gives screens one object over the pro-tips table and hands each call to the DAO; unread tips are
 * looked up for one locale.
 */
package com.sollanor.pnphub.screens.proTips

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.proTips.ProTipsDao
import com.sollanor.pnphub.screens.database.proTips.ProTipsEntity

/**
 * Reads run on the caller's thread; insert and deleteAll are queued on the shared write executor.
 */
class ProTipsRepository(private val proTipsDao: ProTipsDao) : HomeRepository() {

    fun getAllProTips(): List<ProTipsEntity> = proTipsDao.getAllProTips()

    fun getUnreadProTips(locale: String): List<ProTipsEntity> = proTipsDao.getUnReadProTips(locale)

    /**
     * This changes a row, yet it runs on the caller's thread and not on the write executor.
     */
    fun markAsRead(proTip: String) {
        proTipsDao.markAsRead(proTip)
    }

    fun markAllAsUnread() {
        proTipsDao.markAllAsUnRead()
    }

    /**
     * Returns once the write is queued, so a read made right after it can still miss the new tip.
     */
    fun insert(proTipsEntity: ProTipsEntity) {
        HomeRoomDatabase.databaseWriteExecutor.execute { proTipsDao.addTip(proTipsEntity) }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { proTipsDao.deleteAll() }
    }
}
