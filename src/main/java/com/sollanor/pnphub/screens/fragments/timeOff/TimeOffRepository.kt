package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity

/**
 * Reads run on the caller's thread; writes are queued on the shared write executor.
 */
class TimeOffRepository(private val timeOffsDao: TimeOffsDao) : HomeRepository() {

    fun getAllTimeOffs(): List<TimeOffsEntity> = timeOffsDao.getAllTimeOffs()

    /**
     * An unknown id gives a default entity (id 0), never null.
     */
    fun getTimeOffsById(id: Int): TimeOffsEntity = timeOffsDao.getTimeOffsById(id) ?: TimeOffsEntity()

    /**
     * Sorted by name. Device-only schedules are stored with profileId -1.
     */
    fun getTimeOffsForProfile(profileId: Int): List<TimeOffsEntity> = timeOffsDao.getTimeOffsForProfile(profileId)

    /**
     * Replaces every stored schedule with the home info's list.
     */
    fun deleteAndInsert(timeOffs: List<TimeOffsEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute { timeOffsDao.deleteAndInsert(timeOffs) }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { timeOffsDao.clearAllData() }
    }
}
