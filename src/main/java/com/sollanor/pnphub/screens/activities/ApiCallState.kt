/*
 * Models one API call as idle, loading, a success holding its typed response, or an error holding
 * its throwable.
 */
package com.sollanor.pnphub.screens.activities

sealed class ApiCallState<out T> {
    object Idle : ApiCallState<Nothing>()
    object Loading : ApiCallState<Nothing>()
    data class Success<out T>(val response: T) : ApiCallState<T>()
    data class Error(val throwable: Throwable) : ApiCallState<Nothing>()
}
