package com.sollanor.pnphub.screens.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/** Supplies the activity's [ViewModelStore] to a lazily created view model. */
class `MainScreenActivity$special$$inlined$viewModels$default$8`(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Read only when invoked; constructing this object never touches the activity's store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
