/*
 * Renders the rules-categories screen from the view model's rulesState. A schoolMode of 0 swaps
 * the whole body for a notice. Otherwise a search chip and a category chip sit above a lazy list
 * of headers and category switch rows, and each toggle goes to viewModel.onCategoryToggle. The two
 * dialogs are shown by local remembered Boolean flags. The category sheet keeps a draft pick that
 * reaches setCategorySelected only through "See results". The search dialog sends typed text to
 * setSearchString, and its closing paths receive no query, so they cannot roll the query back.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.FiltersVO
import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO
import com.sollanor.pnphub.ui.common.AppToggleSwitch
import com.sollanor.pnphub.ui.common.HomeButtonBlue
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimation
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimationFromTop

/**
 * The kid's categories grouped under their headers, each with a switch that is on while the
 * category is blocked. The search chip and the category chip narrow the list.
 */
@Composable
fun RulesCategoriesComposable(
    viewModel: RulesViewModel,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes the screen on each emission of rulesState, so every read of state
    // below sees the latest snapshot.
    val state by viewModel.rulesState.collectAsState()
    // Uses remember rather than rememberSaveable, so an open dialog is not restored after a
    // configuration change.
    val showCategoryDialog = remember { mutableStateOf(false) }
    val showSearchDialog = remember { mutableStateOf(false) }
    // categorySelected indexes this array directly, and 0 means no filter, so index 0 is never
    // shown as a pick. With five entries, the sheet offers ids 1 to 4, and the chip shows
    // headers[3] when 3 is selected.
    val headers = stringArrayResource(R.array.category_headers_filter)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A null fullName shows an empty title rather than failing.
            HomeTopBar(title = state.fullName ?: "", onBackPressed = onBackPressed)

            // Only an explicit schoolMode of 0 means the parent's controls are off.
            if (state.schoolMode == 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.sollanor_s_parental_control_feature_nhas_been_disabled_for_your_account),
                        color = colorResource(R.color.title_color),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // While a query is set, the chip shows the query text itself and turns active,
                    // which colours it and adds the close icon that clears the query.
                    RulesChip(
                        text = state.searchString.ifEmpty { stringResource(R.string.search) },
                        icon = R.drawable.icon_search,
                        isActive = state.searchString.isNotEmpty(),
                        onClick = OpenSearchAction(viewModel, showSearchDialog),
                        onCloseClick = ClearSearchStringAction(viewModel)
                    )
                    // onCloseClick is null, so this chip never shows a close icon even while
                    // active. The filter is cleared through the sheet's Reset followed by "See
                    // results".
                    RulesChip(
                        text = if (state.categorySelected == 0) stringResource(R.string.category)
                        else headers[state.categorySelected],
                        icon = R.drawable.feed_filter,
                        isActive = state.categorySelected != 0,
                        onClick = ShowCategoryDialogAction(showCategoryDialog),
                        onCloseClick = null
                    )
                }

                val categories = state.categoriesList
                val itemContent = CategoryListItemContent(categories, viewModel::onCategoryToggle)
                // A row that is not a header, titled "Games" with index 3, gets the key
                // "Games_3_false". LazyColumn rejects duplicate keys, so this combination must
                // stay unique across the list.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Titles can repeat across sections, so index and header flag are part of the key
                    items(
                        count = categories.size,
                        key = { index -> categories[index].let { "${it.title}_${it.index}_${it.isSectionHeader}" } }
                    ) { index ->
                        itemContent(this, index)
                    }
                }
            }
        }

        // Drawn last inside the Box, so the progress indicator sits above the list while loading.
        if (state.isLoading) {
            ProgressIndicator()
        }
    }

    // The sheet is composed only while the flag is true. Each opening therefore starts a fresh
    // draft from the current categorySelected.
    if (showCategoryDialog.value) {
        // The header list drops index 0, and each row's categoryId is its array index. "See
        // results" first closes the sheet, then passes the picked index to the view model.
        CategoryFilterSheet(
            headersList = headers.indices.drop(1).map { FiltersVO(categoryId = it, title = headers[it]) },
            selectedCategory = state.categorySelected,
            onDismiss = { setShowCategoryDialog(showCategoryDialog, false) },
            onSeeResults = { category ->
                setShowCategoryDialog(showCategoryDialog, false)
                viewModel.setCategorySelected(category)
            }
        )
    }

    if (showSearchDialog.value) {
        // Each text change goes straight to setSearchString, so the list filters as the user
        // types. onDismiss only lowers the flag.
        RulesSearchDialog(
            searchString = state.searchString,
            onSearchTextChange = viewModel::setSearchString,
            onDismiss = { setShowSearchDialog(showSearchDialog, false) }
        )
    }
}

