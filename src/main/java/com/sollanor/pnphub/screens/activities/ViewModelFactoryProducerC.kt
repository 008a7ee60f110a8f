/*
 * Supplies the activity's default view model factory. Each invoke reads the activity's property
 * anew rather than holding a copy.
 */
package com.sollanor.pnphub.screens.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerC(
  private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
