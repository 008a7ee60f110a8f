package com.sollanor.pnphub.screens.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras producer, falling back to the activity's default extras. */
class CreationExtrasProducerC(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Defaults apply only when no producer is given; a producer's result is always used.
    return extrasProducer?.invoke() ?: (activity.defaultViewModelCreationExtras)
  }
}
