/*
 * Decides whether the app-rating prompt is due and shows it as a ComposeView added over the
 * activity's content view. The prompt is a three-step state machine held in remembered Compose
 * state. HELPFUL moves to RATE on yes or to FEEDBACK on no, and each final answer or a dismissal
 * removes the view. Answers go to AppRatingViewModel: Rate now saves the rating info and opens the
 * Play Store, and Send saves the typed feedback. The version stamp in Config is written as soon as
 * dialogShowRatings runs, so that version counts as prompted however the prompt ends.
 */
package com.sollanor.pnphub.screens.appRatings

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.TextInputField
import com.sollanor.pnphub.ui.theme.HomeTheme

/**
 * The app-rating prompt: "helpful?" first; yes asks for a Play Store rating, no asks for feedback.
 * It is shown at most once per app version.
 */
object AppRatingsUtil {

    /**
     * The prompt's pages; HELPFUL is the first.
     */
    private enum class Step { HELPFUL, RATE, FEEDBACK }

    /**
     * True when ratings are enabled (true if the flag is unset) and the stored version differs
     * from the current one, e.g. nothing stored yet gives null, which differs, so the prompt
     * shows.
     */
    fun showRatingsPopUp(activity: Activity): Boolean =
        Config.getBoolean(Params.RATINGS_ENABLED, true, activity) &&
            Config.getString(Params.LAST_RATED_VERSION, null, activity) != Utils.getAppVersion(activity)

    /**
     * Adds the prompt over the activity's content; it removes itself when answered.
     */
    fun dialogShowRatings(activity: Activity, appRatingVM: AppRatingViewModel) {
        // Written before anything is shown, so a dismissal or the early return below still counts
        // as the prompt for this version.
        Config.putString(Params.LAST_RATED_VERSION, Utils.getAppVersion(activity), activity)
        // Without a content view no prompt appears, but the version is already stored.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val composeView = ComposeView(activity)
        // Removing the ComposeView disposes its composition, and with it the remembered step and
        // message.
        val close = { content.removeView(composeView) }
        composeView.setContent {
            HomeTheme {
                // remember keeps the step across recompositions; changing it swaps the dialog in
                // place within the same view.
                var step by remember { mutableStateOf(Step.HELPFUL) }
                // The typed feedback is kept here and passed down, so FeedbackDialog holds no
                // state of its own.
                var message by remember { mutableStateOf("") }
                when (step) {
                    // Yes and No here only change the step; a dismissal closes the whole prompt.
                    Step.HELPFUL -> RatingsYesNoDialog(
                        title = stringResource(R.string.are_you_finding_the_app_helpful),
                        posBtnText = stringResource(R.string.yes),
                        negBtnText = stringResource(R.string.no),
                        posBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_APP_HELPFUL, null)
                            step = Step.RATE
                        },
                        negBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_APP_NOT_HELPFUL, null)
                            step = Step.FEEDBACK
                        },
                        dismissDialog = close
                    )
                    // Rate now saves the rating info before the store opens and then closes; Not
                    // now only logs and closes.
                    Step.RATE -> RatingsYesNoDialog(
                        title = stringResource(R.string.would_you_rate_us),
                        posBtnText = stringResource(R.string.rate_now),
                        negBtnText = stringResource(R.string.not_now),
                        posBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_USER_AGREED_TO_RATE, null)
                            appRatingVM.saveAppRatingInfo(activity)
                            Utils.redirectToGooglePlay(activity)
                            close()
                        },
                        negBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_USER_DENIED_TO_RATE, null)
                            close()
                        },
                        dismissDialog = close
                    )
                    // Send saves the current message through saveAppFeedback and closes at once;
                    // the result on getFeedbackResponse is not observed here.
                    Step.FEEDBACK -> FeedbackDialog(
                        message = message,
                        onMessageChange = { message = it },
                        posBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_FEEDBACK_SUBMITTED, null)
                            appRatingVM.saveAppFeedback(activity, message)
                            close()
                        },
                        negBtnClicked = {
                            Utils.logAnalyticsEvent(Params.ANALYTICS_RATINGS_FEEDBACK_CANCELLED, null)
                            close()
                        },
                        dismissDialog = close
                    )
                }
            }
        }
        // Added last, after setContent; addView appends it, so it is drawn above the existing
        // content.
        content.addView(composeView)
    }

    @Composable
    fun RatingsYesNoDialog(
        title: String,
        posBtnText: String,
        negBtnText: String,
        posBtnClicked: () -> Unit,
        negBtnClicked: () -> Unit,
        dismissDialog: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = dismissDialog,
            title = { Text(text = title, color = colorResource(R.color.title_color)) },
            confirmButton = {
                TextButton(onClick = posBtnClicked) {
                    Text(text = posBtnText, color = colorResource(R.color.colorPrimary))
                }
            },
            dismissButton = {
                TextButton(onClick = negBtnClicked) {
                    Text(text = negBtnText, color = colorResource(R.color.description_color))
                }
            },
            containerColor = colorResource(R.color.white)
        )
    }

    /**
     * Send stays off until something is typed.
     */
    @Composable
    fun FeedbackDialog(
        message: String,
        onMessageChange: (String) -> Unit,
        posBtnClicked: () -> Unit,
        negBtnClicked: () -> Unit,
        dismissDialog: () -> Unit
    ) {
        // The check uses isNotBlank, so text made only of spaces also keeps Send disabled.
        AlertDialog(
            onDismissRequest = dismissDialog,
            title = { Text(text = stringResource(R.string.tell_us_how_we_can_do_better), color = colorResource(R.color.title_color)) },
            text = {
                Column(modifier = Modifier.padding(top = 8.dp)) {
                    TextInputField(
                        text = message,
                        placeholderText = stringResource(R.string.your_feedback),
                        onTextChange = onMessageChange,
                        maxLength = 500
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = posBtnClicked, enabled = message.isNotBlank()) {
                    Text(text = stringResource(R.string.send), color = colorResource(R.color.colorPrimary))
                }
            },
            dismissButton = {
                TextButton(onClick = negBtnClicked) {
                    Text(text = stringResource(R.string.cancel), color = colorResource(R.color.description_color))
                }
            },
            containerColor = colorResource(R.color.white)
        )
    }
}
