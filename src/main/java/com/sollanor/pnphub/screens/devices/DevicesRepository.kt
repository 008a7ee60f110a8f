package com.sollanor.pnphub.screens.devices

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.devices.DevicesDao
import com.sollanor.pnphub.screens.database.devices.DevicesEntity

/**
 * Reads run on the caller's thread; writes are queued on the shared write executor.
 */
class DevicesRepository(private val devicesDao: DevicesDao) : HomeRepository() {

    fun getDevices(): List<DevicesEntity> = devicesDao.getDevices()

    fun getAssignedDevices(): List<DevicesEntity> = devicesDao.getAssignedDevices()

    fun getSchoolDeviceByEmail(emailId: String): List<DevicesEntity> = devicesDao.getSchoolDeviceByEmail(emailId)

    fun getDeviceById(profileId: Int): List<DevicesEntity> = devicesDao.getDeviceById(profileId)

    fun getSchoolDevices(): List<DevicesEntity> = devicesDao.getSchoolDevices()

    fun getUnassignedSD(): List<DevicesEntity> = devicesDao.getUnassignedSD()

    fun getShowFlagged(): List<DevicesEntity> = devicesDao.getShowFlagged()

    fun getAIChatEnabledDevices(): List<DevicesEntity> = devicesDao.getAIChatEnabledDevices()

    fun getShowSocial(): List<DevicesEntity> = devicesDao.getShowSocial()

    fun getFullName(kidEmail: String): List<DevicesEntity> = devicesDao.getFullName(kidEmail)

    fun getFName(kidEmail: String): String? = devicesDao.getFName(kidEmail)

    fun getAvatarId(kidEmail: String): Int = devicesDao.getAvatarId(kidEmail)

    /**
     * Replaces every stored device with the home info's list.
     */
    fun deleteAndInsert(devices: List<DevicesEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute { devicesDao.deleteAndInsert(devices) }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { devicesDao.clearAllData() }
    }
}
