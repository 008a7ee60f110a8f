/*
 * Renders the deny-list screen for websites: an entry field, a dismissible warning banner, and
 * then either a locked message, an empty state or a lazy list of blocked sites. Data arrives from
 * the view model as a LiveData response, collected as a flow, and a rules state flow that carries
 * the restriction flag. A submitted site is lowercased, trimmed, validated and sanitized, then
 * checked against the cached sites by checkSiteAlreadyAdded. That check ends in a toast, a
 * confirmation dialog, or a direct add through the view model. Confirming the dialog removes the
 * matching cached entry and sends an "add" request through manageRules.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import java.util.Locale

/**
 * Deleting a site and tapping its warning are passed to the caller through callbacks, while new
 * sites go straight to the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RulesSitesDenyComposable(
    viewModel: RulesViewModel,
    onSiteDeleted: (SitesVO) -> Unit,
    onSiteWarningClicked: (SitesVO) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition so the onDone lambda can still show toasts; composition locals
    // cannot be read inside that callback.
    val context = LocalContext.current
    // This can be null, so the safe call below skips hiding the keyboard when there is no
    // controller.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Collected with an initial null, so until the LiveData first emits, the duplicate check
    // returns NotAdded and the list is empty.
    val baseGeneResponse by viewModel.baseGeneResponseLD.asFlow().collectAsState(null)
    // Calling collectAsState with no initial value means rulesState is a StateFlow, and its
    // current value is used at once.
    val rulesState by viewModel.rulesState.collectAsState()

    var websiteText by remember { mutableStateOf("") }
    var showValidationError by remember { mutableStateOf(false) }
    // The remember call has no keys, so this initial value is computed only on first composition.
    // A later change to the restriction is not picked up here, which is why the banner condition
    // below checks the restriction again.
    var showWarning by remember {
        mutableStateOf(!Utils.isBlockedSitesWarningShown() && !rulesState.isBlockRestricted)
    }
    // A non-null value opens the confirmation dialog at the end of this function; both the confirm
    // and the cancel actions set it back to null.
    var siteAlreadyAddedData by remember { mutableStateOf<SiteAlreadyAddedDialogData?>(null) }

    // The list is rebuilt when the response or the restriction flag changes. It falls back to an
    // empty list when the response, its data or its sites are null.
    val blockedSitesList = remember(baseGeneResponse, rulesState.isBlockRestricted) {
        baseGeneResponse?.data?.sites?.let { viewModel.getDomains(0, it) } ?: mutableListOf()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        // The entry field and its divider exist only while blocking is not restricted.
        if (!rulesState.isBlockRestricted) {
            // These strings are resolved here because stringResource is composable and cannot be
            // called inside the onDone lambda.
            val siteAlreadyAddedText = stringResource(R.string.site_already_added)
            val enterSiteNameText = stringResource(R.string.please_enter_websites_name)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
                    .padding(16.dp)
            ) {
                TextField(
                    value = websiteText,
                    onValueChange = { newValue ->
                        val filteredValue = newValue.replace(" ", "")
                        websiteText = filteredValue
                        if (showValidationError && filteredValue.isNotEmpty()) {
                            // Spaces were already removed, so trim only strips other whitespace at
                            // the ends. Revalidation runs only while the error is showing and the
                            // text is non-empty, so clearing the field leaves the error visible.
                            val sanitizedSite = filteredValue.trim()
                            showValidationError = !viewModel.isValidSite(sanitizedSite)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.search_edit_border),
                            shape = RoundedCornerShape(24.dp)
                        ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.rules_enter_website_name_eg_wwwinstagramcom),
                            color = colorResource(R.color.description_color)
                        )
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            val denySite = websiteText.lowercase(Locale.getDefault()).trim()
                            if (denySite.isNotEmpty()) {
                                // The text was lowercased with the default locale and trimmed
                                // before this check, so validation and the duplicate lookup see
                                // the normalized form.
                                val isValid = viewModel.isValidSite(denySite)
                                if (isValid) {
                                    showValidationError = false
                                    val siteName = viewModel.getSanitizedSiteName(denySite)
                                    // The field is cleared before the duplicate check, so it is
                                    // empty in all three outcomes below.
                                    websiteText = ""

                                    // Passing false marks this as the deny list, so a cached entry
                                    // with status 0 counts as already added here.
                                    val checkResult = checkSiteAlreadyAdded(
                                        siteName = siteName,
                                        baseGeneResponse = baseGeneResponse,
                                        isAllowedList = false
                                    )

                                    when (checkResult) {
                                        is SiteAlreadyAddedResult.AlreadyInSameList -> {
                                            Utils.showToast(context, siteAlreadyAddedText)
                                        }
                                        is SiteAlreadyAddedResult.InOtherList -> {
                                            // Status 1 selects the "allowed" label; any other
                                            // status that reaches InOtherList selects the
                                            // "blocked" label in the dialog.
                                            val isFromAllowList = checkResult.site.status == 1
                                            siteAlreadyAddedData = SiteAlreadyAddedDialogData(
                                                siteName = siteName,
                                                isFromAllowList = isFromAllowList,
                                                site = checkResult.site
                                            )
                                        }
                                        is SiteAlreadyAddedResult.NotAdded -> {
                                            // The new site carries only its sanitized website name
                                            // and is passed to onAddSite with false.
                                            val sitesVO = SitesVO().apply { website = siteName }
                                            viewModel.onAddSite(sitesVO, false)
                                        }
                                    }
                                } else {
                                    // The invalid text stays in the field so it can be corrected,
                                    // and from now on each edit revalidates it.
                                    showValidationError = true
                                }
                            } else {
                                // Input that is empty after trimming only shows this toast and
                                // changes no state.
                                Utils.showToast(context, enterSiteNameText)
                            }
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(R.color.white),
                        unfocusedContainerColor = colorResource(R.color.white),
                        focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                        unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                        disabledIndicatorColor = androidx.compose.ui.graphics.Color.Transparent
                    )
                )

                // The error text expands and collapses over 300 ms instead of appearing at once.
                AnimatedVisibility(
                    visible = showValidationError,
                    enter = expandVertically(animationSpec = tween(300)),
                    exit = shrinkVertically(animationSpec = tween(300))
                ) {
                    Text(
                        text = stringResource(R.string.enter_valid_website_name_eg_wwwinstagramcom),
                        color = colorResource(R.color.text_error),
                        fontSize = 14.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp, start = 4.dp, end = 4.dp)
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.divider_tertiary)
            )
        }

        // Dismissing the banner records it through Utils, so the next first composition at the
        // initial-value step starts with the banner hidden.
        if (showWarning && !rulesState.isBlockRestricted) {
            WarningBanner(
                message = stringResource(R.string.sites_added_to_the_blocked_list_will_not_honor_other_category_restrictions),
                onCloseClick = {
                    Utils.setBlockedSitesWarningAsRead()
                    showWarning = false
                },
                modifier = Modifier.fillMaxWidth()
            )
        }

        when {
            // Restriction is checked first, so the locked message replaces the list even when
            // blocked sites exist.
            rulesState.isBlockRestricted -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.this_feature_has_been_locked),
                        color = colorResource(R.color.description_color),
                        fontSize = 16.sp
                    )
                }
            }
            blockedSitesList.isEmpty() -> {
                EmptySitesState(modifier = Modifier.fillMaxSize())
            }
            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Rows are keyed by website name so they keep their identity when the list
                    // changes, and a null website maps to the empty key.
                    items(
                        blockedSitesList,
                        key = { it.website ?: "" }
                    ) { site ->
                        SitesListItemComposable(
                            site = site,
                            onDeleteClick = { onSiteDeleted(site) },
                            onWarningClick = { onSiteWarningClicked(site) }
                        )
                    }
                }
            }
        }
    }

    // The dialog is emitted outside the Column and stays on screen as long as siteAlreadyAddedData
    // is non-null.
    siteAlreadyAddedData?.let { dialogData ->
        val listName = if (dialogData.isFromAllowList) {
            stringResource(R.string.allowed)
        } else {
            stringResource(R.string.blocked)
        }
        // The list name fills two placeholders in the format string, after the site name.
        val message = stringResource(
            R.string.site_already_added_to_other_list,
            dialogData.siteName,
            listName,
            listName
        )

        // On confirm, the cached entry is removed from rulesState's response, not from the
        // LiveData one used for the check. This removal happens only if the sites list is a
        // MutableList, because the cast otherwise yields null. An "add" request is then built with
        // false and sent through manageRules.
        ConfirmationDialog(
            title = "",
            message = message,
            confirmButtonText = stringResource(R.string.yes),
            cancelButtonText = stringResource(R.string.cancel),
            isDeleteDialog = false,
            onConfirm = {
                // Drop the site from the cached rules before adding it to this list
                val baseResponse = rulesState.baseGeneResponse
                val sites = baseResponse?.data?.sites as? MutableList<GetRulesResponse.Sites>
                sites?.removeAll { site ->
                    site.name != null && site.name.equals(dialogData.siteName.trim(), ignoreCase = true)
                }

                val sitesVO = SitesVO().apply { website = dialogData.siteName }
                val requestData = viewModel.createRulesRequest(sitesVO, "add", false)
                viewModel.manageRules(requestData)
                siteAlreadyAddedData = null
            },
            onCancel = {
                siteAlreadyAddedData = null
            }
        )
    }
}

/**
 * Shown when the deny list is empty: a no-results message followed by a card with a hint about
 * adding a website.
 */
