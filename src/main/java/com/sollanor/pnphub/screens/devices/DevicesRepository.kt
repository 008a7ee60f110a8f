/*
 * Passes device queries from the view model straight to the devices DAO, one method per query,
 * with no caching or thread switch. Each list comes back just as the DAO returns it, so an empty
 * list means no matching rows.
 */
package com.sollanor.pnphub.screens.devices

import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.devices.DevicesDao
import com.sollanor.pnphub.screens.database.devices.DevicesEntity

/**
 * Reads run on the caller's thread. The home info refresh writes the devices table itself.
 */
class DevicesRepository(private val devicesDao: DevicesDao) : HomeRepository() {

    fun getDevices(): List<DevicesEntity> = devicesDao.getDevices()

    /**
     * Takes a profile id and returns a list, not a single device.
     */
    fun getDeviceById(profileId: Int): List<DevicesEntity> = devicesDao.getDeviceById(profileId)

    fun getSchoolDevices(): List<DevicesEntity> = devicesDao.getSchoolDevices()

    fun getUnassignedSD(): List<DevicesEntity> = devicesDao.getUnassignedSD()

    fun getShowFlagged(): List<DevicesEntity> = devicesDao.getShowFlagged()

    fun getAIChatEnabledDevices(): List<DevicesEntity> = devicesDao.getAIChatEnabledDevices()

    fun getShowSocial(): List<DevicesEntity> = devicesDao.getShowSocial()

    fun getFullName(kidEmail: String): List<DevicesEntity> = devicesDao.getFullName(kidEmail)
}
