package com.sollanor.pnphub.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AuthManager @Inject constructor() {

    private val _authEvents = MutableStateFlow<AuthEvent?>(null)
    val authEvents: StateFlow<AuthEvent?> = _authEvents.asStateFlow()

    fun emitUnauthorized() {
        // A second call re-notifies nobody, because StateFlow ignores assignments equal to its
        // current value.
        _authEvents.value = AuthEvent.UnauthorizedEvent
    }

}
