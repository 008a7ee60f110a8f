/*
 * Shows a modal bottom sheet that asks the user to confirm, with a centred title and description
 * above two full-width buttons. HomeButtonBlueFullWidth calls onConfirm, while
 * HomeButtonBlueStrokeFullWidth and the sheet's own dismiss request both call onDismiss. The
 * composable keeps no shown or hidden flag of its own, so the caller decides when to stop
 * composing it.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * Bottom sheet asking to confirm an action: title, description, the action button and cancel.
 * Dragging the sheet away or pressing back counts as cancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomConfirmationDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmButtonText: String = stringResource(R.string.yes),
    cancelButtonText: String = stringResource(R.string.cancel)
) {
    // skipPartiallyExpanded = true opens the sheet straight at full height, so the buttons at the
    // bottom are never left below a half-open sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colorResource(R.color.white)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = colorResource(R.color.title_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The spacing is 8 dp between title and description, 24 dp above the buttons and 12 dp
            // between the two buttons.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = colorResource(R.color.description_color),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Confirming does not hide the sheet, so the caller must also remove the dialog from
            // composition in onConfirm or the sheet stays open.
            HomeButtonBlueFullWidth(text = confirmButtonText, onClick = onConfirm)
            Spacer(modifier = Modifier.height(12.dp))
            HomeButtonBlueStrokeFullWidth(text = cancelButtonText, onClick = onDismiss)
        }
    }
}
