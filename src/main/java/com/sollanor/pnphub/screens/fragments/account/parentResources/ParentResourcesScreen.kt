/*
 * Renders the parent resources screen in Compose. It shows a top bar, a search field once there
 * are enough resources, an empty-state view, or a pull-to-refresh list that is either flat or
 * grouped into per-fid accordion sections. ParentResourcesScreen gets the resource list, the total
 * count and all callbacks from its caller, and it reads refresh, search, multi-fid and expansion
 * state from the view model's state flow. Typing in SearchBar and tapping accordion headers only
 * report new values upward, through onSearchTextChange and setExpandedAccordionFids, and the
 * screen redraws when the view model publishes the changed state. WebsiteDialog stands apart and
 * is driven only by a url and a dismiss callback.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimation

/**
 * Parent resources screen UI.
 * Observes state from ViewModel and renders appropriate UI based on state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParentResourcesScreen(
    viewModel: ParentResourcesViewModel,
    parentResources: List<ParentResourceVO>,
    totalSchoolResources: Int,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit,
    onResourceClick: (ParentResourceVO) -> Unit = {},
    onItemClick: (ParentResourceVO) -> Unit = {},
    onSearchTextChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {

            // collectAsState recomposes this screen whenever the view model emits a new state
            // object, so every value read below stays current without further wiring.
            val parentResourcesState by viewModel.parentResourcesState.collectAsState()
            // Holds the fid names whose accordion section is open. It lives in the view model so
            // it outlasts recomposition, and this screen changes it only through
            // setExpandedAccordionFids.
            val expandedFids = parentResourcesState.expandedAccordionFids
            val isRefreshing = parentResourcesState.isRefreshing
            // Decides between the grouped accordion and the flat list further down.
            val isMultiFidParent = parentResourcesState.isMultiFidParent
            // Feeds both the search field's text and the accordion's search mode.
            val searchQuery = parentResourcesState.searchQuery

            // The PullToRefreshBox and its custom indicator share this state so both follow the
            // same drag progress.
            val pullToRefreshState = rememberPullToRefreshState()

            // The caller's modifier is applied to this outer column only; the child composables
            // build their own.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.app_bg_color))
            ) {

                HomeTopBar(title =  stringResource(R.string.parent_resources), onBackPressed = onBackPressed)

                // Search bar - show only if we have 10 or more resources
                if (totalSchoolResources >= 10) {
                    // With totalSchoolResources at 9 no search bar is drawn; at 10 or more it
                    // appears above the list. The test uses the total rather than
                    // parentResources.size, so the bar stays visible even when a query leaves the
                    // list empty.
                    SearchBar(
                        searchQuery = searchQuery,
                        onSearchTextChange = onSearchTextChange
                    )
                }

              // weight(1f) gives this box all the height left after the top bar and the optional
              // search bar, so the list or empty view fills only that remainder.
              Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                )  {
                    // Order matters here. A total of zero means there is nothing to show at all,
                    // while a nonzero total with an empty parentResources list means the current
                    // list holds nothing. Checking the list first would show the no-results
                    // wording even when no resources exist.
                    if (totalSchoolResources == 0) {
                        // Shows the no-resources title and description.
                        EmptyResourcesView()
                    } else if(parentResources.isEmpty()) {
                        // Passes noSearchResults = true, so the no-results title and body are
                        // shown instead.
                        EmptyResourcesView(true)
                    } else {
                        // Pull-to-refresh exists only in this branch, so pulling on either empty
                        // view does nothing. The indicator is pinned to TopCenter, tinted
                        // colorPrimary, and spins while the view model's isRefreshing is true. A
                        // query made only of spaces counts as no search for the accordion. For
                        // single-fid parents, the builder returned by
                        // ParentResourcesLazyColumnContent is applied to the LazyColumn's scope to
                        // emit the items.
                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            state = pullToRefreshState,
                            indicator = {
                                androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.Indicator(
                                    state = pullToRefreshState,
                                    isRefreshing = isRefreshing,
                                    modifier = Modifier.align(Alignment.TopCenter),
                                    color = colorResource(R.color.colorPrimary)
                                )
                            },
                            content = {
                                if (isMultiFidParent) {
                                    // Show accordion for multi-fid parents
                                    ParentResourcesAccordionView(
                                        parentResources = parentResources,
                                        isSearchResultsView = !searchQuery.isBlank(),
                                        expandedFids = expandedFids,
                                        onExpandedFidsChange = { newExpandedFids ->
                                            viewModel.setExpandedAccordionFids(newExpandedFids)
                                        },
                                        onResourceClick = onResourceClick,
                                        onItemClick = onItemClick
                                    )
                                } else {
                                    // Show regular list for single-fid parents
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.spacedBy(0.dp)
                                    ) {
                                        // Build flat list
                                        ParentResourcesLazyColumnContent(
                                            parentResources,
                                            onResourceClick,
                                            onItemClick
                                        ).invoke(this)
                                    }
                                }
                            }
                        )
                    }
                }
            }
}

/**
 * Search bar with a clear button
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onSearchTextChange: (String) -> Unit
) {
    // remember keeps one requester across recompositions, so the focusRequester modifier below
    // stays attached to the same instance.
    val focusRequester = remember { FocusRequester() }

    // The row fills the width on a white background with 16dp padding on every side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The field is controlled: it shows searchQuery and forwards every edit to
        // onSearchTextChange, so its text changes only when the caller passes a new searchQuery
        // back. The border and the shape share a 24dp corner radius so the outline matches the
        // filled background. Transparent indicator colors remove the default underline.
        TextField(
            value = searchQuery,
            onValueChange = onSearchTextChange,
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.search_edit_border),
                    shape = RoundedCornerShape(24.dp)
                )
                .focusRequester(focusRequester), // Attach the requester to the TextField
            readOnly = false,
            placeholder = { Text(text = "Search") },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // The clear icon is composed only while the query holds at least one
                    // character, so an empty field has no trailing icon.
                    Image(
                        painter = painterResource(id = R.drawable.cross),
                        contentDescription = stringResource(R.string.reset),
                        modifier = Modifier.clickable {
                            // Clearing goes through the same callback as typing, so it follows the
                            // same path as an edit made by hand.
                            onSearchTextChange("") // Clear the text
                        },
                        colorFilter = ColorFilter.tint(colorResource(R.color.description_color))
                    )
                }
            },
            isError = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(R.color.white),
                unfocusedContainerColor = colorResource(R.color.white),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }

    // Divider below the search bar
    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(R.color.divider_tertiary)
    )
}

/**
 * Shows url in a full-screen, slide-animated dialog that holds a WebView with a loading spinner,
 * and it draws nothing when either early check below returns. Back press, a tap outside and the
 * close icon all pass onDismiss to the animation helper's exit handler. A failed load of the main
 * document instead shows a toast and calls onDismiss directly.
 */
