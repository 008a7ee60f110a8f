/*
 * Sealed hierarchy of auth events; its single case signals unauthorized access.
 */
package com.sollanor.pnphub.auth

sealed class AuthEvent {
    object UnauthorizedEvent : AuthEvent()
}
