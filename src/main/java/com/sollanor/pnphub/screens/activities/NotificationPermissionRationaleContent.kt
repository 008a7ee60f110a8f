/*
 * Composable that renders the helper's notification permission rationale dialog, passing the given
 * activity straight through.
 */
package com.sollanor.pnphub.screens.activities

import android.app.Activity

import androidx.compose.runtime.Composable

import com.sollanor.pnphub.screens.permissions.PermissionHelper

@Composable
fun NotificationPermissionRationaleContent(activity: Activity) {
  PermissionHelper.NotificationPermissionRationaleDialog(activity)
}
