/*
 * Shows a schedule's quick actions in a Compose dialog as full-width tappable rows, each followed
 * by a divider, with a centred Cancel row last. Tapping an action only calls onActionClick and
 * does not dismiss anything, so the caller must stop composing the dialog itself when it handles
 * an action or a dismiss.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.timeOff.model.QuickActionsVO

/**
 * A schedule's quick actions, one row per action, with Cancel under them. Tapping a row hands
 * its action to onActionClick; Cancel, back and outside taps call onDismissRequest.
 */
@Composable
fun QuickActionsDialog(
    quickActions: List<QuickActionsVO>,
    onActionClick: (QuickActionsVO) -> Unit,
    onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(16.dp))
        ) {
            // Rows keep the list's order. A null title shows as an empty but still tappable row,
            // and an empty list leaves only Cancel.
            quickActions.forEach { action ->
                Text(
                    text = action.title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onActionClick(action) }
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp
                )
                // A divider follows every row, including the last, so it also separates the final
                // action from Cancel.
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.divider_tertiary))
            }
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDismissRequest() }
                    .padding(16.dp),
                color = colorResource(R.color.colorPrimary),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
