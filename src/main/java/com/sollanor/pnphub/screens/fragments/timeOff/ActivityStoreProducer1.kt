/*
 * Returns the host activity's ViewModelStore, so ViewModels are scoped to the activity rather than
 * to the fragment.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer1(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
