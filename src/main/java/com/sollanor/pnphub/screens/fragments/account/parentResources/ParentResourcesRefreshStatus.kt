/*
 * Outcome of a parent resources refresh: success, unauthorized, or failed.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

enum class ParentResourcesRefreshStatus {
    SUCCESS,
    UNAUTHORIZED,
    FAILED
}