@Composable
fun WebsiteDialog(url: String?, onDismiss: () -> Unit) {
    val noInternet = com.sollanor.pnphub.screens.utils.Utils.checkNoInternetAndShowToast()
    if (!noInternet) return

    // A null or blank url composes nothing. Past this check url is smart-cast to a non-null
    // String, which the startsWith calls and the title Text rely on.
    if (url.isNullOrBlank()) return
    
    // State for ProgressBar visibility - starts as visible
    val isLoading = remember { mutableStateOf(true) }
    // Context and the error text are read here during composition because the WebViewClient
    // callbacks run outside composition, where LocalContext and stringResource cannot be called.
    val context = androidx.compose.ui.platform.LocalContext.current
    val somethingWentWrongText = stringResource(R.string.something_went_wrong)
    
    // Format URL - prepend https:// if no protocol is specified
    val formattedUrl = remember(url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "https://$url"
        } else {
            url
        }
    }
    
    // Animation state for slide up/down
    val animationState = rememberDialogSlideAnimation()
    
    // usePlatformDefaultWidth = false lets the content span the full screen width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = { animationState.handleExitAnimation(onDismiss) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Full screen container
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 32.dp)
                .background(colorResource(R.color.transparent))
                .then(animationState.offsetModifier)
        ) {
            // Top bar with close button and title
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(colorResource(R.color.white))
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The Unspecified tint draws the close drawable in its own colors.
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.clickable {
                        // Uses the same exit path as a back press or an outside tap, so each close
                        // the user starts plays the slide animation.
                        animationState.handleExitAnimation(onDismiss)
                    },
                    tint = androidx.compose.ui.graphics.Color.Unspecified
                )
                
                Text(
                    text = url,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.title_color),
                    fontSize = 14.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    maxLines = 1
                )
                
                // Reserves 24dp on the right, opposite the close icon, so the weighted title sits
                // between matching side spaces.
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(24.dp))
            }
            
            // weight(1f) makes the web area take all the height below the title row inside the
            // column, which is inset 32dp from the top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
                    .weight(1f)
            ) {
                // WebView for displaying the URL
            androidx.compose.ui.viewinterop.AndroidView(
                factory = { ctx ->
                    android.webkit.WebView(ctx).apply {
                        // The callbacks write into isLoading and call onDismiss. They close over
                        // the values captured when the factory ran, because AndroidView creates
                        // the view only once.
                        webViewClient = object : android.webkit.WebViewClient() {
                            // Returning false keeps every navigation, link taps included, inside
                            // this WebView rather than handing it to another app.
                            override fun shouldOverrideUrlLoading(
                                view: android.webkit.WebView?,
                                request: android.webkit.WebResourceRequest?
                            ): Boolean {
                                // Let WebView handle all URL loading
                                return false
                            }
                            
                            // Each new page load, including a link followed inside the dialog,
                            // turns the spinner back on.
                            override fun onPageStarted(
                                view: android.webkit.WebView?,
                                url: String?,
                                favicon: android.graphics.Bitmap?
                            ) {
                                // Show progress when page starts loading
                                isLoading.value = true
                            }
                            
                            // Clearing the state value recomposes the Box below and removes the
                            // overlay.
                            override fun onPageFinished(
                                view: android.webkit.WebView?,
                                url: String?
                            ) {
                                // Hide progress when page finishes loading
                                isLoading.value = false
                            }
                            
                            // The WebView reports request failures through this callback,
                            // including those for images or scripts inside the page; only a
                            // failure of the main document closes the dialog.
                            override fun onReceivedError(
                                view: android.webkit.WebView?,
                                request: android.webkit.WebResourceRequest?,
                                error: android.webkit.WebResourceError?
                            ) {
                                // A null request is treated like a sub-resource request and
                                // ignored, because the comparison with true fails for null.
                                if (request?.isForMainFrame != true) return
                                // Hide progress on error and close dialog
                                isLoading.value = false
                                // Uses the context and text captured during composition.
                                android.widget.Toast.makeText(context, somethingWentWrongText, android.widget.Toast.LENGTH_SHORT).show()
                                // Closes at once through onDismiss and does not go through the
                                // animation helper used by the other close paths.
                                onDismiss()
                            }
                            
                            // Called for HTTP error responses (status 400 and above) on any
                            // request the page makes; as above, only the main document's counts.
                            override fun onReceivedHttpError(
                                view: android.webkit.WebView?,
                                request: android.webkit.WebResourceRequest?,
                                errorResponse: android.webkit.WebResourceResponse?
                            ) {
                                // Uses the same main-frame filter as onReceivedError. A 404 for an
                                // image on the page leaves the dialog open, while a 404 or 500 for
                                // the page itself closes it.
                                if (request?.isForMainFrame != true) return
                                // Hide progress on HTTP error and close dialog
                                isLoading.value = false
                                android.widget.Toast.makeText(context, somethingWentWrongText, android.widget.Toast.LENGTH_SHORT).show()
                                onDismiss()
                            }
                        }
                        // JavaScript and DOM storage are turned on so that pages which run scripts
                        // or keep data in localStorage or sessionStorage can render.
                        settings.apply {
                            javaScriptEnabled = true
                            domStorageEnabled = true
                        }
                        // The URL is loaded inside the factory, which AndroidView runs once when
                        // the view is first created. With no update block, a later formattedUrl on
                        // the same dialog instance does not start another load.
                        loadUrl(formattedUrl)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
                
                // Progress indicator overlaid on top of the WebView
                if (isLoading.value) {
                    // It is declared after the AndroidView in the same Box, so it draws on top of
                    // the web content while isLoading is true.
                    com.sollanor.pnphub.ui.common.ProgressIndicator()
                }
            }
        }
    }
}

