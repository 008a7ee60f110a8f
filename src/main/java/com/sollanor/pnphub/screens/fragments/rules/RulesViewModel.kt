package com.sollanor.pnphub.screens.fragments.rules

import android.content.Context
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse
import com.sollanor.pnphub.screens.fragments.rules.model.ManageRulesRequest
import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Rules of one kid: the blocked categories and the denied / allowed sites, read through getRules
 * and written through Policy/manageRules. A kid with an e-mail is a school device (the request's
 * school part and the answer's schoolBaseGene); any other is a hub profile (hub part, baseGene).
 * Bit i of a gene is 1 when category i of R.array.rules_categories is blocked.
 */
@HiltViewModel
class RulesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    private val mCompositeDisposable = CompositeDisposable()
    private val mService: ApiInterface
        get() = apiInterfaceManager.getApiInterface()

    private val _rulesState = MutableStateFlow(RulesState())
    val rulesState: StateFlow<RulesState> = _rulesState.asStateFlow()

    /**
     * The last rules answer; both sites lists are read from it.
     */
    val baseGeneResponseLD = MutableLiveData<GetRulesResponse?>()

    var profileId: Int? = null

    val firstName: String
        get() = _rulesState.value.firstName ?: ""

    val fullName: String?
        get() = _rulesState.value.fullName

    /**
     * Starts the screen over for another kid; a blank first name falls back to the full name.
     */
    fun setKid(kidEmail: String?, profileId: Int?, fullName: String?, firstName: String?) {
        this.profileId = profileId
        baseGeneResponseLD.value = null
        _rulesState.value = RulesState(
            kidEmail = kidEmail,
            fullName = fullName,
            firstName = firstName?.takeIf { it.isNotBlank() } ?: fullName
        )
    }

    fun getRules() {
        if (!Utils.checkNoInternetAndShowToast()) return
        _rulesState.update { it.copy(isLoading = true) }

        // A relative URL: Retrofit puts it after the base path the interface was built with.
        val url = "Policy/getRules?profileId=" + (profileId ?: 0) +
            "&email=" + Uri.encode(_rulesState.value.kidEmail.orEmpty())
        mCompositeDisposable.add(
            mService.getRules(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success == 1) setRules(response) else showServerError()
                    },
                    { throwable ->
                        Logger.e(TAG, "getRules::$throwable")
                        showServerError()
                    }
                )
        )
    }

    private fun setRules(response: GetRulesResponse) {
        val data = response.data
        val lockValue = getBinaryList(data?.schoolLockValue)
        val categoriesCount = context.resources.getStringArray(R.array.rules_categories).size
        baseGeneResponseLD.value = response
        _rulesState.update {
            it.copy(
                isLoading = false,
                baseGeneResponse = response,
                baseGene = (if (isSchoolDevice()) data?.schoolBaseGene else data?.baseGene)?.toLongOrNull() ?: 0L,
                schoolMode = data?.schoolMode ?: -1,
                binaryLockValue = lockValue,
                binaryBaseGene = getBinaryList(data?.baseGene),
                binarySchoolGene = getBinaryList(data?.schoolBaseGene),
                // The two lock bits after the categories' ones lock the denied and the allowed list.
                isBlockRestricted = lockValue[categoriesCount] == 1L,
                isAllowRestricted = lockValue[categoriesCount + 1] == 1L
            )
        }
        filterCategories()
    }

    /**
     * Bit i of the number the string holds, at index i; a missing or unreadable value is all 0.
     */
    private fun getBinaryList(value: String?): ArrayList<Long> {
        val number = value?.toLongOrNull() ?: 0L
        return ArrayList((0 until Long.SIZE_BITS - 1).map { (number shr it) and 1L })
    }

    private fun isSchoolDevice(): Boolean = !_rulesState.value.kidEmail.isNullOrEmpty()

    //------------------------------------------------------------------------------------ Categories

    /**
     * Rebuilds the shown list: each header of R.array.category_headers_filter (0 is "all") that
     * passes the category filter, followed by its categories that match the search in their title,
     * keywords or header. Headers left without a category are dropped.
     */
    private fun filterCategories() {
        val state = _rulesState.value
        val headers = context.resources.getStringArray(R.array.category_headers_filter)
        val titles = context.resources.getStringArray(R.array.rules_categories)
        val keywords = context.resources.getStringArray(R.array.rules_categories_keywords)
        val headerOf = context.resources.getIntArray(R.array.rules_categories_header)
        val gene = if (isSchoolDevice()) state.binarySchoolGene else state.binaryBaseGene
        val search = state.searchString.trim()

        val categories = ArrayList<RulesVO>()
        for (header in 1 until headers.size) {
            if (state.categorySelected != 0 && state.categorySelected != header) continue
            val rows = titles.indices.filter { index ->
                headerOf[index] == header && (search.isEmpty() || titles[index].contains(search, true) ||
                    keywords[index].contains(search, true) || headers[header].contains(search, true))
            }
            if (rows.isEmpty()) continue
            categories.add(RulesVO(isSectionHeader = true, title = headers[header], index = header))
            rows.forEach { index ->
                categories.add(
                    RulesVO(
                        isSettingsOn = gene.getOrElse(index) { 0L } == 1L,
                        isRestricted = state.binaryLockValue.getOrElse(index) { 0L } == 1L,
                        title = titles[index],
                        metaData = keywords[index],
                        schoolMode = state.schoolMode,
                        index = index
                    )
                )
            }
        }
        _rulesState.update { it.copy(categoriesList = categories) }
    }

    fun setSearchString(searchString: String) {
        _rulesState.update { it.copy(searchString = searchString) }
        filterCategories()
    }

    fun setCategorySelected(categorySelected: Int) {
        _rulesState.update { it.copy(categorySelected = categorySelected) }
        filterCategories()
    }

    /**
     * Blocks an allowed category or allows a blocked one; categories the school locked stay as
     * they are.
     */
    fun onCategoryToggle(rulesVO: RulesVO) {
        if (rulesVO.isSectionHeader || rulesVO.isRestricted) return
        val baseGene = (_rulesState.value.baseGene ?: 0L) xor (1L shl rulesVO.index)
        val request = ManageRulesRequest()
        request.profileId = profileId
        if (isSchoolDevice()) {
            request.school = ManageRulesRequest.School().apply {
                email = _rulesState.value.kidEmail
                this.baseGene = baseGene
            }
        } else {
            request.hub = ManageRulesRequest.Hub().apply { this.baseGene = baseGene }
        }
        Utils.logAnalyticsEvent(
            Params.RULES_CATEGORY_CHANGE,
            mapOf(Params.RULES to rulesVO.title.orEmpty(), Params.RULES_CHANGE to if (rulesVO.isSettingsOn) "allow" else "block")
        )
        manageRules(request)
    }

    fun logAnalyticsOpenSearch() {
        Utils.logAnalyticsEvent(Params.RULES_SEARCH, null)
    }

    //----------------------------------------------------------------------------------------- Sites

    /**
     * The sites of one list: status 0 is the denied list and 1 the allowed list.
     */
    fun getDomains(status: Int, sites: List<GetRulesResponse.Sites>): MutableList<SitesVO> =
        sites.filter { it.status == status }
            .map { SitesVO(website = it.name, isConflict = it.isConflict) }
            .toMutableList()

    /**
     * A host name with a top-level domain (e.g. www.instagram.com), optionally with a scheme and
     * a path.
     */
    fun isValidSite(site: String): Boolean = Patterns.WEB_URL.matcher(site).matches()

    /**
     * The host alone, without scheme, "www." and path: "https://www.Example.com/a" → "example.com".
     */
    fun getSanitizedSiteName(site: String): String =
        site.trim().lowercase()
            .removePrefix("http://").removePrefix("https://").removePrefix("www.")
            .split('/', '?', '#').first()

    fun onAddSite(site: SitesVO, isAllowed: Boolean) {
        Utils.logAnalyticsEvent(if (isAllowed) Params.RULES_ADD_WL_SITE else Params.RULES_ADD_BL_SITE, null)
        manageRules(createRulesRequest(site, Params.SITES_ACTION_ADD, isAllowed))
    }

    fun onRemoveSite(site: SitesVO, isAllowed: Boolean) {
        manageRules(createRulesRequest(site, Params.SITES_ACTION_REMOVE, isAllowed))
    }

    /**
     * One site with its list (status 1 allowed, 0 denied) and the action ("add" or "remove").
     */
    fun createRulesRequest(site: SitesVO, action: String, isAllowed: Boolean): ManageRulesRequest {
        val rulesSite = ManageRulesRequest.Site().apply {
            name = site.website
            status = if (isAllowed) 1 else 0
        }
        val request = ManageRulesRequest()
        request.profileId = profileId
        if (isSchoolDevice()) {
            request.school = ManageRulesRequest.School().apply {
                email = _rulesState.value.kidEmail
                sites = listOf(rulesSite)
                sitesAction = action
            }
        } else {
            request.hub = ManageRulesRequest.Hub().apply {
                sites = listOf(rulesSite)
                sitesAction = action
            }
        }
        return request
    }

    /**
     * Sends the change and reads the rules again. A site the school's policy keeps out is answered
     * with Params.MESSAGE_ID_SITE_CONFLICT, which opens the "cannot be added" dialog.
     */
    fun manageRules(request: ManageRulesRequest) {
        if (!Utils.checkNoInternetAndShowToast()) return
        _rulesState.update { it.copy(isLoading = true) }

        mCompositeDisposable.add(
            mService.manageRules(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success != 1) {
                            if (response.message == Params.MESSAGE_ID_SITE_CONFLICT) {
                                _rulesState.update { it.copy(showConflictWithSchoolDialog = true) }
                            } else {
                                Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
                            }
                        }
                        // Read again in every case, so the lists match the server's.
                        getRules()
                    },
                    { throwable ->
                        Logger.e(TAG, "manageRules::$throwable")
                        showServerError()
                    }
                )
        )
    }

    fun showRemoveFromListDialog(show: Boolean = true, site: SitesVO? = null, isAllowedSite: Boolean = false) {
        _rulesState.update {
            it.copy(showRemoveFromListDialog = show, siteToRemove = site, isAllowedSiteToRemove = isAllowedSite)
        }
    }

    fun hideConflictWithSchoolDialog() {
        _rulesState.update { it.copy(showConflictWithSchoolDialog = false) }
    }

    private fun showServerError() {
        _rulesState.update { it.copy(isLoading = false) }
        Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    companion object {
        private const val TAG = "RulesViewModel"
    }
}
