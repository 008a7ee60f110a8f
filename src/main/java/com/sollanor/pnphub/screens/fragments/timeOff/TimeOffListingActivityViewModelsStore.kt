package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the activity hosting the fragment
 */
internal class TimeOffListingActivityViewModelsStore(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so call this
     * only after attach.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
