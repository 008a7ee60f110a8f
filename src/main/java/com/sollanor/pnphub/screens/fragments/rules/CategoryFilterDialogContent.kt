/*
 * Shows a full-width category filter dialog pinned to the bottom of the screen. Each row flips the
 * isSelected flag of its own FiltersVO object directly. The dialog keeps a running count of
 * selected entries in Compose state. The count starts from the entries already selected and moves
 * by one as rows report their new value. It decides whether the reset action appears and is passed
 * to onSeeResults. The cross icon and the results button close through animationState.dismiss,
 * while a platform dismiss request calls onDismiss directly.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.sollanor.pnphub.ui.common.DialogSlideAnimationState
import com.sollanor.pnphub.ui.common.HomeButtonBlue

@Composable
private fun CategoryFilterDialog(
    animationState: DialogSlideAnimationState,
    headersList: List<FiltersVO>,
    onDismiss: () -> Unit,
    onSeeResults: (Int) -> Unit
) {
    // The count is computed only once, when the dialog enters composition, and afterwards changes
    // only through the row callbacks and reset. For example, if three of five entries are already
    // selected it starts at 3.
    var selectedCategory by remember { mutableIntStateOf(headersList.count { it.isSelected }) }

    // Turning off the platform default width lets the dialog span the screen, so the card's 10dp
    // padding sets the side margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The full-size box is what lets the card align to BottomCenter, so it sits at the bottom
        // of the screen.
        Box(modifier = Modifier.fillMaxSize()) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onDismiss is handed to animationState.dismiss instead of being
                            // called here, so it goes through the dialog's slide animation state.
                            Image(
                                painter = painterResource(id = R.drawable.cross_16px),
                                contentDescription = stringResource(R.string.close),
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable { animationState.dismiss(onDismiss) }
                            )
                            Text(
                                text = stringResource(R.string.categories),
                                modifier = Modifier.weight(1f),
                                color = colorResource(id = R.color.title_color),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                            // Reset is offered only while at least one entry is counted as
                            // selected.
                            if (selectedCategory > 0) {
                                // Reset clears the flag on every entry and zeroes the counter in
                                // the same click, so the counter still equals the number of
                                // selected entries.
                                Text(
                                    text = stringResource(R.string.reset),
                                    modifier = Modifier.clickable { headersList.forEach { it.isSelected = false }; selectedCategory = 0 },
                                    color = colorResource(id = R.color.colorPrimary),
                                    fontSize = 16.sp
                                )
                            } else {
                                // Keeps the title centred while the reset action is hidden
                                Box(modifier = Modifier.width(60.dp))
                            }
                        }
                    }
                    // The non-filling weight caps the 300dp list to whatever height is left, so
                    // the header and the button keep their space on short screens.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, false)
                            .height(300.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Each toggle moves the count by one. For example, with a count of 2,
                        // checking an unchecked row makes it 3 and unchecking a checked row makes
                        // it 1.
                        items(headersList) { item ->
                            CategoryFilter(item = item) { isSelected ->
                                selectedCategory += if (isSelected) 1 else -1
                            }
                        }
                    }
                    // Only the count reaches onSeeResults. Which entries are chosen is stored in
                    // the FiltersVO objects themselves.
                    HomeButtonBlue(
                        stringResource(R.string.see_results),
                        { animationState.dismiss { onSeeResults(selectedCategory) } },
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    )
                }
            }
        }
    }

}

/**
 * Flips the item's flag in place and then reports the new value to the caller.
 */
@Composable
private fun CategoryFilter(
    item: FiltersVO,
    onSelectionChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .noRippleClickable {
                // The flag is flipped before the callback, so onSelectionChange receives the value
                // after the toggle, which the caller uses to pick +1 or -1.
                item.isSelected = !item.isSelected
                onSelectionChange(item.isSelected)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The checkbox image is chosen from the item's flag as read during composition.
        Image(
            modifier = Modifier
                .padding(start = 4.dp, end = 14.dp, top = 8.dp, bottom = 8.dp)
                .size(24.dp),
            painter = painterResource(id = if (item.isSelected) R.drawable.square_checked else R.drawable.square_unchecked),
            contentDescription = stringResource(
                R.string.cd_icon
            )
        )


        // A filling weight gives the title all the width left after the icon.
        Text(
            text = item.title,
            color = colorResource(id = R.color.title_color),
            modifier = Modifier.weight(1f, true),
            fontSize = 16.sp,
            textAlign = TextAlign.Left
        )

    }
}
