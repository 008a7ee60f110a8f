/*
 * Two composables render AppRatingsUtil's yes/no ratings dialog and feedback dialog with sample
 * text and no-op callbacks, so clicks and dismissal do nothing.
 */
@file:JvmName("AppRatingsUtilKt")

package com.sollanor.pnphub.screens.appRatings

import androidx.compose.runtime.Composable

@Composable
fun PreviewRatingsYesNoDialog(){
    AppRatingsUtil.RatingsYesNoDialog(
        title = "Are you Glad",
        posBtnText = "Yeah!",
        negBtnText = "Maybe later",
        posBtnClicked = {},
        negBtnClicked = {},
        dismissDialog = {}
    )
}

@Composable
fun PreviewFeedbackDialog(){
    // An empty message with an onMessageChange that ignores input keeps the shown message blank.
    AppRatingsUtil.FeedbackDialog(
        message = "",
        onMessageChange = {},
        posBtnClicked = {},
        negBtnClicked = {},
        dismissDialog = {}
    )
}
