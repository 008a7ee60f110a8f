package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity

/**
 * Reads run on the caller's thread. The home info refresh writes the schedules table itself.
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
}
