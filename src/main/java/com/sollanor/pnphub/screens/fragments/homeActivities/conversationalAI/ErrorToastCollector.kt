/*
 * Flow collector that shows the same fixed error toast each time an Int arrives, and ignores the
 * value itself.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import android.content.Context
import com.sollanor.pnphub.screens.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

class ErrorToastCollector(private val context: Context, private val errorMessage: String) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Utils.showToast(context, errorMessage)
    }
}