@Composable
private fun EmptySitesState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.no_results_so_far),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.description_color),
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.feed_border)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Text(
                text = stringResource(R.string.add_chosen_website_you_can_always_remove_it_later_if_needed),
                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.black),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Scans the cached sites in order and classifies the first entry whose name equals the trimmed
 * siteName, ignoring case; status 1 counts as allowed and status 0 as blocked. For example,
 * "Example.com" against a cached "example.com" with status 1 and isAllowedList false returns
 * InOtherList.
 */
private fun checkSiteAlreadyAdded(
    siteName: String,
    baseGeneResponse: GetRulesResponse?,
    isAllowedList: Boolean
): SiteAlreadyAddedResult {
    // A null response, data or sites list means nothing can match, so the site is treated as not
    // added.
    val sites = baseGeneResponse?.data?.sites ?: return SiteAlreadyAddedResult.NotAdded
    // An empty name returns NotAdded without scanning.
    if (siteName.isEmpty()) return SiteAlreadyAddedResult.NotAdded

    sites.forEach { site ->
        if (site.name != null && site.name.equals(siteName.trim(), ignoreCase = true)) {
            // forEach is inline, so this return exits checkSiteAlreadyAdded itself at the first
            // match, and later duplicates are never examined.
            return when {
                isAllowedList && site.status == 1 -> SiteAlreadyAddedResult.AlreadyInSameList(site)
                !isAllowedList && site.status == 0 -> SiteAlreadyAddedResult.AlreadyInSameList(site)
                else -> SiteAlreadyAddedResult.InOtherList(site)
            }
        }
    }

    // Reached only when no cached name matches, including when the sites list is empty.
    return SiteAlreadyAddedResult.NotAdded
}
