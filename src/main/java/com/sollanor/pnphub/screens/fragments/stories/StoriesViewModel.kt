/*
 * Turns each kid's stored activity into the pager's card list and keeps one StoriesState flow for
 * it. fetchStories asks for a window of past days, flattens every kid's sections into story rows
 * and AI-snapshot rows, and reports the outcome both on the state flow and on a Boolean subject.
 * loadStories then reads one kid's rows back, orders the cards and publishes a fresh state, and
 * only after that starts wiki and video lookups that patch item lists in place. The pager, popup
 * and dialog methods only copy fields of that state. markAsViewed writes seen flags back, which
 * getStoriesKidsList reads to flag unseen rings, and pro tips are seeded from resources, added
 * when remote config brings a newer version, and picked one per load.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotEntity
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.database.proTips.ProTipsEntity
import com.sollanor.pnphub.screens.database.stories.StoriesEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsageBreakdown
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsagePattern
import com.sollanor.pnphub.screens.fragments.stories.model.ContentResponse
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesResponse
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.proTips.ProTipsRepository
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Stories of the kids: fetched from the Go API into Room (one row per item, storyType telling the
 * card), then read per kid into the pager's cards. Shared by the main screen (fetch, remote config,
 * reminder) and the stories and feed fragments (activity-scoped).
 */
