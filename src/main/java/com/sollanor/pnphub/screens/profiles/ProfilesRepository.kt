/*
 * Gives screens one object over the stored profiles and hands each lookup and write to the DAO.
 */
package com.sollanor.pnphub.screens.profiles

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.profiles.ProfilesDao
import com.sollanor.pnphub.screens.database.profiles.ProfilesEntity

/**
 * Reads run on the caller's thread; writes are queued on the shared write executor.
 */
class ProfilesRepository(private val profilesDao: ProfilesDao) : HomeRepository() {

    fun getAllProfiles(): List<ProfilesEntity> = profilesDao.getProfiles()

    /**
     * The lookups return a list, so callers must handle an empty list when nothing matches.
     */
    fun getProfileById(profileId: Int): List<ProfilesEntity> = profilesDao.getProfileById(profileId)

    fun getProfileByName(profileName: String): List<ProfilesEntity> = profilesDao.getProfileByName(profileName)

    /**
     * Returns once the write is queued, so a lookup made right after it can run before the row is
     * written.
     */
    fun insert(profilesEntity: ProfilesEntity) {
        HomeRoomDatabase.databaseWriteExecutor.execute { profilesDao.addProfile(profilesEntity) }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { profilesDao.clearAllData() }
    }
}
