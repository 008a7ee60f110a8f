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
        // Until the event is reset, a second call re-notifies nobody, because StateFlow ignores
        // assignments equal to its current value.
        _authEvents.value = AuthEvent.UnauthorizedEvent
    }

    /**
     * Called when a signed-in screen starts watching, so the expiry of an earlier session does not
     * throw the new one out, and its own expiry fires anew.
     */
    fun resetAuthEvent() {
        _authEvents.value = null
    }

}
