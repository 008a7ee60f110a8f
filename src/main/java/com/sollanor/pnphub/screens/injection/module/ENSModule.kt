/*
 * Binds the Context given to the constructor and builds ENSViewModel from it through
 * AppViewModelFactory, keeping the model in that activity's ViewModelStore.
 */
package com.sollanor.pnphub.screens.injection.module

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.sollanor.pnphub.screens.fragments.ens.ENSViewModel
import com.sollanor.pnphub.screens.injection.AppViewModelFactory

import dagger.Module
import dagger.Provides

@Module
class ENSModule(private val context: Context){

    @Provides
    fun provideContext():Context{
        return context
    }

    @Provides
    fun provideViewModel(context: Context?):ENSViewModel{
        val appViewModelFactory = AppViewModelFactory(context!!)

        // The Context must be a FragmentActivity or the cast throws; later calls for the same
        // activity return its cached ENSViewModel.
        return ViewModelProvider(context as FragmentActivity as ViewModelStoreOwner, appViewModelFactory as ViewModelProvider.Factory).get(ENSViewModel::class.java)
    }

}
