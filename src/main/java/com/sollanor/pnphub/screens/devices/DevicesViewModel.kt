package com.sollanor.pnphub.screens.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Reads the kids' devices stored from the home info. The account's feature flags (rules, flagged,
 * AI chat) follow from the devices' own flags.
 */
class DevicesViewModel @Inject constructor(private val repository: DevicesRepository) : ViewModel() {

    val allDevices: List<DevicesEntity>
        get() = read { repository.getDevices() }

    /**
     * Devices with a kid's e-mail, sorted by host name.
     */
    fun getSchoolDevices(): List<DevicesEntity> =
        read { repository.getSchoolDevices() }.filter { !it.kidEmail.isNullOrBlank() }

    fun getUnassignedSD(): MutableList<DevicesEntity> =
        read { repository.getUnassignedSD() }.toMutableList()

    fun getDeviceById(profileId: Int): List<DevicesEntity> =
        read { repository.getDeviceById(profileId) }

    /**
     * "fname lname" when the first name is not blank, otherwise the e-mail itself.
     */
    fun getFullName(kidEmail: String?): String {
        val device = kidEmail?.let { read { repository.getFullName(it) }.firstOrNull() }
        val fName = device?.fname
        return if (!fName.isNullOrBlank()) "$fName ${device.lname.orEmpty()}".trim() else kidEmail.orEmpty()
    }

    /**
     * The first name when it is not blank, otherwise the e-mail itself.
     */
    fun getFName(kidEmail: String?): String {
        val fName = kidEmail?.let { read { repository.getFullName(it) }.firstOrNull() }?.fname
        return if (!fName.isNullOrBlank()) fName else kidEmail.orEmpty()
    }

    /**
     * The avatar drawable of the kid's first device; avatar_1 when the kid has none.
     */
    fun getAvatarId(kidEmail: String?): Int {
        val device = kidEmail?.let { read { repository.getFullName(it) }.firstOrNull() }
        return device?.avatarId?.takeIf { it != 0 } ?: R.drawable.avatar_1
    }

    /**
     * True when the school devices that offer pause are at once paused and running, so one
     * switch cannot show them all.
     */
    fun hasMultipleSchoolDevicesWithPauseOnAndOff(): Boolean {
        val pausable = getSchoolDevices().filter { it.showPause == 1 }
        return pausable.any { it.pause == 1 } && pausable.any { it.pause != 1 }
    }

    fun showFlagged(): Boolean = read { repository.getShowFlagged() }.isNotEmpty()

    fun isAIChatEnabled(): Boolean = read { repository.getAIChatEnabledDevices() }.isNotEmpty()

    /**
     * Rules are offered only while some device lets the parent manage sites and social media.
     */
    fun hideRules(): Boolean = read { repository.getShowSocial() }.isEmpty()

    fun isKidsMapped(): Boolean = getSchoolDevices().isNotEmpty()

    fun logUserProperties() {
        val devices = allDevices
        val properties: MutableMap<String, Any> = mutableMapOf(
            Params.UP_PAUSE_ENABLED to devices.any { it.showPause == 1 },
            Params.UP_IS_FLAGGED_ENABLED to devices.any { it.showFlagged == 1 },
            Params.UP_FID to devices.mapNotNull { it.fid }.distinct().joinToString(","),
        )
        Utils.logAnalyticsEvent("user_properties", properties)
    }

    /**
     * Runs the query on the IO dispatcher and blocks the caller until it is done, like the other
     * stores' view models.
     */
    private fun <T> read(query: () -> List<T>): List<T> {
        lateinit var result: List<T>
        runBlocking {
            viewModelScope.launch(Dispatchers.IO) {
                result = query()
            }.join()
        }
        return result
    }
}
