package com.sollanor.pnphub.screens.activities

import com.sollanor.pnphub.auth.AuthEvent

import kotlinx.coroutines.flow.FlowCollector

/** Hands each auth event to the activity. */
class AuthEventCollector(
  private val activity: MainScreenActivity
) : FlowCollector<AuthEvent?> {
  override suspend fun emit(value: AuthEvent?) {
    // Events are handled one at a time, each after this call returns.
    activity.handleAuthEvent(value)
  }
}
