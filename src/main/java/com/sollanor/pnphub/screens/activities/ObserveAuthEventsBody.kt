package com.sollanor.pnphub.screens.activities

/** Collects auth events for as long as the calling scope is active. */
suspend fun MainScreenActivity.observeAuthEventsBody() {
  // Suspends until the flow completes or the calling coroutine is cancelled.
  authManager.authEvents.collect(AuthEventCollector(this))
}
