package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from [extrasProducer], falling back to the
 * hosting activity's default extras
 */
internal class TimeOffListingActivityViewModelsExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) :
    Function0<CreationExtras> {
    /**
     * The fallback applies only when no producer is given, since the producer's result cannot be
     * null.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
