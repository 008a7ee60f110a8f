package com.sollanor.pnphub.screens.activities

/** Ignores errors from the new activity badge source. */
object NewActivityBadgeErrorHandler : (Throwable) -> Unit {
  /**
   * The empty body discards every Throwable without logging or rethrowing it.
   */
  override fun invoke(error: Throwable) {
  }
}
