package com.sollanor.pnphub.screens.activities

/** Ignores errors from the notification setting request. */
object NotificationSettingErrorHandler : (Throwable) -> Unit {
  /**
   * The empty body discards every Throwable without logging or rethrowing it.
   */
  override fun invoke(error: Throwable) {
  }
}
