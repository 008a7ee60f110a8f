package com.sollanor.pnphub.screens.fragments.timeOff.model

/**
 * One schedule row of the listing. A placeholder stands for a Bedtime not configured yet (no id).
 * displayChunkChips maps a time range such as "10:00 PM - 06:30 AM" to the day chips sharing it.
 */
class ScheduleVO {
    var timeOffId: Int = 0
    var name: String? = null
    var color: String? = null
    var displayChunkChips: HashMap<String, ArrayList<ChipVO>>? = null
    var isBedTime: Boolean = false
    var isEnabled: Boolean = false
    var isScheduleStarted: Boolean = false
    var viewScheduleTimes: Boolean = false
    var isPlaceHolder: Boolean = false

    // Key of the row in the listing's set of open times sections
    val id: String
        get() = timeOffId.toString()
}