@HiltViewModel
class StoriesViewModel @Inject constructor(
    private val storiesRepository: StoriesRepository,
    private val devicesRepository: DevicesRepository,
    private val proTipsRepository: ProTipsRepository,
    private val reminderScheduler: StoriesReminderScheduler,
) : ViewModel() {

    /**
     * Set by StoriesViewModel_MembersInjector. Requests go through the repository, so a changed
     * base URL takes effect.
     */
    var mService: ApiInterface? = null

    // Remote config keys and fetch interval (seconds), read by MainScreenActivity
    val rcProFetchInterval: Long = Params.ONE_HOUR / 1000
    /**
     * Plain key names, not values; the tips come under one key per language plus a version key,
     * matching storeProTips' four arguments.
     */
    val rcProTipStringsEn = "pro_tips_en"
    val rcProTipStringsEs = "pro_tips_es"
    val rcProTipStringsFr = "pro_tips_fr"
    val rcProTipStringsVersion = "pro_tips_version"
    val rcReminderTitle = "stories_reminder_title"
    val rcReminderDescription = "stories_reminder_description"

    /**
     * The single source of UI state; every change below either copies it through update or
     * replaces it whole, and no method edits its lists in place.
     */
    private val _storiesState = MutableStateFlow(StoriesState())
    val storiesState: StateFlow<StoriesState> = _storiesState.asStateFlow()

    /**
     * A PublishSubject gives a subscriber only the results emitted after it subscribes, so a
     * caller must subscribe before fetchStories gets its answer or it misses the result.
     */
    private val storiesResponse: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Section titles of the last answer; a card without one shows its default title.
     */
    private val sectionTitles = mutableMapOf<Int, String>()
    /**
     * Holds every Rx request of fetchStories and fetchMetaData; onCleared clears it, which
     * disposes the requests still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read again on each access and may be null, which is why handleRemoteConfigData checks it.
     */
    private val context get() = AppGlobalConfig.getContext()

    /**
     * true once an answer is stored, false when the request failed.
     */
    fun getStoriesResponse(): Observable<Boolean> = storiesResponse

    // ─── Fetch and store ─────────────────────────────────────────────────────

    fun isTimeToFetchNewStories(): Boolean =
        System.currentTimeMillis() - Config.getLong(Params.STORIES_LAST_FETCH, 0L, context) > Params.ONE_HOUR

    /**
     * GET api/stories for the days since the last fetch (1 to 7); the answer replaces the stored
     * stories and AI snapshots of every kid.
     */
    fun fetchStories(context: Context) {
        // With no last fetch stored, the default 0 makes the gap cover the whole epoch, so the
        // window is clamped to MAX_PAST_DAYS.
        val lastFetch = Config.getLong(Params.STORIES_LAST_FETCH, 0L, context)
        // Whole days since the last fetch, clamped to 1..7: 30 hours gives 1, a fetch an hour ago
        // gives 0 and is raised to 1, and 20 days gives 7.
        val pastDays = ((System.currentTimeMillis() - lastFetch) / DateUtils.DAY_IN_MILLIS).coerceIn(1, MAX_PAST_DAYS).toInt()
        // The window is saved before the request is sent, so it is stored even if the request then
        // fails.
        Config.putInt(Params.PAST_DAYS, pastDays, context)
        // The second argument is the current time in epoch seconds. Neither callback switches to
        // the main thread, so saveStories' blocking database work runs on the thread the answer
        // arrives on.
        disposables.add(
            storiesRepository.fetchStories(Utils.getAppLocale(), (System.currentTimeMillis() / 1000).toString(), pastDays)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        val kids = response.data?.kids
                        // Only success 1 with a kids list counts as stored. Any other answer sets
                        // isStoriesFetched to false and emits false, and it leaves the stored rows
                        // and the last-fetch time as they were.
                        val stored = response.success == 1 && kids != null
                        if (stored) {
                            saveStories(kids!!)
                            // The last-fetch time moves only after a stored answer, so the next
                            // call after a failed request asks for the same window again.
                            Config.putLong(Params.STORIES_LAST_FETCH, System.currentTimeMillis(), context)
                            Utils.logAnalyticsEvent(Params.STORIES_PAST_DATA_EVENT, mapOf(Params.STORIES_PAST_DAYS_TAG to pastDays))
                        }
                        // The refresh token gets a new timestamp on every answer, stored or not,
                        // so collectors see a changed state even when isStoriesFetched keeps its
                        // value.
                        _storiesState.update { it.copy(isStoriesFetched = stored, storiesRefreshToken = System.currentTimeMillis()) }
                        storiesResponse.onNext(stored)
                    },
                    { error ->
                        Logger.e(TAG, "fetchStories :: $error")
                        // Unlike an unsuccessful answer, a failed request leaves
                        // storiesRefreshToken unchanged.
                        _storiesState.update { it.copy(isStoriesFetched = false) }
                        storiesResponse.onNext(false)
                    }
                )
        )
    }

    /**
     * Builds StoriesEntity rows from every kid's sections and snapshot rows from their AI
     * snapshots, then replaces the contents of both tables. sectionTitles is rebuilt from this
     * answer along the way.
     */
    private fun saveStories(kids: List<StoriesResponse.Data.Kid>) {
        // Cleared first; otherwise a section missing from this answer would keep its title from an
        // earlier one.
        sectionTitles.clear()
        val stories = ArrayList<StoriesEntity>()
        val snapshots = ArrayList<StoriesAIActivitySnapshotEntity>()
        // A kid without a name is skipped entirely, because name is the email that every row and
        // snapshot is keyed by.
        kids.forEach { kid ->
            val kidEmail = kid.name ?: return@forEach
            // socialPosts and socialMedia both map to STORY_SOCIAL, so their items share one card.
            // putIfAbsent keeps the first title seen, across kids and in this list's order; for
            // example, socialPosts' title wins over socialMedia's.
            listOf(
                STORY_EDUCATIONAL to kid.educational, STORY_YOUTUBE to kid.youtube, STORY_GAMES to kid.games,
                STORY_WIKI to kid.wikipedia, STORY_SOCIAL to kid.socialPosts, STORY_SOCIAL to kid.socialMedia,
                STORY_SEARCHES to kid.searches, STORY_DEFLECTED_CHATS to kid.deflectedChats,
            ).forEach { (type, section) ->
                section?.title?.let { sectionTitles.putIfAbsent(type, it) }
                // Each row carries its section's viewMoreCount, or 0 when the section has none;
                // loadStories later reads that count from the first row of each type.
                section?.content?.forEach { stories += it.toEntity(kidEmail, type, section.viewMoreCount ?: 0) }
            }
            // Category hits become STORY_ACTIVITY_SNAPSHOT rows that carry the category id, share
            // and count, with no site or path.
            kid.categoryWiseHits?.let { hits ->
                hits.title?.let { sectionTitles.putIfAbsent(STORY_ACTIVITY_SNAPSHOT, it) }
                hits.content?.forEach {
                    stories += StoriesEntity(
                        kidEmail = kidEmail, storyType = STORY_ACTIVITY_SNAPSHOT, id = it.categoryId,
                        title = it.categoryTitle, percentage = it.percent, viewCount = it.count
                    )
                }
            }
            // The AI snapshot goes into its own table and never into the story rows.
            kid.aiChatActivitySnapshot?.let { snapshots += it.toEntity(kidEmail) }
        }
        storiesRepository.deleteAndInsert(stories)
        // runBlocking holds this thread until the snapshot table is emptied and refilled, so the
        // success callback emits only after saveStories returns.
        runBlocking {
            storiesRepository.deleteAllSnapshots()
            // Every snapshot is deleted before the upserts, so a kid missing from this answer
            // loses their snapshot.
            snapshots.forEach { storiesRepository.upsertSnapshot(it) }
        }
    }

    /**
     * Maps one section item to a row tagged with the kid's email, the card type and the section's
     * view-more count.
     */
    private fun ContentResponse.toEntity(kidEmail: String, type: Int, viewMoreCount: Int) = StoriesEntity(
        timeStamp = timeStamp, site = site, kidEmail = kidEmail, percentage = percentage, title = title,
        description = description, path = path, id = id, keyword = keyword, storyType = type,
        viewMoreCount = viewMoreCount
    )

    /**
     * Null pattern or breakdown lists become empty lists, and null labels or URLs become empty
     * strings; updatedAt is the time of saving, not a time from the answer.
     */
    private fun StoriesResponse.Data.Kid.AiChatActivitySnapshot.toEntity(kidEmail: String) = StoriesAIActivitySnapshotEntity(
        kidEmail = kidEmail, title = title, totalPrompts = totalPrompts, deflectedPrompts = deflectedPrompts,
        isInschoolPromptsEnabled = isInschoolPromptsEnabled, isOutsideSchoolPromptsEnabled = isOutsideSchoolPromptsEnabled,
        usagePatterns = usagePatterns.orEmpty().map { AiChatUsagePattern(it.label.orEmpty(), it.totalPrompts, it.deflectedPrompts) },
        usageBreakdown = usageBreakdown.orEmpty().map { AiChatUsageBreakdown(it.sourceUrl.orEmpty(), it.totalPrompts, it.deflectedPrompts) },
        updatedAt = System.currentTimeMillis()
    )

    // ─── Kids and cards ──────────────────────────────────────────────────────

    /**
     * One ring per kid with stories or an AI snapshot, in the devices' order; storyStatus is 1
     * while some of them are unseen.
     */
    suspend fun getStoriesKidsList(
        context: Context,
        devices: List<DevicesEntity>,
        homeScreenVM: HomeScreenViewModel
    ): List<StoriesVO> = withContext(Dispatchers.IO) {
        // Devices without an email are dropped, and devices of the same kid are merged
        // case-insensitively, keeping the first. For example, "A@x" and "a@x" give one ring, which
        // is looked up with "A@x".
        devices.filter { !it.kidEmail.isNullOrBlank() }.distinctBy { it.kidEmail!!.lowercase() }.mapNotNull { device ->
            val kidEmail = device.kidEmail!!
            val types = storiesRepository.getDistinctStoriesForKid(kidEmail)
            val snapshot = storiesRepository.getSnapshotByKidEmail(kidEmail)
            // A kid with neither stored stories nor a snapshot gets no ring.
            if (types.isEmpty() && snapshot == null) return@mapNotNull null
            // Unseen when any story row is unviewed, or when a snapshot exists and is unviewed;
            // having no snapshot counts as seen.
            val unseen = !storiesRepository.isAllStoriesViewed(kidEmail) || snapshot?.isViewed == false
            // An avatarId of 0 falls back to avatar_1. numberOfStories counts distinct types, not
            // rows, plus one for a snapshot, so educational and wiki rows plus a snapshot give 3.
            StoriesVO(
                avatarPath = device.avatarId.takeIf { it != 0 } ?: R.drawable.avatar_1,
                kidName = device.fname ?: kidEmail,
                kidEmail = kidEmail,
                storyStatus = if (unseen) 1 else 0,
                numberOfStories = types.size + (if (snapshot != null) 1 else 0)
            )
        }
    }

    /**
     * The kid's cards, in this order: the intro, one card per stored story type (by type), the AI
     * snapshot when there is one or deflected chats, the pro tip, and the reminder while it is off.
     */
    suspend fun loadStories(context: Context, kidEmail: String) {
        // The last kid's cards go first, so nothing is marked for this kid from them
        _storiesState.update { StoriesState(isStoriesFetched = it.isStoriesFetched, storiesRefreshToken = it.storiesRefreshToken) }
        // Builds the whole next state on IO, along with the raw rows, which the wiki and video
        // lookups need after the state is published.
        val state = withContext(Dispatchers.IO) {
            // If there is no device row, the name, avatar and deflected-only flag keep their
            // fallbacks.
            val device = devicesRepository.getFullName(kidEmail).firstOrNull()
            // Sorted so the cards follow the type numbers: educational 2, YouTube 3, games 4,
            // activity 5, wiki 6, social 7, searches 11.
            val types = storiesRepository.getDistinctStoriesForKid(kidEmail).sorted()
            val snapshot = storiesRepository.getSnapshotByKidEmail(kidEmail)
            // One query per stored type. The rows are kept so viewMoreCount can be derived and the
            // meta-data lookups can be started from them.
            val rows = types.associateWith { storiesRepository.getStoriesByType(kidEmail, it) }
            val items = rows.mapValues { (_, stories) -> stories.map { it.toMetaData(context) } }
            val storyCards = buildList {
                add(STORY_INTRO)
                // Deflected chats never get a card of their own. Their items show inside the AI
                // snapshot card, whose list getItems maps to metaDataDeflectedChatsList.
                addAll(types.filter { it != STORY_DEFLECTED_CHATS })
                // A kid with deflected chats but no snapshot still gets the AI card; for example,
                // types [2, 12] give cards 1, 2, 16, 8, plus 9 when the notification is off.
                if (snapshot != null || STORY_DEFLECTED_CHATS in types) add(STORY_AI_SNAPSHOT)
                add(STORY_PRO_TIP)
                if (!Utils.isStoriesNotificationOn()) add(STORY_REMINDER)
            }
            // Logged when no card shows the kid's own data. A kid with only deflected chats or a
            // snapshot still has data, since card 16 is in DATA_CARDS.
            if (storyCards.none { it in DATA_CARDS }) Utils.logAnalyticsEvent(Params.STORIES_EMPTY_CARD, null)
            // currentItem 0 opens the pager on the intro. storyTitleByType is the last answer's
            // titles for every kid, and viewMoreCountByType reads each type's first row, since
            // saveStories gives every row of a section the same count.
            StoriesState(
                storyCards = storyCards,
                currentItem = 0,
                kidName = device?.fname ?: kidEmail,
                kidAvatarId = device?.avatarId?.takeIf { it != 0 } ?: R.drawable.avatar_1,
                showDeflectedOnly = device?.showDeflectedAiChatOnly ?: false,
                isStoriesFetched = _storiesState.value.isStoriesFetched,
                storiesRefreshToken = _storiesState.value.storiesRefreshToken,
                metaDataEducationalList = items[STORY_EDUCATIONAL].orEmpty(),
                metaDataGamesList = items[STORY_GAMES].orEmpty(),
                metaDataWikiList = items[STORY_WIKI].orEmpty(),
                metaDataYoutubeList = items[STORY_YOUTUBE].orEmpty(),
                metaDataSocialList = items[STORY_SOCIAL].orEmpty(),
                metaDataSearchesList = items[STORY_SEARCHES].orEmpty(),
                metaDataCategoryHitsList = items[STORY_ACTIVITY_SNAPSHOT].orEmpty(),
                metaDataDeflectedChatsList = items[STORY_DEFLECTED_CHATS].orEmpty(),
                aiSnapshotTitle = snapshot?.title,
                aiSnapshotTotalPrompts = snapshot?.totalPrompts ?: 0,
                aiSnapshotDeflectedPrompts = snapshot?.deflectedPrompts ?: 0,
                aiSnapshotUsagePatterns = snapshot?.usagePatterns.orEmpty(),
                aiSnapshotUsageBreakdown = snapshot?.usageBreakdown.orEmpty(),
                isInSchoolPromptsEnabled = snapshot?.isInschoolPromptsEnabled ?: false,
                isOutsideSchoolPromptsEnabled = snapshot?.isOutsideSchoolPromptsEnabled ?: false,
                storyTitleByType = sectionTitles.toMap(),
                viewMoreCountByType = rows.mapValues { (_, stories) -> stories.firstOrNull()?.viewMoreCount ?: 0 },
                proTipMessage = nextProTip()
            ) to rows
        }
        // Replaces the whole state, so the previous kid's pager position, popups and dialogs are
        // dropped.
        _storiesState.value = state.first
        // The lookups start only after publishing, so their updateItems patches land on this kid's
        // lists.
        fetchWikiMetaData(state.second[STORY_WIKI].orEmpty())
        fetchYoutubeMetaData(state.second[STORY_YOUTUBE].orEmpty())
    }

    /**
     * The title falls back from metaTitle to title, then keyword, then site; a row with timeStamp
     * 0 shows no time.
     */
    private fun StoriesEntity.toMetaData(context: Context) = MetaDataVO(
        title = metaTitle ?: title ?: keyword ?: site,
        description = metaDescription ?: description,
        url = link(this),
        time = if (timeStamp > 0) formatTime(context, timeStamp) else null,
        timeStamp = timeStamp,
        id = id,
        percentage = percentage,
        count = viewCount
    )

    /**
     * "3 hours ago, 1:33 PM" for a time in epoch seconds.
     */
    private fun formatTime(context: Context, timeStamp: Long): String {
        // Converts seconds to milliseconds; without this, the time would be read as a moment in
        // early 1970.
        val millis = timeStamp * 1000
        // MINUTE_IN_MILLIS is the smallest unit shown, so the relative part never counts seconds.
        val relative = DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        // The clock part follows the device's 12- or 24-hour setting.
        return "$relative, " + DateFormat.getTimeFormat(context).format(Date(millis))
    }

    // ─── Wiki and YouTube meta data ──────────────────────────────────────────

    /**
     * Wiki rows get the article's title and extract from the MediaWiki API of the article's own
     * host; the stored rows of that site are updated too when they all hold the same article.
     */
    private fun fetchWikiMetaData(items: List<StoriesEntity>) =
        fetchMetaData(items, STORY_WIKI, ::wikiMetaDataUrl, { url -> storiesRepository.getWikiMetaData(url).map { response ->
            val page = response.query?.metaData?.values?.firstOrNull()
            // Only the first page of the query answer is used. A missing page yields a null title,
            // which fetchMetaData ignores.
            page?.title to page?.extract
        } }) { state, loading -> state.copy(isMetaDataLoading = loading) }

    /**
     * YouTube rows get the video's title (and channel) from the oEmbed endpoint of the video's host.
     */
    private fun fetchYoutubeMetaData(items: List<StoriesEntity>) =
        fetchMetaData(items, STORY_YOUTUBE, ::youtubeMetaDataUrl, { url -> storiesRepository.getYTURLDescription(url).map { response ->
            response.title to response.authorName
        } }) { state, loading -> state.copy(isYTMetaDataLoading = loading) }

    /**
     * Shared by the wiki and video lookups: one request per distinct address, each patching that
     * type's items in the state, with one loading flag covering the whole batch.
     */
    private fun fetchMetaData(
        items: List<StoriesEntity>,
        storyType: Int,
        metaDataUrl: (String?) -> String?,
        request: (String) -> Observable<Pair<String?, String?>>,
        loading: (StoriesState, Boolean) -> StoriesState
    ) {
        // Skips rows that already have a meta title or have no site, collapses rows that share an
        // address, and drops addresses for which the URL builder returns null.
        val pending = items.filter { it.metaTitle == null && it.site != null }.distinctBy { link(it) }
            .mapNotNull { story -> metaDataUrl(link(story))?.let { story to it } }
        // With nothing to look up, the loading flag is left as it is.
        if (pending.isEmpty()) return
        // Counts requests still outstanding. doFinally runs after success, error or disposal, and
        // the decrement happens under the ViewModel's lock because requests end on different io
        // threads; with 3 requests the flag clears only when the third ends.
        var left = pending.size
        _storiesState.update { loading(it, true) }
        pending.forEach { (story, url) ->
            disposables.add(
                request(url)
                    .subscribeOn(Schedulers.io())
                    .doFinally { synchronized(this) { if (--left == 0) _storiesState.update { loading(it, false) } } }
                    .subscribe(
                        { (title, description) ->
                            if (title == null) return@subscribe
                            // The stored rows of a site are renamed only when every item of that
                            // site in this batch has the same address. For example, /wiki/A and
                            // /wiki/B on one host patch only the state, so both articles are not
                            // given one title.
                            if (items.all { it.site != story.site || link(it) == link(story) }) {
                                storiesRepository.updateStories(story.site!!, title, description)
                            }
                            // The displayed items are matched by address and always patched, since
                            // toMetaData set each item's url from link().
                            updateItems(storyType) { _, item ->
                                if (item.url == link(story)) item.copy(title = title, description = description) else item
                            }
                        },
                        { error -> Logger.e(TAG, "meta data :: $error") }
                    )
            )
        }
    }

    // ─── Pager ───────────────────────────────────────────────────────────────

    fun updateCurrentItem(currentItem: Int) = _storiesState.update { it.copy(currentItem = currentItem) }

    /**
     * A card is viewed once shown: its stories (or the AI snapshot, with the deflected chats) are
     * marked, and the pro tip is read, so the next open shows the next one.
     */
    fun markAsViewed(kidEmail: String, storyType: Int) {
        // when checks its branches in order, so the AI snapshot never reaches the DATA_CARDS
        // branch. That card marks the deflected-chat rows too, since they only show there and
        // would otherwise keep the ring unseen.
        when (storyType) {
            STORY_AI_SNAPSHOT -> {
                storiesRepository.markSnapshotAsViewed(kidEmail)
                storiesRepository.markAsViewed(kidEmail, STORY_DEFLECTED_CHATS)
            }
            // The tip is marked read on IO so nextProTip moves on to another tip; the intro and
            // reminder cards mark nothing.
            STORY_PRO_TIP -> _storiesState.value.proTipMessage?.let { tip ->
                viewModelScope.launch(Dispatchers.IO) { proTipsRepository.markAsRead(tip) }
            }
            in DATA_CARDS -> storiesRepository.markAsViewed(kidEmail, storyType)
        }
        // Logged for every card type, including the intro and the reminder.
        Utils.logAnalyticsEvent(Params.STORIES_CARD_VIEWED, mapOf(STORY_TYPE to storyType))
    }

    /**
     * Toggles the tapped item's popup and closes every other one in the list, so at most one popup
     * per card is open.
     */
    fun toggleOpenLinkPopup(storyType: Int, index: Int) = updateItems(storyType) { i, item ->
        item.copy(isOpenUrlPopUpShown = i == index && !item.isOpenUrlPopUpShown)
    }

    /**
     * Closes only the given item and leaves the others as they are.
     */
    fun closeOpenLinkPopup(storyType: Int, index: Int) = updateItems(storyType) { i, item ->
        if (i == index) item.copy(isOpenUrlPopUpShown = false) else item
    }

    fun showWebsiteDialog(url: String) = _storiesState.update { it.copy(websiteUrlToShow = url) }

    fun hideWebsiteDialog() = _storiesState.update { it.copy(websiteUrlToShow = null) }

    fun showAiDeflectedInfoDialog() = _storiesState.update { it.copy(isAiDeflectedInfoDialogShown = true) }

    fun hideAiDeflectedInfoDialog() = _storiesState.update { it.copy(isAiDeflectedInfoDialogShown = false) }

    /**
     * The items of a list card.
     */
    fun getItems(state: StoriesState, storyType: Int): List<MetaDataVO> = when (storyType) {
        STORY_EDUCATIONAL -> state.metaDataEducationalList
        STORY_YOUTUBE -> state.metaDataYoutubeList
        STORY_GAMES -> state.metaDataGamesList
        // The activity snapshot card's items are the category rows built in saveStories.
        STORY_ACTIVITY_SNAPSHOT -> state.metaDataCategoryHitsList
        STORY_WIKI -> state.metaDataWikiList
        STORY_SOCIAL -> state.metaDataSocialList
        STORY_SEARCHES -> state.metaDataSearchesList
        // The AI snapshot card lists the deflected chats.
        STORY_AI_SNAPSHOT -> state.metaDataDeflectedChatsList
        else -> emptyList()
    }

    /**
     * Maps one card's items and writes them back. The activity-snapshot and AI cards fall to else
     * and the state stays unchanged, so popups and meta patches never apply to them.
     */
    private fun updateItems(storyType: Int, change: (Int, MetaDataVO) -> MetaDataVO) = _storiesState.update { state ->
        val items = getItems(state, storyType).mapIndexed(change)
        when (storyType) {
            STORY_EDUCATIONAL -> state.copy(metaDataEducationalList = items)
            STORY_YOUTUBE -> state.copy(metaDataYoutubeList = items)
            STORY_GAMES -> state.copy(metaDataGamesList = items)
            STORY_WIKI -> state.copy(metaDataWikiList = items)
            STORY_SOCIAL -> state.copy(metaDataSocialList = items)
            STORY_SEARCHES -> state.copy(metaDataSearchesList = items)
            else -> state
        }
    }

    /**
     * The feed shows the activity of the card's category next (Utils.getActivitiesFilter).
     */
    fun openActivities(categoryId: Int) {
        // A category id missing from CATEGORY_FILTERS passes null.
        Utils.setActivitiesFilter(CATEGORY_FILTERS[categoryId])
    }

    // ─── Tutorial and reminder ───────────────────────────────────────────────

    fun setStoriesOnBoarded() {
        Utils.setStoriesOnBoarded(true)
        Utils.logAnalyticsEvent(Params.TUTORIAL, null)
    }

    /**
     * Turns the daily reminder on: the alarm (and the receivers) and the stories notification
     * setting the alarm's receiver reads.
     */
    fun turnOnReminder(context: Context) {
        // Sets the alarm first, then the setting. loadStories reads the same setting to decide on
        // the reminder card, so the next load leaves that card out.
        reminderScheduler.setDailyReminders(context)
        Utils.setStoriesNotification(true)
        Utils.logAnalyticsEvent(Params.STORIES_REMINDER_TURN_ON, null)
    }

    fun logReminderMaybeLater() = Utils.logAnalyticsEvent(Params.STORIES_REMINDER_MAYBE_LATER, null)

    /**
     * The reminder notification's texts from remote config; an empty one keeps the app's own.
     */
    fun handleRemoteConfigData(title: String, description: String) {
        // Without an app context nothing is stored, because the fallback strings need one.
        val context = context ?: return
        // An empty remote value stores the bundled string instead; for example, a title of ""
        // stores R.string.stories_reminder_title.
        Config.putString(Params.STORIES_REMINDER_NOTIFICATION_TITLE, title.ifEmpty { context.getString(R.string.stories_reminder_title) }, context)
        Config.putString(
            Params.STORIES_REMINDER_NOTIFICATION_DESCRIPTION,
            description.ifEmpty { context.getString(R.string.stories_reminder_description) },
            context
        )
    }

    // ─── Pro tips ────────────────────────────────────────────────────────────

    /**
     * The app's own tips (English, version 0) until remote config brings a version.
     */
    fun initProTips(context: Context) {
        // Seeds only an empty table, so tips or read flags already stored are kept across calls.
        viewModelScope.launch(Dispatchers.IO) {
            if (proTipsRepository.getAllProTips().isNotEmpty()) return@launch
            context.resources.getStringArray(R.array.stories_pro_tips).forEach {
                proTipsRepository.insert(ProTipsEntity(tip = it, locale = DEFAULT_LOCALE, version = 0))
            }
        }
    }

    /**
     * Remote config's tips, "|"-separated per language, are stored when their version is newer
     * than the stored one; the newest version is the one shown.
     */
    fun storeProTips(version: String, en: String, es: String, fr: String) {
        // A version that is not a number is ignored before the database is touched.
        val newVersion = version.toIntOrNull() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Compared with the first row's version, which nextProTip also treats as the current
            // one. An empty table compares against -1, so any version from 0 up is stored.
            if (newVersion <= (proTipsRepository.getAllProTips().firstOrNull()?.version ?: -1)) return@launch
            // Older versions' rows stay in the table, and nextProTip filters by version. For
            // example, en "Tip A | Tip B||" stores two English tips.
            listOf(DEFAULT_LOCALE to en, "es" to es, "fr" to fr).forEach { (locale, tips) ->
                tips.split("|").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
                    proTipsRepository.insert(ProTipsEntity(tip = it, locale = locale, version = newVersion))
                }
            }
        }
    }

    /**
     * The oldest unread tip of the newest version in the app's language (else English); when all
     * are read they start over.
     */
    private fun nextProTip(): String? {
        val all = proTipsRepository.getAllProTips()
        // With no tips at all this returns null and the card shows no message.
        val version = all.firstOrNull()?.version ?: return null
        // Uses the app language only if the current version has a tip in it, and English
        // otherwise; for example, "de" with no German tips falls back to "en".
        val locale = Utils.getAppLocale().takeIf { locale -> all.any { it.version == version && it.locale == locale } }
            ?: DEFAULT_LOCALE
        val unread = { proTipsRepository.getUnreadProTips(locale).filter { it.version == version } }
        // When every tip of that version and language is read, all tips are reset to unread and
        // the query runs once more; if it is still empty, the result is null.
        val tips = unread().ifEmpty {
            proTipsRepository.markAllAsUnread()
            unread()
        }
        return tips.lastOrNull()?.tip
    }

    // ─── Analytics ───────────────────────────────────────────────────────────

    fun logStoriesOpen(kidEmail: String) = Utils.logAnalyticsEvent(Params.STORIES_OPEN, null)

    fun logStoriesContentClick(storyType: Int) =
        Utils.logAnalyticsEvent(Params.STORIES_CONTENT_CLICKED, mapOf(STORY_TYPE to storyType))

    fun logSnapshotClick(storyType: Int) = Utils.logAnalyticsEvent(Params.STORIES_SNAPSHOT_CLICK, mapOf(STORY_TYPE to storyType))

    fun logStoryProgressClick(kidEmail: String, previous: Int, new: Int) =
        Utils.logAnalyticsEvent(Params.STORIES_PROGRESS_CLICK, mapOf("previous" to previous, "new" to new))

    fun logNextButtonClicked(storyType: Int) = Utils.logAnalyticsEvent(Params.STORIES_NEXT_CLICK, mapOf(STORY_TYPE to storyType))

    fun logPreviousButtonClicked(storyType: Int) =
        Utils.logAnalyticsEvent(Params.STORIES_PREVIOUS_CLICK, mapOf(STORY_TYPE to storyType))

    fun logViewMoreClicked(storyType: Int) = Utils.logAnalyticsEvent(Params.STORIES_VIEW_MORE_CLICKED, mapOf(STORY_TYPE to storyType))

    fun logGoToActivityFeed() = Utils.logAnalyticsEvent(Params.STORIES_GO_TO_ACTIVITY_FEED, null)

    /**
     * Closing on the last card counts apart from closing earlier.
     */
    fun logStoriesDismissed() {
        val state = _storiesState.value
        // Counts as finishing only when currentItem is the last card's index. An empty card list
        // has lastIndex -1, which currentItem 0 never matches.
        val last = state.currentItem == state.storyCards.lastIndex
        Utils.logAnalyticsEvent(if (last) Params.STORIES_LAST_CARD_DISMISSED else Params.STORIES_DISMISSED, null)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending fetch and meta-data request, so no callback updates the state
        // after the ViewModel is cleared.
        disposables.clear()
    }

    companion object {
        private const val TAG = "StoriesVM"
        private const val STORY_TYPE = "story_type"
        private const val DEFAULT_LOCALE = "en"
        /**
         * The upper bound of the fetch window in days; it is a Long because coerceIn works on a
         * Long quotient of milliseconds.
         */
        private const val MAX_PAST_DAYS = 7L

        // Card types; the stored ones are the stories' storyType
        const val STORY_INTRO = 1
        const val STORY_EDUCATIONAL = 2
        const val STORY_YOUTUBE = 3
        const val STORY_GAMES = 4
        const val STORY_ACTIVITY_SNAPSHOT = 5
        const val STORY_WIKI = 6
        const val STORY_SOCIAL = 7
        const val STORY_PRO_TIP = 8
        const val STORY_REMINDER = 9
        const val STORY_SEARCHES = 11
        const val STORY_DEFLECTED_CHATS = 12
        /**
         * A display-only card type: no story row is stored with 16, because the snapshot has its
         * own table.
         */
        const val STORY_AI_SNAPSHOT = 16

        /**
         * The cards that show the kid's own stories.
         */
        val DATA_CARDS = setOf(
            STORY_EDUCATIONAL, STORY_YOUTUBE, STORY_GAMES, STORY_ACTIVITY_SNAPSHOT, STORY_WIKI, STORY_SOCIAL,
            STORY_SEARCHES, STORY_AI_SNAPSHOT
        )

        /**
         * The feed's category filter value per category id.
         */
        private val CATEGORY_FILTERS = mapOf(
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

        /**
         * The feed category of a list card, for its "view more".
         */
        val CARD_CATEGORIES = mapOf(
            STORY_EDUCATIONAL to Params.EDUCATIONAL_CATEGORY_ID,
            STORY_YOUTUBE to Params.VIDEOS_CATEGORY_ID,
            STORY_GAMES to Params.GAMES_CATEGORY_ID,
            STORY_WIKI to Params.WIKI_CATEGORY_ID,
            STORY_SOCIAL to Params.SOCIAL_CATEGORY_ID,
            STORY_SEARCHES to Params.SEARCHES_CATEGORY_ID
        )

        /**
         * An item's address: its site, with its path unless that is empty or a placeholder.
         */
        fun link(story: StoriesEntity): String? {
            // The path is trimmed. For example, site "example.com" with path " /a " gives
            // "example.com/a", and path "-" gives "example.com".
            val path = story.path?.trim().orEmpty()
            if (path.isEmpty() || path == "/" || path == "-") return story.site
            // A null site with a real path gives just the path.
            return story.site.orEmpty() + path
        }

        /**
         * The MediaWiki query for a wiki article's address (".../wiki/Title"), on the article's
         * host; null when it names no article.
         */
        fun wikiMetaDataUrl(link: String?): String? {
            // An empty sanitized address gives null.
            val url = sanitizeUrl(link).ifEmpty { return null }
            val parsed = URL(url)
            val title = parsed.path.substringAfter("/wiki/", "").ifEmpty { return null }
            return "${parsed.protocol}://${parsed.authority}/w/api.php?format=json&action=query&prop=extracts" +
                "&exintro=1&explaintext=1&redirects=1&titles=$title"
        }

        /**
         * The oEmbed query for a video's address, on the video's host.
         */
        fun youtubeMetaDataUrl(link: String?): String? {
            val url = sanitizeUrl(link).ifEmpty { return null }
            val parsed = URL(url)
            return "${parsed.protocol}://${parsed.authority}/oembed?format=json&url=" + URLEncoder.encode(url, "UTF-8")
        }
    }
}
