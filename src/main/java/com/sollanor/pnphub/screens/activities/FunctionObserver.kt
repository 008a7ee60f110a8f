package com.sollanor.pnphub.screens.activities

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/** Observer backed by a function; equal to other adapters wrapping the same function. */
internal class FunctionObserver<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean =
      if (other is Observer<*> && other is FunctionAdapter) {
        // Equality follows the wrapped function, so adapters over one function count as one
        // observer.
        functionDelegate == other.functionDelegate
      } else {
        false
      }

  /**
   * Hashes the wrapped function to agree with equals.
   */
  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(value: T) {
    function(value)
  }
}
