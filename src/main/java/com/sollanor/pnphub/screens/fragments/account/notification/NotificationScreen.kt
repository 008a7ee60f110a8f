/*
 * Renders a notification-settings list, where each row has a title, a description and a switch,
 * under a top bar with a back action, plus two previews. NotificationScreen keeps no state of its
 * own. It draws notificationList as given and passes each switch change to onToggleChange as a
 * modified copy of that entry. The caller must therefore supply an updated list before a switch
 * visibly moves. When isLoading is true, a ProgressIndicator is drawn over the content.
 */
package com.sollanor.pnphub.screens.fragments.account.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.notification.model.ManageNotificationVO
import com.sollanor.pnphub.ui.common.AppToggleSwitch
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

/**
 * The modifier parameter is applied only to the inner Column, not the outer Box. isLoading
 * defaults to false, so callers that omit it never show the indicator.
 */
@Composable
fun NotificationScreen(
    modifier: Modifier = Modifier,
    notificationList: List<ManageNotificationVO>,
    onToggleChange: (ManageNotificationVO) -> Unit,
    onBackPressed: () -> Unit,
    isLoading: Boolean = false
) {
    // Box draws its children in order, so the indicator added after the Column sits on top of it,
    // centred by contentAlignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(R.color.app_bg_color))
        ) {
            // Header
           HomeTopBar(
            title = stringResource(R.string.notifications),
            onBackPressed = onBackPressed
            )

            // Takes the height left under the top bar. spacedBy(0.dp) keeps rows touching, so each
            // item's own divider is the only separation.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Items are addressed by index: with three entries, indexes 0 to 2 read
                // notificationList directly. An empty list leaves only the header visible.
                items(notificationList.size) { index ->
                    NotificationItem(
                        notification = notificationList[index],
                        onToggleChange = onToggleChange
                    )
                }
            }
        }
        // Re-evaluated on each recomposition, so the indicator leaves composition as soon as the
        // caller passes false.
        if (isLoading) {
            ProgressIndicator()
        }
    }
}

/**
 * weight(1f) on the text column gives it all the width the switch does not use, so long text wraps
 * instead of pushing the switch off the row.
 */
@Composable
fun NotificationItem(
    notification: ManageNotificationVO,
    onToggleChange: (ManageNotificationVO) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        // The switch callback sends notification.copy with only isOn replaced by the new value.
        // The checked state shown comes from notification.isOn, so it changes only when the caller
        // recomposes with the updated entry.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side - Title and Description
            Column(
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null title or description falls back to an empty string, so both Text rows are
                // always composed.
                Text(
                    text = notification.notificationTitle?:"",
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )

                Text(
                    text = notification.notificationDescription?:"",
                    color = colorResource(R.color.description_color),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Right side - Switch
            AppToggleSwitch(
                checked = notification.isOn,
                onCheckedChange = { isChecked ->
                    onToggleChange(notification.copy(isOn = isChecked))
                }
            )
        }

        // Divider
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xF2F2F7)
@Composable
fun PreviewNotificationScreen() {
    // Three fixed entries, with IDs 0 to 2, mix on and off states so both switch appearances show
    // in the preview.
    val dummyNotifications = listOf(
        ManageNotificationVO(
            notificationID = 0,
            notificationTitle = "Flagged Content",
            notificationDescription = "Get notified when content is flagged",
            isOn = true
        ),
        ManageNotificationVO(
            notificationID = 1,
            notificationTitle = "Story Reminders",
            notificationDescription = "Daily reminders to read stories",
            isOn = false
        ),
        ManageNotificationVO(
            notificationID = 2,
            notificationTitle = "Activity Emails",
            notificationDescription = "Weekly email summaries",
            isOn = true
        )
    )

    // The callbacks do nothing, so toggling in the preview does not persist, and isLoading keeps
    // its false default.
    NotificationScreen(
        notificationList = dummyNotifications,
        onToggleChange = {},
        onBackPressed = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewNotificationItem() {
    // Shows a single row without the screen's top bar or list.
    NotificationItem(
        notification = ManageNotificationVO(
            notificationID = 0,
            notificationTitle = "Flagged Content",
            notificationDescription = "Get notified when content is flagged",
            isOn = true
        ),
        onToggleChange = {}
    )
}
