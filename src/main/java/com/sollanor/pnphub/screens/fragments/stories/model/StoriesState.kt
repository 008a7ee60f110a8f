/*
 * Holds a stories screen's whole display state as one immutable value: story cards, the selected
 * item, the kid's details, metadata lists per category, an AI chat snapshot, titles and counts per
 * type, and loading and dialog flags.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

/**
 * Every property has a default, so StoriesState() is a usable starting state and updates go
 * through the generated copy(). currentItem starts at -1, which is not a list index, and the
 * nullable fields start as null, which stays distinct from false or zero.
 */
data class StoriesState(
    val storyCards: List<Int> = emptyList(),
    val currentItem: Int = -1,
    val kidName: String? = null,
    val kidAvatarId: Int? = null,
    val showDeflectedOnly: Boolean = false,
    val isStoriesFetched: Boolean? = null,
    val storiesRefreshToken: Long? = null,
    val metaDataEducationalList: List<MetaDataVO> = emptyList(),
    val metaDataGamesList: List<MetaDataVO> = emptyList(),
    val metaDataWikiList: List<MetaDataVO> = emptyList(),
    val metaDataYoutubeList: List<MetaDataVO> = emptyList(),
    val metaDataSocialList: List<MetaDataVO> = emptyList(),
    val metaDataSearchesList: List<MetaDataVO> = emptyList(),
    val metaDataCategoryHitsList: List<MetaDataVO> = emptyList(),
    val metaDataConversationalAIList: List<MetaDataVO> = emptyList(),
    val metaDataDeflectedChatsList: List<MetaDataVO> = emptyList(),
    val aiSnapshotTitle: String? = null,
    val aiSnapshotTotalPrompts: Int = 0,
    val aiSnapshotDeflectedPrompts: Int = 0,
    val aiSnapshotUsagePatterns: List<AiChatUsagePattern> = emptyList(),
    val aiSnapshotUsageBreakdown: List<AiChatUsageBreakdown> = emptyList(),
    val isInSchoolPromptsEnabled: Boolean = false,
    val isOutsideSchoolPromptsEnabled: Boolean = false,
    val storyTitleByType: Map<Int, String> = emptyMap(),
    val viewMoreCountByType: Map<Int, Int> = emptyMap(),
    val proTipMessage: String? = null,
    val isMetaDataLoading: Boolean = false,
    val isYTMetaDataLoading: Boolean = false,
    val isAiDeflectedInfoDialogShown: Boolean = false,
    val websiteUrlToShow: String? = null,
)