/**
 * Writing value recomposes every reader of the flag, and that is what adds or removes the dialog.
 */
internal fun setShowCategoryDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setShowSearchDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * These accessors wrap the search dialog's local text state, which is kept apart from the view
 * model's searchString.
 */
internal fun setSearchQuery(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getSearchQuery(state: MutableState<String>): String = state.value

/**
 * A click without the ripple, for rows that show their own selection.
 */
internal fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed gives each call site its own remembered MutableInteractionSource. indication = null
    // removes the ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

@Composable
private fun RulesChip(
    text: String,
    icon: Int,
    isActive: Boolean,
    onClick: () -> Unit,
    onCloseClick: (() -> Unit)?
) {
    // The same tint colours the chip's icon, and it matches the border and text colour used while
    // the chip is active.
    val tint = if (isActive) colorResource(R.color.colorPrimary) else colorResource(R.color.description_color)
    // The whole chip is clickable. The close icon has its own clickable inside it, and that inner
    // one takes the taps that land on the icon.
    Card(
        modifier = Modifier
            .border(
                1.dp,
                if (isActive) colorResource(R.color.colorPrimary) else colorResource(R.color.feed_border),
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(painter = painterResource(id = icon), contentDescription = null, colorFilter = ColorFilter.tint(tint))
            // The width is capped at 120dp with an ellipsis, so a long query cannot push the other
            // chip off the row.
            Text(
                text = text,
                modifier = Modifier.widthIn(max = 120.dp),
                color = if (isActive) colorResource(R.color.colorPrimary) else colorResource(R.color.feed_title_text),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The close icon clears the chip's filter; it shows only while the chip is active.
            if (isActive && onCloseClick != null) {
                Image(
                    painter = painterResource(id = R.drawable.close_tag),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onCloseClick),
                    colorFilter = ColorFilter.tint(colorResource(R.color.colorPrimary))
                )
            }
        }
    }
}

@Composable
internal fun CategoryHeaderItem(
    rulesVO: RulesVO,
    modifier: Modifier = Modifier
) {
    // A header shows its title as plain text. The larger top padding separates one section from
    // the next, and a null title shows as empty text.
    Text(
        text = rulesVO.title ?: "",
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        color = colorResource(R.color.heading_color),
        fontSize = 14.sp
    )
}

/**
 * A category row; one the school locked shows the "School settings" tag and a disabled switch.
 */
@Composable
internal fun CategoryItem(
    rulesVO: RulesVO,
    onToggleClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = rulesVO.title ?: "",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.title_color),
                fontSize = 16.sp
            )
            // Only rows marked isRestricted get the label card, and the same flag disables the
            // switch below.
            if (rulesVO.isRestricted) {
                Card(
                    modifier = Modifier.padding(end = 8.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(containerColor = colorResource(R.color.feed_border)),
                    content = SchoolSettingsLabel
                )
            }
            // The new checked value is ignored. The switch keeps showing isSettingsOn until the
            // row data itself changes, and a restricted row cannot be toggled at all.
            AppToggleSwitch(
                checked = rulesVO.isSettingsOn,
                onCheckedChange = { onToggleClick() },
                enabled = !rulesVO.isRestricted
            )
        }
        // The divider is aligned to the bottom of the Box, so it overlays the lower edge of the
        // row instead of adding height.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}

/**
 * One header of the category sheet; only one can be chosen at a time.
 */
@Composable
internal fun FilterItem(
    item: FiltersVO,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The whole row is clickable without a ripple. The checkbox image shows the selection instead.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .noRippleClickable(onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(start = 4.dp, end = 14.dp, top = 8.dp, bottom = 8.dp)
                .size(24.dp),
            painter = painterResource(id = if (selected) R.drawable.square_checked else R.drawable.square_unchecked),
            contentDescription = stringResource(R.string.cd_icon)
        )
        Text(
            text = item.title,
            color = colorResource(id = R.color.title_color),
            modifier = Modifier.weight(1f, true),
            fontSize = 16.sp,
            textAlign = TextAlign.Left
        )
    }
}

