/*
 * Dagger graph backed only by ENSModule; it exposes the ENSViewModel and injects fields into the
 * ENS listing and alert detail fragments.
 */
package com.sollanor.pnphub.screens.injection.component

import com.sollanor.pnphub.screens.fragments.ens.AlertDetailFragment
import com.sollanor.pnphub.screens.fragments.ens.ENSListingFragment
import com.sollanor.pnphub.screens.fragments.ens.ENSViewModel
import com.sollanor.pnphub.screens.injection.module.ENSModule

import dagger.Component

@Component(
    modules = [
        ENSModule::class
    ]
)
/**
 * Dagger can only build this with an ENSModule instance, because the module needs a Context in its
 * constructor.
 */
interface ENSComponent {
    // Viewmodels
    fun getViewModel(): ENSViewModel

    // Fragments
    fun inject(fragment: ENSListingFragment)
    fun inject(fragment: AlertDetailFragment)
}
