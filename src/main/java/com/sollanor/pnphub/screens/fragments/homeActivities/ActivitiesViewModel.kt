/*
 * Drives the activity feed screen from one StateFlow of ActivityFeedState. Unfiltered rows reach
 * storedFeeds only through the Room flow collected in init. fetch asks the repository for a page,
 * and for a filtered view it keeps the rows in pagedFeeds instead. publish chooses between the two
 * lists, so every path that changes either one ends there. Rows are built by toVO and decorate;
 * YouTube titles are looked up once per address and patched in. The filter dialog edits copies
 * that replace the applied filters only on See results.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedEntity
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityDataModel
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.FiltersVO
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Activity tab, shared by the activity and the feed's fragments. The unfiltered feed is the one
 * in Room (cache-first through [ActivityFeedRepository]); a search, a filter or the flagged view
 * shows the server's pages as they come, without storing them.
 */
@HiltViewModel
class ActivitiesViewModel @Inject constructor(
    private val repository: ActivityFeedRepository,
    private val devicesRepository: DevicesRepository,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    /**
     * Starts from the flagged unread count kept in Config, so the badge shows before any fetch;
     * setFlaggedUnreadCount keeps Config and state in step.
     */
    private val _activityFeedState = MutableStateFlow(
        ActivityFeedState(flaggedUnreadCount = Config.getInt(Params.FLAGGED_UNREAD_COUNT, 0, context))
    )
    val activityFeedState: StateFlow<ActivityFeedState> = _activityFeedState.asStateFlow()

    /**
     * The text of the search dialog; [onSearch] makes it the feed's search.
     */
    var searchString: String = ""

    /**
     * Set once a page comes back shorter than Params.FEED_COUNT: there is nothing older to load.
     */
    var isAllFeedFetched by mutableStateOf(false)
        private set

    /**
     * The flagged view does not count here; isFiltered adds it.
     */
    val isAnyFilterApplied: Boolean
        get() = _activityFeedState.value.let { it.searchString.isNotEmpty() || it.filtersSelected > 0 }

    private var activityRecreated = false
    /**
     * storedFeeds mirrors the latest Room emission; pagedFeeds holds the filtered pages in order,
     * with each later page appended.
     */
    private var storedFeeds: List<ActivityVO> = emptyList()
    private var pagedFeeds: List<ActivityVO> = emptyList()
    /**
     * Gates showNoResults: until it is true, an empty list stays blank instead of showing the
     * no-results view.
     */
    private var hasLoaded = false
    // Whether the stored (unfiltered) feed has no older page: a cache hit shows it again
    private var storedAllFetched = false
    /**
     * feedJob runs a first-page fetch and pageJob a next page. A new first page cancels both, and
     * onLoadMore does nothing while either is active.
     */
    private var feedJob: Job? = null
    private var pageJob: Job? = null

    // The applied filters, and the copies the open dialog edits until See results
    private var categoryFilters: List<FiltersVO> = emptyList()
    private var kidFilters: List<FiltersVO> = emptyList()
    private var dialogCategories: List<FiltersVO> = emptyList()
    private var dialogKids: List<FiltersVO> = emptyList()
    /**
     * NO_GROUP while the group list is shown, otherwise the categoryId of the opened group entry:
     * GROUP_CATEGORIES (-1) or GROUP_KIDS (-2).
     */
    private var openFilterGroup = NO_GROUP

    /**
     * Number of distinct kid e-mails among the devices, refreshed by every loadDevices; more than
     * one turns on the kid's name on rows.
     */
    private var kidCount = 0

    /**
     * decorate reads the titles on the IO dispatcher while title callbacks write them on the main
     * thread, so access goes through a synchronized map. ytRequested keeps every address ever
     * asked for, so each is requested at most once per view model.
     */
    private val ytTitles = Collections.synchronizedMap(mutableMapOf<String, String>())
    private val ytRequested = mutableSetOf<String>()
    private val disposables = CompositeDisposable()

    private val context get() = AppGlobalConfig.getContext()

    /**
     * Millis of the newest flagged item already seen, stored in Config. It is sent with every
     * request and raised only by a flagged first page that holds a newer item.
     */
    private var flaggedLatestTime: Long
        get() = Config.getLong(Params.FLAGGED_LATEST_TIME, 0L, context)
        set(value) = Config.putLong(Params.FLAGGED_LATEST_TIME, value, context)

    /**
     * Collects the Room feed for the view model's life. Each emission is turned into rows on the
     * IO dispatcher (loading devices also refreshes kidCount), replaces storedFeeds and is
     * published; titles of its YouTube rows are then requested.
     */
    init {
        viewModelScope.launch {
            repository.getAllActivities().collect { entities ->
                val feeds = withContext(Dispatchers.IO) {
                    val devices = loadDevices()
                    entities.map { it.toVO(devices) }
                }
                // Only the unfiltered view counts a non-empty emission as loaded; a filtered first
                // page clears hasLoaded again in fetchFirstPage.
                if (!isFiltered()) hasLoaded = hasLoaded || feeds.isNotEmpty()
                // Newer rows while the list is scrolled down bring up the "New activity" pill
                val isNewer = storedFeeds.isNotEmpty() &&
                    (feeds.firstOrNull()?.timestampMillis ?: 0L) > storedFeeds.first().timestampMillis
                // isNewer compares against the previous list, so this swap must come after it. An
                // emission whose newest row keeps the same time, such as a YouTube path update,
                // raises no pill.
                storedFeeds = feeds
                if (isNewer && _activityFeedState.value.isScrolledDown) {
                    _activityFeedState.update { it.copy(showNewActivityButton = true) }
                }
                publish()
                fetchYouTubeTitles(feeds)
            }
        }
    }

    // ─── Loading ─────────────────────────────────────────────────────────────

    /**
     * First page of the current view; a category set by a push or a deep link
     * (Utils.getActivitiesFilter) is applied first. A search, filter or flagged list already shown
     * stays as it is.
     */
    fun loadFeed(forceRefresh: Boolean = false) {
        val filter = Utils.getActivitiesFilter()
        if (filter.isNullOrEmpty() && isFiltered() && hasLoaded) return
        if (!filter.isNullOrEmpty()) {
            // The pending category is consumed here, so a later loadFeed falls back to the current
            // view.
            Utils.setActivitiesFilter(null)
            // A pending category replaces the whole view. That category is selected by
            // case-insensitive match, kids are cleared, search and flagged are turned off, and
            // filtersSelected becomes 1, or 0 if no value matches.
            categoryFilters = categories().map { it.copy(isSelected = it.value.equals(filter, true)) }
            kidFilters = kidFilters.map { it.copy(isSelected = false) }
            searchString = ""
            _activityFeedState.update {
                it.copy(searchString = "", isFlaggedSelected = false, filtersSelected = categoryFilters.count { f -> f.isSelected })
            }
        }
        fetchFirstPage(forceRefresh)
    }

    fun onRefresh() = fetchFirstPage(forceRefresh = true)

    /**
     * Ignored while any fetch runs or after a short last page. The next page is keyed on the
     * oldest row on screen, by its millis; an empty list has nothing to page from, so the call
     * returns.
     */
    fun onLoadMore() {
        if (feedJob?.isActive == true || pageJob?.isActive == true || isAllFeedFetched) return
        val oldest = (if (isFiltered()) pagedFeeds else storedFeeds).lastOrNull() ?: return
        val request = buildRequest(latestTime = oldest.timestampMillis.toString())
        Utils.logAnalyticsEvent(
            if (_activityFeedState.value.isFlaggedSelected) Params.FLAGGED_FETCHED_NEW_PAGE else Params.ACTIVITY_FEED_FETCHED_NEW_PAGE, null
        )
        _activityFeedState.update { it.copy(isLoadingMore = true) }
        pageJob = viewModelScope.launch { fetch(request, forceRefresh = false) }
    }

    /**
     * Cancelling both jobs first keeps a late result of the previous view from overwriting the new
     * one. A filtered view is emptied and published at once with hasLoaded false, so its old rows
     * vanish without a no-results flash; the unfiltered view keeps its stored rows meanwhile.
     */
    private fun fetchFirstPage(forceRefresh: Boolean) {
        feedJob?.cancel()
        pageJob?.cancel()
        isAllFeedFetched = false
        if (isFiltered()) {
            pagedFeeds = emptyList()
            hasLoaded = false
            publish()
        }
        val request = buildRequest(latestTime = null)
        _activityFeedState.update { it.copy(isRefreshing = true, isLoadingMore = false, feedError = null) }
        feedJob = viewModelScope.launch { fetch(request, forceRefresh) }
    }

    /**
     * The request of the current view: the search, the applied categories and kids, the flagged
     * view, and latestTime (the oldest row shown) for the next page.
     */
    fun buildRequest(latestTime: String?): ActivityRequest = ActivityRequest().apply {
        val state = _activityFeedState.value
        search = state.searchString.ifEmpty { null }
        // With two categories selected, their server values are joined as "a,b"; with none, the
        // empty join becomes null.
        category = categoryFilters.filter { it.isSelected }.mapNotNull { it.value }.joinToString(",").ifEmpty { null }
        val kids = kidFilters.filter { it.isSelected }
        // Kid entries carry the device's profileId in categoryId. A positive one goes to
        // profileId; otherwise the kid's e-mail in value goes to unassignedSchoolEmail.
        profileId = kids.filter { it.categoryId > 0 }.map { it.categoryId }.ifEmpty { null }
        unassignedSchoolEmail = kids.filter { it.categoryId <= 0 }.mapNotNull { it.value }.ifEmpty { null }
        activityType = if (state.isFlaggedSelected) Params.SEARCH_CATEGORY_FLAGGED else null
        // The qualified name reads the view model's Config-backed value, not the request field of
        // the same name.
        flaggedLatestTime = this@ActivitiesViewModel.flaggedLatestTime
        getFlaggedCount = true
        count = Params.FEED_COUNT
        // Null for a first page; onLoadMore passes the oldest shown row's millis as text.
        this.latestTime = latestTime
    }

    /**
     * isLoadMore, the flagged flag and filtered are fixed before the call, so the result is
     * handled for the view that made the request. The refreshing and loading-more flags are
     * cleared on every outcome.
     */
    private suspend fun fetch(request: ActivityRequest, forceRefresh: Boolean) {
        val isLoadMore = request.latestTime != null
        val isFlagged = request.activityType == Params.SEARCH_CATEGORY_FLAGGED
        val filtered = isFiltered()
        val result = repository.fetchActivityFeed(request, filtered, forceRefresh)
        when (result) {
            is ActivityFeedResult.Cached -> {
                // A cached answer brings no page, so the stored feed's last-page flag is reused.
                isAllFeedFetched = storedAllFetched
                _activityFeedState.update { it.copy(isCacheHit = true) }
            }
            is ActivityFeedResult.Error -> _activityFeedState.update { it.copy(feedError = true) }
            is ActivityFeedResult.Success -> {
                val response = result.response
                val activities = response.data?.activities
                if (response.success != 1 || activities == null) {
                    Logger.d(TAG, "feed not loaded :: ${response.message}")
                    _activityFeedState.update { it.copy(feedError = true, feedResponse = response) }
                } else {
                    // For a count of 20, a page of 19 rows ends paging; a page of exactly 20
                    // leaves it on, even if nothing older exists.
                    isAllFeedFetched = activities.size < (request.count ?: Params.FEED_COUNT)
                    // Saved only for the unfiltered feed, for the cached branch above to reuse.
                    if (!filtered) storedAllFetched = isAllFeedFetched
                    if (isFlagged && !isLoadMore) {
                        // Opening the flagged view reads every flagged item shown
                        activities.maxOfOrNull { it.timestampMillis }?.let { if (it > flaggedLatestTime) flaggedLatestTime = it }
                    }
                    // Inside the flagged view the badge becomes 0; elsewhere it follows the
                    // server's flaggedCount, or 0 when that is absent.
                    setFlaggedUnreadCount(if (isFlagged) 0 else response.data?.flaggedCount ?: 0)
                    if (filtered) {
                        // Device lookup runs on the IO dispatcher and also refreshes kidCount
                        // before publish.
                        val devices = withContext(Dispatchers.IO) { loadDevices() }
                        // A next page starts with the last row already shown
                        val page = (if (isLoadMore) activities.drop(1) else activities).map { it.toVO(devices) }
                        // A first page of 20 rows, then a next page of 20 whose first row repeats
                        // the last shown one, leaves 39 rows.
                        pagedFeeds = if (isLoadMore) pagedFeeds + page else page
                        fetchYouTubeTitles(page)
                    }
                    _activityFeedState.update { it.copy(feedResponse = response, isCacheHit = false) }
                }
            }
        }
        // A stored first page shows once Room has it; until then "no results" would flash
        val storedPage = result is ActivityFeedResult.Success && !filtered && !isLoadMore &&
            !result.response.data?.activities.isNullOrEmpty()
        // An unfiltered first page with rows leaves hasLoaded unchanged, so the list stays blank
        // until the Room flow delivers. An error, a cache hit, an empty page, a next page or any
        // filtered result sets it.
        hasLoaded = hasLoaded || !storedPage
        publish()
        _activityFeedState.update { it.copy(isRefreshing = false, isLoadingMore = false) }
    }

    /**
     * Callers run it on the IO dispatcher. It also sets kidCount: three devices sharing two
     * distinct kid e-mails give 2.
     */
    private fun loadDevices(): List<DevicesEntity> =
        devicesRepository.getDevices().also { devices -> kidCount = devices.mapNotNull { it.kidEmail }.distinct().size }

    private fun setFlaggedUnreadCount(count: Int) {
        Config.putInt(Params.FLAGGED_UNREAD_COUNT, count, context)
        _activityFeedState.update { it.copy(flaggedUnreadCount = count) }
    }

    /**
     * True for a search, any filter or the flagged view; each of these views shows pagedFeeds.
     */
    private fun isFiltered() = isAnyFilterApplied || _activityFeedState.value.isFlaggedSelected

    private fun publish() {
        val feeds = if (isFiltered()) pagedFeeds else storedFeeds
        _activityFeedState.update {
            it.copy(
                feeds = feeds,
                showNoResults = hasLoaded && feeds.isEmpty(),
                showKidName = kidCount > 1
            )
        }
    }

    // ─── Search ──────────────────────────────────────────────────────────────

    fun showSearchDialog(shouldShowDialog: Boolean) {
        // Opening restarts the dialog text from the applied search, dropping edits left by a
        // dismissed dialog.
        if (shouldShowDialog) searchString = _activityFeedState.value.searchString
        _activityFeedState.update { it.copy(showSearchDialog = shouldShowDialog) }
    }

    /**
     * An empty text also goes through: it clears the search and returns to the unfiltered view,
     * unless a filter or the flagged view is still on.
     */
    fun onSearch() {
        _activityFeedState.update { it.copy(searchString = searchString, showSearchDialog = false) }
        if (searchString.isNotEmpty()) Utils.logAnalyticsEvent(Params.ACTIVITY_FEED_SEARCH, null)
        fetchFirstPage(forceRefresh = false)
    }

    fun onSearchCloseClick() {
        searchString = ""
        _activityFeedState.update { it.copy(searchString = "") }
        fetchFirstPage(forceRefresh = false)
    }

    // ─── Flagged ─────────────────────────────────────────────────────────────

    fun onFlaggedClick() {
        // Already in the flagged view: no event and no refetch.
        if (_activityFeedState.value.isFlaggedSelected) return
        Utils.logAnalyticsEvent(Params.ACTIVITY_FEED_FLAGGED, null)
        _activityFeedState.update { it.copy(isFlaggedSelected = true) }
        fetchFirstPage(forceRefresh = true)
    }

    fun onFlaggedCloseClick() {
        _activityFeedState.update { it.copy(isFlaggedSelected = false) }
        fetchFirstPage(forceRefresh = false)
    }

    /**
     * A flagged push or link opens the feed on its flagged items.
     */
    fun setFetchFlaggedFeed(fetchFlaggedFeed: Boolean) {
        _activityFeedState.update { it.copy(fetchFlaggedFeed = fetchFlaggedFeed) }
        // Only true opens the flagged view; false just stores the flag in state.
        if (fetchFlaggedFeed) onFlaggedClick()
    }

    // ─── Filters ─────────────────────────────────────────────────────────────

    fun showFilterDialog(shouldShowDialog: Boolean) {
        if (!shouldShowDialog) {
            _activityFeedState.update { it.copy(showFilterDialog = false) }
            return
        }
        // Kids are read from the devices off the main thread, and the dialog appears only once its
        // lists are built.
        viewModelScope.launch {
            val kids = withContext(Dispatchers.IO) { kids() }
            // Before any filter has been applied, the categories are built fresh with none
            // selected; after that, the applied list is edited so its selections show.
            dialogCategories = categoryFilters.ifEmpty { categories() }
            // Kid selections carry over by e-mail, so only kids still among the devices keep their
            // selection.
            dialogKids = kids.map { kid -> kid.copy(isSelected = kidFilters.any { it.value == kid.value && it.isSelected }) }
            openFilterGroup = NO_GROUP
            showFilterGroup()
            _activityFeedState.update { it.copy(showFilterDialog = true) }
        }
    }

    /**
     * On the group list, the tapped entry's categoryId (-1 or -2) opens that group. Inside a
     * group, the tap toggles the item that is == to the tapped one.
     */
    fun onFilterItemClick(item: FiltersVO) {
        when (openFilterGroup) {
            NO_GROUP -> openFilterGroup = item.categoryId
            GROUP_CATEGORIES -> dialogCategories = dialogCategories.map { if (it == item) it.copy(isSelected = !it.isSelected) else it }
            else -> dialogKids = dialogKids.map { if (it == item) it.copy(isSelected = !it.isSelected) else it }
        }
        showFilterGroup()
    }

    fun onFilterBack() {
        openFilterGroup = NO_GROUP
        showFilterGroup()
    }

    /**
     * Clears only the dialog copies; the applied filters change on See results.
     */
    fun onFilterReset() {
        dialogCategories = dialogCategories.map { it.copy(isSelected = false) }
        dialogKids = dialogKids.map { it.copy(isSelected = false) }
        showFilterGroup()
    }

    /**
     * Commits the dialog copies and logs one event per selected category. The badge counts
     * selected categories plus kids: two categories and one kid give 3.
     */
    fun onFilterSeeResults() {
        categoryFilters = dialogCategories
        kidFilters = dialogKids
        categoryFilters.filter { it.isSelected }.forEach { Utils.logAnalyticsEvent(categoryEvent(it.categoryId), null) }
        val selected = categoryFilters.count { it.isSelected } + kidFilters.count { it.isSelected }
        _activityFeedState.update { it.copy(filtersSelected = selected, showFilterDialog = false) }
        fetchFirstPage(forceRefresh = false)
    }

    /**
     * On the group list, the Kids entry appears only with more than one kid. Reset shows whenever
     * anything in either copy is selected, whichever group is open.
     */
    private fun showFilterGroup() {
        val anySelected = (dialogCategories + dialogKids).any { it.isSelected }
        val (title, filters) = when (openFilterGroup) {
            NO_GROUP -> context.getString(R.string.filters) to listOfNotNull(
                FiltersVO(GROUP_CATEGORIES, context.getString(R.string.categories)),
                FiltersVO(GROUP_KIDS, context.getString(R.string.kids)).takeIf { dialogKids.size > 1 }
            )
            GROUP_CATEGORIES -> context.getString(R.string.categories) to dialogCategories
            else -> context.getString(R.string.kids) to dialogKids
        }
        _activityFeedState.update {
            it.copy(
                filterDialogTitle = title,
                filters = filters,
                filterDialogIsBack = openFilterGroup != NO_GROUP,
                filterDialogShowReset = anySelected
            )
        }
    }

    /**
     * Titles are taken by position, so the string array must list the categories in CATEGORIES'
     * order and have at least as many entries.
     */
    private fun categories(): List<FiltersVO> {
        val titles = context.resources.getStringArray(R.array.activity_feed_categories)
        return CATEGORIES.mapIndexed { index, (id, value) -> FiltersVO(id, titles[index], value) }
    }

    /**
     * One entry per kid e-mail, with blank ones skipped. The first device with that e-mail
     * supplies profileId and name; the name falls back to the e-mail when fname is null.
     */
    private fun kids(): List<FiltersVO> = loadDevices()
        .filter { !it.kidEmail.isNullOrBlank() }
        .distinctBy { it.kidEmail }
        .map { FiltersVO(it.profileId, it.fname ?: it.kidEmail.orEmpty(), it.kidEmail) }

    /**
     * Analytics event for a selected category in onFilterSeeResults; any id not listed logs the
     * others event.
     */
    private fun categoryEvent(categoryId: Int) = when (categoryId) {
        Params.BLOCKED_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_BLOCKED
        Params.CONVERSATIONAL_AI_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_CONVERSATIONAL_AI
        Params.EDUCATIONAL_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_EDUCATIONAL
        Params.GAMES_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_GAMES
        Params.SEARCHES_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_SEARCHES
        Params.SITES_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_SITES
        Params.SOCIAL_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_SOCIAL
        Params.VIDEOS_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_VIDEOS
        Params.WIKI_CATEGORY_ID -> Params.ACTIVITY_FEED_SELECT_CATEGORY_WIKI
        else -> Params.ACTIVITY_FEED_SELECT_CATEGORY_OTHERS
    }

    // ─── List, dialogs and selection ─────────────────────────────────────────

    fun isListScrolledDown(isScrolledDown: Boolean) {
        // Equal values are ignored. The pill can stay only while scrolled down, so scrolling back
        // to the top hides it.
        if (_activityFeedState.value.isScrolledDown == isScrolledDown) return
        _activityFeedState.update {
            it.copy(isScrolledDown = isScrolledDown, showNewActivityButton = it.showNewActivityButton && isScrolledDown)
        }
    }

    fun onNewActivityClick() = _activityFeedState.update { it.copy(showNewActivityButton = false) }

    fun showMoreOptions(item: ActivityVO) =
        _activityFeedState.update { it.copy(selectedFeed = item, showMoreOptionsDialog = true) }

    fun hideMoreOptions() = _activityFeedState.update { it.copy(showMoreOptionsDialog = false) }

    fun showWebsiteDialog(item: ActivityVO?) {
        val link = getLink(item)
        // A row with no link opens no dialog.
        if (link.isEmpty()) return
        _activityFeedState.update { it.copy(showWebsiteDialog = true, websiteUrl = link) }
    }

    fun hideWebsiteDialog() = _activityFeedState.update { it.copy(showWebsiteDialog = false, websiteUrl = null) }

    /**
     * The row's address: the site, with the path unless it is empty, "/" or "-". A YouTube row's
     * site is the video's address (its path holds the fetched title).
     */
    fun getLink(item: ActivityVO?): String {
        val site = item?.site.orEmpty()
        val path = item?.path?.trim().orEmpty()
        // A site S with path "/a" gives S + "/a", while a path of " / " trims to "/" and gives S
        // alone.
        if (item?.type == YOUTUBE || path.isEmpty() || path == "/" || path == "-") return site
        return site + path
    }

    fun setSelectedActivity(item: ActivityVO?) = _activityFeedState.update { it.copy(selectedActivity = item) }

    fun setStories(stories: List<StoriesVO>) =
        _activityFeedState.update { it.copy(stories = stories, showStories = stories.isNotEmpty()) }

    fun setActivityRecreated(isRecreated: Boolean) {
        activityRecreated = isRecreated
    }

    fun isActivityRecreated(): Boolean = activityRecreated

    // ─── YouTube titles ──────────────────────────────────────────────────────

    /**
     * YouTube rows show the video's title: fetched once per video (from the oEmbed endpoint of the
     * video's host, as the stories do) and stored in the row's path.
     */
    private fun fetchYouTubeTitles(feeds: List<ActivityVO>) {
        // ytRequested.add returns false for an address already asked for, so repeats within a list
        // and in later emissions are skipped. An address with no metadata URL is still marked as
        // requested and is not tried again.
        feeds.filter { it.type == YOUTUBE && !it.isYTTitleFetched && !it.site.isNullOrEmpty() }
            .mapNotNull { it.site }.distinct().filter { ytRequested.add(it) }
            .forEach { site ->
                val url = StoriesViewModel.youtubeMetaDataUrl(site) ?: return@forEach
                // The result is not observed on the main thread; the callback launches into
                // viewModelScope, so the maps and state are written on the main dispatcher.
                val disposable = apiInterfaceManager.getApiInterface().getYTURLDescription(url)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val title = response.title ?: return@subscribe
                        viewModelScope.launch {
                            ytTitles[site] = title
                            // Stored rows get the title through the repository and come back
                            // through the Room flow, where decorate takes it from ytTitles or the
                            // path; paged rows are patched right here.
                            repository.updatePath(site, title)
                            pagedFeeds = pagedFeeds.map { if (it.site == site) it.withYouTubeTitle(title) else it }
                            publish()
                            _activityFeedState.update { it.copy(ytResponse = true) }
                        }
                    }, { Logger.d(TAG, "YouTube title :: $it") })
                disposables.add(disposable)
            }
    }

    override fun onCleared() {
        // dispose cancels pending title requests, and the composite refuses any later add.
        disposables.dispose()
        super.onCleared()
    }

    // ─── Rows ────────────────────────────────────────────────────────────────

    private fun ActivityFeedEntity.toVO(devices: List<DevicesEntity>) = decorate(
        ActivityVO(
            recordId = recordId, aiChatId = aiChatId, type = type, reason = reason, user = user, keyword = keyword,
            category = category, site = site, icon = icon, path = path, timestampMillis = timestampMillis,
            timestampSecs = timestampSecs, hostname = hostname, kind = kind, profileId = profileId, title = title,
            accessType = accessType
        ), devices
    )

    /**
     * Unlike stored rows, recordId is not copied from server rows.
     */
    private fun ActivityDataModel.toVO(devices: List<DevicesEntity>) = decorate(
        ActivityVO(
            aiChatId = aiChatId, type = type, reason = reason, user = user, keyword = keyword, category = category,
            site = site, icon = icon, path = path, timestampMillis = timestampMillis, timestampSecs = timestampSecs,
            hostname = hostname, kind = kind, profileId = profileId, title = title, accessType = accessType
        ), devices
    )

    /**
     * Fills what the card shows: time, title, tag and the kid's name and avatar.
     */
    private fun decorate(vo: ActivityVO, devices: List<DevicesEntity>): ActivityVO {
        // Stored rows keep no access type: it follows from the type then
        val accessType = vo.accessType.takeIf { it != 0 } ?: when (vo.type?.lowercase()) {
            // Access codes: 1 blocked, 2 flagged, 3 deflected, matched on the lower-cased type;
            // the code picks the tag drawable below.
            Params.SEARCH_CATEGORY_BLOCKED -> 1
            Params.SEARCH_CATEGORY_FLAGGED -> 2
            DEFLECTED -> 3
            else -> 0
        }
        // A nonzero profileId is matched first, then the kid e-mail against user, ignoring case.
        // With no match, name stays null and avatarId is 0.
        val device = devices.firstOrNull { vo.profileId != null && vo.profileId != 0 && it.profileId == vo.profileId }
            ?: devices.firstOrNull { it.kidEmail != null && it.kidEmail.equals(vo.user, true) }
        // Falls back to seconds: timestampSecs 90 with no millis gives 90000.
        val millis = if (vo.timestampMillis != 0L) vo.timestampMillis else vo.timestampSecs * 1000
        val decorated = vo.copy(
            accessType = accessType,
            feedTag = when (accessType) {
                1 -> R.drawable.feed_tag_blocked
                2 -> R.drawable.feed_tag_flagged
                3 -> R.drawable.feed_tag_deflected
                else -> 0
            },
            formattedTime = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(Date(millis)),
            name = device?.fname,
            avatarId = Params.Avatars.entries.firstOrNull { it.name == device?.avatarName }?.path ?: 0
        )
        if (vo.type == YOUTUBE) {
            // A fetched title wins over the stored path. A blank path means no title yet, so the
            // row shows its address until one arrives.
            val ytTitle = ytTitles[vo.site] ?: vo.path?.takeIf { it.isNotBlank() }
            if (ytTitle != null) return decorated.withYouTubeTitle(ytTitle)
            return decorated.withTitle(vo.site.orEmpty(), 0)
        }
        // kind is compared ignoring case; the keyword, else the title, follows the prefix and is
        // the bold part.
        if (vo.kind.equals(SEARCH, true)) {
            val prefix = context.getString(R.string.searched_for)
            return decorated.withTitle(prefix + (vo.keyword ?: vo.title).orEmpty(), prefix.length)
        }
        // Other rows show their title, else the keyword, else the site, else empty text.
        return decorated.withTitle(vo.title ?: vo.keyword ?: vo.site.orEmpty(), 0)
    }

    /**
     * The flag makes fetchYouTubeTitles skip the row later.
     */
    private fun ActivityVO.withYouTubeTitle(title: String) = copy(isYTTitleFetched = true).withTitle(title, 0)

    /**
     * The text from boldFrom on is bold (a search row's query after its "Searched for: ").
     */
    private fun ActivityVO.withTitle(text: String, boldFrom: Int) = copy(
        title = text,
        annotatedTitle = buildAnnotatedString {
            // With a prefix of length n, characters 0 to n-1 stay plain and the rest is bold;
            // boldFrom 0 leaves the whole text with a null weight, so it is unstyled.
            append(text.substring(0, boldFrom))
            withStyle(SpanStyle(fontWeight = if (boldFrom > 0) FontWeight.Bold else null)) { append(text.substring(boldFrom)) }
        }
    )

    companion object {
        private const val TAG = "ActivitiesViewModel"
        private const val TIME_FORMAT = "MMM d, h:mm a"
        private const val YOUTUBE = "YouTube"
        private const val DEFLECTED = "deflected"
        private const val SEARCH = "search"
        // Values of openFilterGroup; the two negative ones also serve as the categoryId of the
        // group entries on the group list.
        private const val NO_GROUP = 0
        private const val GROUP_CATEGORIES = -1
        private const val GROUP_KIDS = -2

        /**
         * The feed's categories, in the order of R.array.activity_feed_categories: id and the value
         * the server filters on.
         */
        private val CATEGORIES = listOf(
            Params.BLOCKED_CATEGORY_ID to Params.SEARCH_CATEGORY_BLOCKED,
            Params.CONVERSATIONAL_AI_ID to Params.SEARCH_CATEGORY_CONVERSATIONAL_AI,
            Params.EDUCATIONAL_CATEGORY_ID to Params.SEARCH_CATEGORY_EDUCATIONAL,
            Params.GAMES_CATEGORY_ID to Params.SEARCH_CATEGORY_GAMES,
            Params.SEARCHES_CATEGORY_ID to Params.SEARCH_CATEGORY_SEARCHES,
            Params.SITES_CATEGORY_ID to Params.SEARCH_CATEGORY_SITES,
            Params.SOCIAL_CATEGORY_ID to Params.SEARCH_CATEGORY_SOCIAL,
            Params.VIDEOS_CATEGORY_ID to Params.SEARCH_CATEGORY_VIDEOS,
            Params.WIKI_CATEGORY_ID to Params.SEARCH_CATEGORY_WIKI,
            Params.OTHER_CATEGORY_ID to Params.SEARCH_CATEGORY_OTHER
        )
    }
}