/**
 * Empty state view when there are no parent resources
 */
@Composable
private fun EmptyResourcesView(noSearchResults: Boolean = false) {
    // Fills the space it is given and centers an image and two lines of text, 32dp in from every
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Both variants use the same illustration and content description; only the two texts
        // below change.
        Image(
            painter = painterResource(id = R.drawable.illustration_empty_list),
            contentDescription = stringResource(R.string.no_results),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // The title is no_results when noSearchResults is true and no_resources_available
        // otherwise.
        Text(
            text = if (noSearchResults) stringResource(R.string.no_results) else stringResource(R.string.no_resources_available),
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(id = R.color.title_color),
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyMedium
        )
        // The body matches the title choice: there_are_results_with_that_search for the search
        // case, no_resources_description otherwise.
        Text(
            text = if (noSearchResults) stringResource(R.string.there_are_results_with_that_search) else stringResource(R.string.no_resources_description),
            color = colorResource(id = R.color.title_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

/**
 * Accordion view for parent resources grouped by FID
 */
@Composable
private fun ParentResourcesAccordionView(
    parentResources: List<ParentResourceVO>,
    isSearchResultsView: Boolean = false,
    expandedFids: Set<String>,
    onExpandedFidsChange: (Set<String>) -> Unit,
    onResourceClick: (ParentResourceVO) -> Unit,
    onItemClick: (ParentResourceVO) -> Unit
) {
    
    // Group resources by FID, handling null fid as ""
    val groupedResources = remember(parentResources) { parentResources.groupBy { it.fid ?: "" } }
    
    // Get ordered list of FIDs: order by the first appearance of each FID in the list
    val fidList = remember(parentResources) {
        // groupBy keeps keys in first-appearance order. Resources with fids A, B, A and null give
        // sections A, B and "" in that order, and null and empty fids share the "" section.
        groupedResources.keys.toList()
    }
    
    // Expand all FIDs when viewing search results
    LaunchedEffect(isSearchResultsView, fidList) {
        // The effect restarts whenever the search flag or the fid list changes, so each new result
        // set opens every section again. Once the query turns blank it does nothing, leaving in
        // place whichever set was last written.
        if (isSearchResultsView) {
            // Replaces the whole expanded set with the current fid names, using the same callback
            // as the headers.
            onExpandedFidsChange(fidList.toSet())
        }
    }
    
    // Each fid gives one header item and, when it has resources, one children item holding the
    // whole group, so a section is two list items rather than one per resource. Keys join the fid
    // and its index, for example "_header_2" for a "" group at index 2, so headers and children
    // never share a key.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Flatten grouped data into mixed list
        fidList.forEachIndexed { fidIndex, fid ->
            val isExpanded = expandedFids.contains(fid)
            val fidResources = groupedResources[fid] ?: emptyList()
            val hasNoResources = fidResources.isEmpty()
            
            // Add header
            item(key = "${fid}_header_$fidIndex") {
                // A tap removes the fid from the set if it is open or adds it if it is closed,
                // then passes the new set up. The section changes only after the view model stores
                // the set and the screen recomposes.
                FidGroupHeaderItem(
                    fidName = fid,
                    isExpanded = isExpanded,
                    showArrow = !hasNoResources,
                    onHeaderClick = {
                        onExpandedFidsChange(if (isExpanded) expandedFids - fid else expandedFids + fid)
                    }
                )
            }
            
            // Add children immediately after header when the group has resources
            if (!hasNoResources) {
                item(key = "${fid}_children_$fidIndex") {
                    // Receives the group's resources together with the expanded flag. This item is
                    // composed even while its section is collapsed, and FidChildrenItem decides
                    // how it shows that state.
                    FidChildrenItem(
                        isExpanded = isExpanded,
                        resources = fidResources,
                        onResourceClick = onResourceClick,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }
}

/**
 * FID group header used in accordion view.
 */
@Composable
internal fun FidGroupHeaderItem(
    fidName: String,
    isExpanded: Boolean,
    showArrow: Boolean,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box layers the row and a bottom divider. The click is enabled only when showArrow is
    // true, so a header without an arrow ignores taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable(enabled = showArrow, onClick = onHeaderClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the icon and the name all the width the arrow leaves, which keeps
            // the arrow at the right edge.
            Row(
                modifier = Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The color is read during composition because drawBehind runs in a draw scope,
                // where colorResource cannot be called.
                val circleColor = colorResource(R.color.faviconBg)
                // Modifier order sets the sizes. The 8dp end padding sits outside, size(32.dp)
                // makes a 32dp box, drawBehind paints a circle filling it, and the inner 8dp
                // padding leaves a 16dp square for the icon. The element is therefore 40dp wide
                // and 32dp tall.
                Image(
                    painter = painterResource(id = R.drawable.icon_fid),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(32.dp)
                        .drawBehind {
                            drawCircle(color = circleColor)
                        }
                        .padding(8.dp)
                )

                // Kept to a single line with an ellipsis so a long fid name cannot push the arrow
                // out. The "" group shows an empty title.
                Text(
                    text = fidName,
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.title_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            if (showArrow) {
                // The arrow points up when the section is expanded and down when it is collapsed.
                // Its content descriptions are fixed English strings, not resources.
                Image(
                    painter = painterResource(
                        id = if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down
                    ),
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                    colorFilter = ColorFilter.tint(colorResource(R.color.description_color))
                )
            }
        }

        // Aligned to the bottom of the Box, so it overlays the bottom edge of the row instead of
        // adding height.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )

    }
}
