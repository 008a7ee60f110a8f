/*
 * Draws the filter sheet as a full-window Dialog: a dimmed scrim with a card aligned to the
 * bottom, both moved by the slide animation from rememberDialogSlideAnimation. The composable
 * keeps no state of its own; the title, the reset flag, the level flag and the rows arrive as
 * parameters and every tap is forwarded as a callback. Closing through the scrim, a dismiss
 * request, the cross icon or See results hands the callback to anim.handleExitAnimation, while
 * back, Reset and row taps call their callbacks directly. isBack picks both the header icon and
 * how each FilterRow is drawn.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.FiltersVO
import com.sollanor.pnphub.ui.common.HomeButtonBlue
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimation

/**
 * Bottom sheet of the feed's filters, one level at a time: the first level lists the filter groups
 * (a tap opens one), the second level the checkable rows of one group with a back arrow. The rows
 * and the title come from the view model, which also applies the choice on See results.
 */
@Composable
fun ActivityFiltersDialog(
    title: String,
    showReset: Boolean,
    isBack: Boolean,
    filters: List<FiltersVO>,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit,
    onItemClick: (FiltersVO) -> Unit,
    onSeeResults: () -> Unit
) {
    // remember keeps the same animation object across recompositions; its offsetModifier is
    // applied to the whole window content below.
    val anim = rememberDialogSlideAnimation()
    // usePlatformDefaultWidth = false lets the sheet span the full width, and
    // decorFitsSystemWindows = false lets it draw behind the system bars, so the card pads for the
    // navigation bar itself.
    Dialog(
        onDismissRequest = { anim.handleExitAnimation(onDismiss) },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // The Box covers the whole window, so a tap anywhere outside the card dismisses.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable { anim.handleExitAnimation(onDismiss) }
                .then(anim.offsetModifier),
            contentAlignment = Alignment.BottomCenter
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    // Taps inside the sheet must not reach the dismissing scrim
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { },
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white))
            ) {
                // Header: icon on the left, title taking the remaining width, Reset or a spacer on
                // the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back on the second level, close on the first
                    Image(
                        painter = painterResource(id = if (isBack) R.drawable.arrow_right else R.drawable.cross_16px),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(if (isBack) 180f else 0f)
                            .clickable { if (isBack) onBack() else anim.handleExitAnimation(onDismiss) }
                    )
                    // weight(1f) gives the title all width the icon and the right slot leave, and
                    // TextAlign.Center centres it within that width.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.title_color),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    if (showReset) {
                        Text(
                            text = stringResource(R.string.reset),
                            modifier = Modifier.clickable(onClick = onReset),
                            color = colorResource(R.color.colorPrimary),
                            fontSize = 16.sp
                        )
                    } else {
                        // Keeps the title centred while Reset is hidden
                        Box(modifier = Modifier.width(60.dp))
                    }
                }
                // Capped at 300dp: longer lists scroll inside the sheet instead of growing the
                // card.
                LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp)) {
                    // Keys join categoryId, value and title, e.g. 3, a and Apps give 3_a_Apps;
                    // rows keep their identity across new lists, and LazyColumn rejects a list in
                    // which two rows give the same key.
                    items(filters, key = { "${it.categoryId}_${it.value}_${it.title}" }) { item ->
                        FilterRow(item = item, isCheckable = isBack, onClick = { onItemClick(item) })
                    }
                }
                HomeButtonBlue(
                    stringResource(R.string.see_results),
                    { anim.handleExitAnimation(onSeeResults) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                )
            }
        }
    }
}

/**
 * Draws one row; isCheckable is the dialog's isBack, so exactly one of the two images shows: a
 * checkbox on the left for second-level rows, an arrow on the right for first-level ones.
 */
@Composable
private fun FilterRow(item: FiltersVO, isCheckable: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row, not just its content, takes the
    // tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isCheckable) {
            // The box mirrors item.isSelected, so a tap shows as checked only once the view model
            // supplies an item with the new value.
            Image(
                painter = painterResource(id = if (item.isSelected) R.drawable.square_checked else R.drawable.square_unchecked),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Weight lets the title fill the space between the optional checkbox and arrow.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.title_color),
            fontSize = 16.sp
        )
        if (!isCheckable) {
            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
