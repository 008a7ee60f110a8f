package com.sollanor.pnphub.screens.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.ConfirmationDialog

/**
 * Asks for the notification permission (Android 13 and later). After one refusal the system wants
 * a reason first, so the rationale dialog is shown and its confirm button asks again.
 */
object PermissionHelper {
    /**
     * MainScreenActivity.onRequestPermissionsResult checks this code.
     */
    const val NOTIFICATION_PERMISSION_REQUEST_CODE = 111

    private var showRationale by mutableStateOf(false)

    fun handlePermissionsDialog(context: Context, activity: Activity) {
        // Below Android 13 notifications need no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) return

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            showRationale = true
        } else {
            requestNotificationPermission(activity)
        }
    }

    private fun requestNotificationPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            NOTIFICATION_PERMISSION_REQUEST_CODE,
        )
    }

    /**
     * Shows nothing until handlePermissionsDialog decides the rationale is needed.
     */
    @Composable
    fun NotificationPermissionRationaleDialog(activity: Activity) {
        if (!showRationale) return
        ConfirmationDialog(
            title = stringResource(R.string.notification_permission_title),
            message = stringResource(R.string.notification_permission_message),
            confirmButtonText = stringResource(R.string.allow),
            cancelButtonText = stringResource(R.string.not_now),
            onConfirm = {
                showRationale = false
                requestNotificationPermission(activity)
            },
            onCancel = { showRationale = false },
        )
    }
}