/**
 * Bottom sheet to pick one header; the pick is handed over only on "See results".
 */
@Composable
private fun CategoryFilterSheet(
    headersList: List<FiltersVO>,
    selectedCategory: Int,
    onDismiss: () -> Unit,
    onSeeResults: (Int) -> Unit
) {
    val animationState = rememberDialogSlideAnimation()
    // This is the draft pick. remember has no key, so it takes selectedCategory only when first
    // composed. If the view model holds 2 and the user picks 3 and then closes the sheet, the view
    // model keeps 2, because only "See results" hands the draft on.
    val selectedCategoryState = remember { mutableIntStateOf(selectedCategory) }

    // usePlatformDefaultWidth = false lets the card span the full width, minus its own 10dp
    // padding.
    Dialog(
        onDismissRequest = CategoryFilterDismiss(animationState, onDismiss),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The card's click handler claims taps that land on it, so they do not reach the
            // full-size Box beneath it.
            Card(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .then(animationState.offsetModifier)
                    .noRippleClickable(CategoryFilterNoOp),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.cross_16px),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = CategoryFilterExitDismiss(animationState, onDismiss))
                    )
                    Text(
                        text = stringResource(R.string.categories),
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = R.color.title_color),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    // Reset receives only the draft state, so it cannot change the view model. It
                    // takes effect only if "See results" follows, which then passes 0 and clears
                    // the filter.
                    if (selectedCategoryState.intValue != 0) {
                        Text(
                            text = stringResource(R.string.reset),
                            modifier = Modifier.clickable(onClick = ClearCategorySelection(selectedCategoryState)),
                            color = colorResource(id = R.color.colorPrimary),
                            fontSize = 16.sp
                        )
                    } else {
                        // Keeps the title centred while the reset action is hidden
                        Box(modifier = Modifier.width(60.dp))
                    }
                }
                // The list has a fixed 300dp height. weight(1f, false) lets it give up space
                // without being forced to fill the card.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, false)
                        .height(300.dp),
                    content = CategoryFilterItems(headersList, selectedCategoryState)
                )
                // Hands over the draft value, including 0 after Reset. The caller closes the sheet
                // before applying the value.
                HomeButtonBlue(
                    stringResource(R.string.see_results),
                    CategoryFilterSeeResults(animationState, onSeeResults, selectedCategoryState),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                )
            }
        }
    }
}

/**
 * Search panel sliding in from the top; the list follows the text as it is typed.
 */
@Composable
private fun RulesSearchDialog(
    searchString: String,
    onSearchTextChange: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The field edits this local copy, seeded once from searchString, so the text updates at once.
    // Later changes to searchString do not overwrite it.
    val searchQuery = remember { mutableStateOf(searchString) }
    val animationState = rememberDialogSlideAnimationFromTop()

    // decorFitsSystemWindows = false lets the panel draw under the status bar. The row's
    // statusBars inset padding then moves its content below it.
    Dialog(
        onDismissRequest = DismissSearchDialogAction(animationState, onDismiss),
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // A tap anywhere on the full-screen Box outside the panel dismisses the dialog. The row's
        // own no-op click stops taps on the panel from reaching this Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = DismissSearchDialogAction(animationState, onDismiss))
                .then(animationState.offsetModifier)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .background(colorResource(R.color.white))
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .noRippleClickable(SearchDialogEmptyAction)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                val clearIcon = SearchClearIcon(searchQuery, onSearchTextChange)
                // The keyboard's Search action receives the same animation state and onDismiss as
                // Cancel and no query, so pressing it closes the panel without altering the text
                // already sent.
                TextField(
                    value = getSearchQuery(searchQuery),
                    onValueChange = SearchTextChangeAction(onSearchTextChange, searchQuery),
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 48.dp)
                        .border(1.dp, colorResource(R.color.search_edit_border), RoundedCornerShape(24.dp)),
                    placeholder = CategorySearchPlaceholder,
                    trailingIcon = { clearIcon() },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = SearchKeyboardAction(animationState, onDismiss)),
                    singleLine = true,
                    shape = RoundedCornerShape(24.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(R.color.white),
                        unfocusedContainerColor = colorResource(R.color.white),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                // Cancel gets no access to the query. Text already passed to onSearchTextChange
                // stays in effect after the panel closes.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.clickable(onClick = CloseSearchDialogAction(animationState, onDismiss)),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 16.sp
                )
            }
        }
    }
}
