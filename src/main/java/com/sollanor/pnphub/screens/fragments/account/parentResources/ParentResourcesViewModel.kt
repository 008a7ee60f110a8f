/*
 * Holds the parent resources screen state in one StateFlow and feeds it from the repository. On
 * creation it starts collecting the repository's resource list combined with the multi-fid flag,
 * and it maps each entity to a VO localized for the app locale. It also triggers a refresh. Click
 * handlers set one-shot fields for a website URL, an email or a phone number, which the UI clears
 * later through resetSelectedResources or onWebsiteDialogDismissed. Every mutator copies the
 * current state value and writes it back, so only the named fields change.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourcesState
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class ParentResourcesViewModel @Inject constructor(
    private val repository: ParentResourcesRepository
) : ViewModel() {

    private val _parentResourcesState = MutableStateFlow(ParentResourcesState())
    val parentResourcesState: StateFlow<ParentResourcesState> = _parentResourcesState.asStateFlow()

    /**
     * The collector is launched before the refresh. isRefreshing is cleared only when the
     * collected flows emit, never by refreshData.
     */
    init {
        collectParentResources()
        refreshData()
    }

    /**
     * Clears all three one-shot action fields together. selectedResource, the search query and the
     * accordion state are kept.
     */
    fun resetSelectedResources() {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            websiteUrlToShow = null,
            openPhoneDialerEvent = null,
            sendEmailEvent = null
        )
    }

    fun setSelectedResource(resource: ParentResourceVO?) {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            selectedResource = resource
        )
    }

    fun setIsRefreshing(isRefreshing: Boolean = true) {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            isRefreshing = isRefreshing
        )
    }

    fun setSearchQuery(query: String) {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            searchQuery = query
        )
    }

    fun setExpandedAccordionFids(fids: Set<String>) {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            expandedAccordionFids = fids
        )
    }

    fun clearExpandedAccordionFids() {
        _parentResourcesState.value = _parentResourcesState.value.copy(
            expandedAccordionFids = emptySet()
        )
    }

    /**
     * Each call launches another collector. Earlier collectors keep running until viewModelScope
     * is cancelled, and all of them write to the same state.
     */
    fun getLocalParentResources() {
        collectParentResources()
    }

    fun onResourceClicked(resource: ParentResourceVO) {
        // A resource whose localized value is null is ignored entirely. No state changes and no
        // analytics event is logged.
        val resourceValue = resource.resource ?: return
        when (resource.type) {
            ResourceType.WEBSITE -> {
                _parentResourcesState.value = _parentResourcesState.value.copy(
                    websiteUrlToShow = resourceValue
                )
                Utils.logAnalyticsEvent("parent_resources_site_click", null)
            }

            ResourceType.EMAIL -> {
                _parentResourcesState.value = _parentResourcesState.value.copy(
                    sendEmailEvent = Pair(resourceValue, "")
                )
                Utils.logAnalyticsEvent("parent_resources_email_click", null)
            }

            ResourceType.PHONE -> {
                _parentResourcesState.value = _parentResourcesState.value.copy(
                    openPhoneDialerEvent = resourceValue
                )
                Utils.logAnalyticsEvent("parent_resources_phone_click", null)
            }

            // A null type is handled the same way as UNKNOWN. A warning is logged and the state is
            // left unchanged.
            ResourceType.UNKNOWN, null -> {
                Logger.w("ParentResources", "Clicked on an unknown resource type.")
            }
        }
    }

    fun onWebsiteDialogDismissed() {
        _parentResourcesState.value =
            _parentResourcesState.value.copy(websiteUrlToShow = null)
    }

    /**
     * This does not set isRefreshing itself. Callers that show a spinner call setIsRefreshing
     * first.
     */
    fun refreshData() {
        viewModelScope.launch {
            repository.refreshParentResources()
        }
    }

    private fun collectParentResources() {
        viewModelScope.launch {
            // The locale is read once, when collection starts. A later locale change is only
            // reflected after collectParentResources runs again.
            val appLocale = Utils.getAppLocale()
            // combine emits only after both flows have emitted at least once. After that it emits
            // on every change of either flow, and each emission re-maps the whole entity list.
            repository.getParentResources().combine(
                repository.isMultiFidParent()
            ) { entities, isMultiFidParent ->
                entities.map { convertEntityToVO(appLocale, it) } to isMultiFidParent
            }.collect { (resources, isMultiFidParent) ->
                _parentResourcesState.value =
                    _parentResourcesState.value.copy(
                        isRefreshing = false,
                        isMultiFidParent = isMultiFidParent,
                        parentResourcesFlow = resources
                    )
            }
        }
    }

    fun getLocalizedTitle(appLocale: String, resource: ParentResourcesEntity): String? {
        val localizedTitle = when (appLocale) {
            "es" -> resource.esTitle
            "fr" -> resource.frTitle
            else -> null
        }
        // An empty localized value counts as missing. For example, locale "es" with an esTitle of
        // "" falls back to title, and locale "de" always uses title. The result is null only when
        // the chosen value is missing and title is null.
        return localizedTitle?.takeIf { it.isNotEmpty() } ?: resource.title
    }

    fun getLocalizedDescription(appLocale: String, resource: ParentResourcesEntity): String? {
        val localizedDescription = when (appLocale) {
            "es" -> resource.esDescription
            "fr" -> resource.frDescription
            else -> null
        }
        // Uses the same fallback rule as the title: the localized description is used if it is
        // non-empty, otherwise the base description.
        return localizedDescription?.takeIf { it.isNotEmpty() } ?: resource.description
    }

    fun getLocalizedResource(appLocale: String, resource: ParentResourcesEntity): String? {
        val localizedResource = when (appLocale) {
            "es" -> resource.esResource
            "fr" -> resource.frResource
            else -> null
        }
        // If the localized value is missing, a click falls back to the base resource value.
        return localizedResource?.takeIf { it.isNotEmpty() } ?: resource.resource
    }

    private fun convertEntityToVO(
        appLocale: String,
        entity: ParentResourcesEntity
    ): ParentResourceVO {
        // id, fid and type are copied unchanged. Only the three text fields depend on the locale.
        return ParentResourceVO(
            id = entity.id,
            fid = entity.fid,
            type = entity.resourceType,
            title = getLocalizedTitle(appLocale, entity),
            description = getLocalizedDescription(appLocale, entity),
            resource = getLocalizedResource(appLocale, entity)
        )
    }

}
