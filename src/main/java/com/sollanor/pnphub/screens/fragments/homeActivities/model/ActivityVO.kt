/*
 * Immutable value holding one activity record. Every property has a default, so callers can set
 * only the fields they know, and copy() produces changed versions.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.model

import androidx.compose.ui.text.AnnotatedString

data class ActivityVO(
    val recordId: Int = 0,
    val aiChatId : String? = null,
    val type : String? = null,
    val reason : String? = null,
    val user : String? = null,
    val keyword : String? = null,
    val category : String? = null,
    val site : String? = null,
    val icon : String? = null,
    val path : String? = null,
    val timestampMillis : Long = 0L,
    val timestampSecs : Long = 0L,
    val hostname : String? = null,
    val kind : String? = null,
    val profileId : Int? = 0,
    val isYTTitleFetched: Boolean = false,
    val title : String? = null,
    val annotatedTitle : AnnotatedString = AnnotatedString(""),
    val avatarId : Int = 0,
    val feedTag : Int = 0,
    val accessType : Int = 0,
    val formattedTime : String?= null,
    val name: String? = null
)
