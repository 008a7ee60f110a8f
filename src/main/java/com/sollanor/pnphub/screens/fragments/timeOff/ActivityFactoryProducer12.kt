/*
 * Hands out the host activity's default ViewModel factory, read at call time; requireActivity
 * throws if the fragment is unattached.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer12(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
