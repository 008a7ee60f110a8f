/*
 * Turns a schedule's time view on or off by inverting its viewScheduleTimes flag; as a stateless
 * object, one instance serves every caller.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO

internal object ToggleViewScheduleTimes : (SpinnerVO, ScheduleVO) -> Unit {
    override fun invoke(profile: SpinnerVO, schedule: ScheduleVO) {
        schedule.viewScheduleTimes = !schedule.viewScheduleTimes
    }
}
