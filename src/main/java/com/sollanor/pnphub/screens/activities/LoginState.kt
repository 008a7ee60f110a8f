/*
 * Immutable snapshot of login screen state; a null error field means that error is not shown.
 */
package com.sollanor.pnphub.screens.activities

data class LoginState(
    val emailIdError: String? = null,
    val passwordError: String? = null,
    val errorSummary: String? = null,
    val isLoading: Boolean = false,
)
