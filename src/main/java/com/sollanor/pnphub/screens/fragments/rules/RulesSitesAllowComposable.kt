/*
 * Renders the allowed-sites screen of the rules section. It shows an input field for adding a
 * site, an optional dismissible warning, and then one of three things: a locked message, an empty
 * state or the list of allowed sites. Two ViewModel sources feed it. The LiveData response,
 * collected as state, drives the list and the duplicate check, while rulesState supplies the lock
 * flag and the response edited when a move is confirmed. Typed text is validated, sanitized and
 * passed to checkSiteAlreadyAdded, whose result chooses between onAddSite, a toast, or a dialog
 * offering to move the site from the other list.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import androidx.compose.runtime.collectAsState
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import java.util.Locale

@Composable
fun RulesSitesAllowComposable(
    viewModel: RulesViewModel,
    onSiteDeleted: (SitesVO) -> Unit,
    onSiteWarningClicked: (SitesVO) -> Unit,
    modifier: Modifier = Modifier
) {
    // Held so the Done handler can show toasts, which need an Android context outside composition.
    val context = LocalContext.current
    // May be null when no software keyboard controller is available, hence the safe call when
    // hiding it on Done.
    val keyboardController = LocalSoftwareKeyboardController.current
    
    // Collect states from ViewModel
    val baseGeneResponse by viewModel.baseGeneResponseLD.asFlow().collectAsState(null)
    // Supplies isAllowRestricted, which gates the input header, the warning and the content area,
    // and also the response whose sites are edited when a move is confirmed.
    val rulesState by viewModel.rulesState.collectAsState()

    var websiteText by remember { mutableStateOf("") }
    var showValidationError by remember { mutableStateOf(false) }
    // Computed once, because remember has no keys, so a later change of isAllowRestricted does not
    // reset it; that is why the banner condition checks the flag again.
    var showWarning by remember { mutableStateOf(!Utils.isAllowedSitesWarningShown() && !rulesState.isAllowRestricted) }

    // Dialog state for site already added in other list
    var siteAlreadyAddedDialogData by remember { mutableStateOf<SiteAlreadyAddedDialogData?>(null) }

    // Allowed sites (list type 1) from the rules response
    val domainsList = remember(baseGeneResponse, rulesState.isAllowRestricted) {
        // Recomputed only when the response or the lock flag changes; a null response, data or
        // sites list yields an empty list, which routes the content area to the empty state.
        baseGeneResponse?.data?.sites?.let { sites ->
            viewModel.getDomains(1, sites)
        } ?: arrayListOf()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Site Input Section (Header)
        if (!rulesState.isAllowRestricted) {
            // Resolved here because stringResource is composable and cannot be called inside the
            // onDone callback, where these texts are shown as toasts.
            val siteAlreadyAddedText = stringResource(id = R.string.site_already_added)
            val pleaseEnterWebsiteText = stringResource(id = R.string.please_enter_websites_name)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextField(
                    value = websiteText,
                    onValueChange = { newValue ->
                        val sanitizedValue = newValue.replace(" ", "")
                        websiteText = sanitizedValue
                        if (showValidationError && sanitizedValue.isNotEmpty()) {
                            // The error is only re-checked while it is already visible, so it can
                            // clear as the user corrects the text but never appears mid-typing; it
                            // is first raised by onDone.
                            showValidationError = !viewModel.isValidSite(sanitizedValue.trim())
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp)
                        .border(
                            1.dp,
                            colorResource(id = R.color.search_edit_border),
                            RoundedCornerShape(24.dp)
                        ),
                    placeholder = {
                        Text(text = stringResource(id = R.string.please_enter_websites_name))
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            val enteredSite = websiteText.lowercase(Locale.getDefault()).trim()
                            if (enteredSite.isNotEmpty()) {
                                if (!viewModel.isValidSite(enteredSite)) {
                                    showValidationError = true
                                } else {
                                    showValidationError = false
                                    // The sanitized name, not the typed text, is what gets checked
                                    // for duplicates and stored; invalid text is left in the field
                                    // for editing.
                                    val sanitizedSite = viewModel.getSanitizedSiteName(enteredSite)
                                    websiteText = ""
                                    
                                    // Checked against the LiveData response with isAllowedList
                                    // true, so an existing entry with status 1 counts as the same
                                    // list and any other status as the other list.
                                    val checkResult = checkSiteAlreadyAdded(
                                        site = sanitizedSite,
                                        response = baseGeneResponse,
                                        isAllowedList = true
                                    )
                                    
                                    when (checkResult) {
                                        is SiteAlreadyAddedResult.NotAdded -> {
                                            // Only the website field is set before the entry is
                                            // passed to onAddSite with true, matching the flag
                                            // used in the request built on dialog confirm.
                                            val newSitesVO = SitesVO()
                                            newSitesVO.website = sanitizedSite
                                            viewModel.onAddSite(newSitesVO, true)
                                        }
                                        is SiteAlreadyAddedResult.AlreadyInSameList -> {
                                            Utils.showToast(context, siteAlreadyAddedText)
                                        }
                                        is SiteAlreadyAddedResult.InOtherList -> {
                                            // InOtherList only arises in this call for a status
                                            // other than 1, so isFromAllowList is false here and
                                            // the dialog names the blocked list.
                                            siteAlreadyAddedDialogData = SiteAlreadyAddedDialogData(
                                                sanitizedSite,
                                                checkResult.site.status == 1,
                                                checkResult.site
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Reached when the text is empty after trimming; spaces never
                                // reach this point because onValueChange removes them.
                                Utils.showToast(context, pleaseEnterWebsiteText)
                            }
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(id = R.color.white),
                        unfocusedContainerColor = colorResource(id = R.color.white),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
                
                // Error text
                AnimatedVisibility(
                    visible = showValidationError,
                    enter = expandVertically(animationSpec = tween(300)),
                    exit = shrinkVertically(animationSpec = tween(300))
                ) {
                    Text(text = stringResource(id = R.string.enter_valid_website_name_eg_wwwinstagramcom))
                }
            }
            
            // Divider
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(id = R.color.divider_tertiary)
            )
        }
        
        // Warning Banner
        if (showWarning && !rulesState.isAllowRestricted) {
            // Closing persists the dismissal through Utils so the initial check keeps the banner
            // hidden on later entries, and clears the local flag to hide it now.
            WarningBanner(
                message = stringResource(
                    id = R.string.sites_added_to_the_allowed_list_will_not_honor_other_category_restrictions
                ),
                onCloseClick = {
                    Utils.setAllowedSitesWarningAsRead()
                    showWarning = false
                },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Content area
        when {
            // Branches are tried in order, so a locked screen shows the locked message even when
            // sites exist, and the empty state appears only when unlocked.
            rulesState.isAllowRestricted -> {
                // Feature locked state
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.this_feature_has_been_locked),
                        color = colorResource(id = R.color.description_color),
                        fontSize = 16.sp
                    )
                }
            }
            domainsList.isEmpty() -> {
                // Empty state
                EmptySitesState(modifier = Modifier.fillMaxSize())
            }
            else -> {
                // Sites list
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Keys tie each row to its website so rows keep their identity when entries
                    // are added or removed; Compose requires keys to be unique among items.
                    items(
                        count = domainsList.size,
                        key = { index -> domainsList[index].website ?: "" }
                    ) { index ->
                        val site = domainsList[index]
                        // Rows only report taps; deleting a site or showing its warning is left to
                        // the caller through the passed callbacks.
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

    // Site Already Added Dialog
    siteAlreadyAddedDialogData?.let { data ->
        val listType = if (data.isFromAllowList) 
            stringResource(id = R.string.allowed) 
        else 
            stringResource(id = R.string.blocked)
        
        // listType fills two placeholders in the format string, so the same list name appears
        // twice in the message.
        val message = stringResource(
            id = R.string.site_already_added_to_other_list,
            data.siteName,
            listType,
            listType
        )
        
        val yesText = stringResource(id = R.string.yes)
        val cancelText = stringResource(id = R.string.cancel)
        
        ConfirmationDialog(
            title = "",
            message = message,
            confirmButtonText = yesText,
            cancelButtonText = cancelText,
            onConfirm = {
                // Remove from other list
                rulesState.baseGeneResponse?.data?.sites?.let { sites ->
                    (sites as? MutableList)?.removeAll { 
                        // Entries are matched by name, trimmed and ignoring case, the same test
                        // checkSiteAlreadyAdded uses, so every matching entry is removed from the
                        // response held in rulesState; if the sites list does not cast to
                        // MutableList, nothing is removed.
                        it.name.equals(data.siteName.trim(), ignoreCase = true)
                    }
                }
                
                // Add to this list
                val newSitesVO = SitesVO().apply {
                    website = data.siteName
                }
                val request = viewModel.createRulesRequest(
                    newSitesVO,
                    "add",
                    true
                )
                viewModel.manageRules(request)
                
                siteAlreadyAddedDialogData = null
            },
            onCancel = {
                siteAlreadyAddedDialogData = null
            }
        )
    }
}

/**
 * Shown when the allowed list is empty and not locked: a message above a flat card filled with the
 * feed border colour.
 */
