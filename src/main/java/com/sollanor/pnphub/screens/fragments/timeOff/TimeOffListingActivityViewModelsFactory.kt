package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the activity hosting the fragment
 */
internal class TimeOffListingActivityViewModelsFactory(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Resolved on each call; it throws IllegalStateException if the fragment has no host activity.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
