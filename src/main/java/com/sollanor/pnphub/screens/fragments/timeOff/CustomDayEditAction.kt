/*
 * Binds one custom day to the edit callback; invoking it passes that stored day on.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO

internal class CustomDayEditAction(
    private val onEditCustomDay: (CustomDaysVO) -> Unit,
    private val item: CustomDaysVO,
) : () -> Unit {
    override fun invoke() {
        onEditCustomDay(item)
    }
}