@Composable
private fun EmptySitesState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Empty state message
        Text(
            text = stringResource(id = R.string.no_results_so_far),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.description_color),
            fontSize = 16.sp
        )
        
        // Separates the message from the card below it.
        Spacer(modifier = Modifier.height(16.dp))
        
        // Info card
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.feed_border)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
        ) {
        }
    }
}

// Checks whether the site is already in the allowed or the blocked list
private fun checkSiteAlreadyAdded(
    site: String,
    response: GetRulesResponse?,
    isAllowedList: Boolean
): SiteAlreadyAddedResult {
    // A missing response, a missing sites list or an empty name counts as not added, so the caller
    // goes straight to adding.
    if (response?.data?.sites == null || site.isEmpty()) {
        return SiteAlreadyAddedResult.NotAdded
    }
    
    // The first entry whose name matches wins. For example, site "a.com" against an entry named
    // "A.com" with status 0, checked for the allowed list, gives InOtherList, while status 1 gives
    // AlreadyInSameList.
    for (siteItem in response.data?.sites!!) {
        if (siteItem.name.equals(site.trim(), ignoreCase = true)) {
            // Status 1 counts as the allowed list and status 0 as the blocked list; any other
            // status falls to InOtherList, whichever list is being checked.
            return if (isAllowedList && siteItem.status == 1) {
                SiteAlreadyAddedResult.AlreadyInSameList(siteItem)
            } else if (!isAllowedList && siteItem.status == 0) {
                SiteAlreadyAddedResult.AlreadyInSameList(siteItem)
            } else {
                SiteAlreadyAddedResult.InOtherList(siteItem)
            }
        }
    }
    
    // Reached when no entry's name matches, including when sites is empty.
    return SiteAlreadyAddedResult.NotAdded
}
