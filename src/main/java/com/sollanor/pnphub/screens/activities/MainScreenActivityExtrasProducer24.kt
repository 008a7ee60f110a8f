package com.sollanor.pnphub.screens.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Uses the given extras if there are any, otherwise the activity's default creation extras. */
class `MainScreenActivity$special$$inlined$viewModels$default$24`(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The fallback applies only when no producer is given; a producer's extras, even empty, are
     * used unchanged.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
