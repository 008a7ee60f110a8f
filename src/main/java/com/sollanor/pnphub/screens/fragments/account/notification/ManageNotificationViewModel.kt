/*
 * Keeps the rows of the notification settings screen in a StateFlow and reads and writes their
 * values. getNotificationSettings fetches the server values and builds the rows through
 * getNotificationList. onToggleChange routes a changed row by notificationID, either to local
 * storage and the reminder scheduler or through save to one of two server calls. updateRow
 * replaces the matching row in a new list, and isLoading is true while a server call runs. The
 * subscriptions from both getNotificationSettings and save sit in one CompositeDisposable that is
 * cleared in onCleared.
 */
package com.sollanor.pnphub.screens.fragments.account.notification

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.fragments.account.notification.model.ManageNotificationVO
import com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler
import com.sollanor.pnphub.screens.models.EmailSubscriptionRequest
import com.sollanor.pnphub.screens.models.NotificationSettingReq
import com.sollanor.pnphub.screens.models.NotificationSettingResponse
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The notification settings: flagged-activity pushes and the weekly activity e-mails live on the
 * server, the daily stories reminder on this device. A switch saves at once and goes back when
 * the save fails.
 */
@HiltViewModel
class ManageNotificationViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    /**
     * A new list is assigned on each change rather than mutating the old one. A StateFlow only
     * emits a value that is not equal to its current one.
     */
    private val _notificationList = MutableStateFlow<List<ManageNotificationVO>>(emptyList())
    val notificationList: StateFlow<List<ManageNotificationVO>> = _notificationList.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Reads the settings from the server; the rows of features the account lacks are left out.
     */
    fun getNotificationSettings() {
        // With no network it returns before isLoading is set, so the spinner never shows and the
        // current rows stay.
        if (!Utils.checkNoInternetAndShowToast()) return
        _isLoading.value = true
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().getNotificationSetting(Utils.getParentEmail() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    _isLoading.value = false
                    // Only a success of 1 replaces the rows; any other code keeps the current list
                    // and shows the error toast.
                    if (response.success == 1) {
                        _notificationList.value = getNotificationList(response.data)
                    } else {
                        showServerError()
                    }
                }, { error ->
                    Logger.e("ManageNotificationVM", "---getNotificationSettings::$error")
                    // The error path also clears isLoading, so the spinner stops on failure too.
                    _isLoading.value = false
                    showServerError()
                })
        )
    }

    private fun getNotificationList(data: NotificationSettingResponse.Data?): List<ManageNotificationVO> {
        // Rows are built in a fixed order: flagged content, story reminders, activity e-mails.
        val list = ArrayList<ManageNotificationVO>()
        // The flagged row appears only when Utils.isShowFlagged returns true. It is on when the
        // server sends 1; any other value, or null data, shows it off.
        if (Utils.isShowFlagged()) {
            list.add(
                ManageNotificationVO(
                    FLAGGED, context.getString(R.string.flagged_content),
                    context.getString(R.string.push_notifications_for_flagged), data?.flaggedNotification == 1
                )
            )
        }
        // The value of this row comes from the local setting, not from the server data.
        if (Utils.isActivityFeedEnabled()) {
            list.add(
                ManageNotificationVO(
                    STORIES, context.getString(R.string.story_reminders),
                    context.getString(R.string.story_reminders_description), Utils.isStoriesNotificationOn()
                )
            )
        }
        // Added in every case; with null data it shows off.
        list.add(
            ManageNotificationVO(
                ACTIVITY_EMAILS, context.getString(R.string.activity_emails),
                context.getString(R.string.activity_emails_description), data?.weeklyEmailSubscription == 1
            )
        )
        return list
    }

    /**
     * Shows the new value at once and saves it; notification carries the new isOn.
     */
    fun onToggleChange(notification: ManageNotificationVO) {
        // notification already carries the value the user just chose, not the old one.
        val isOn = notification.isOn
        when (notification.notificationID) {
            STORIES -> {
                // The stories setting is stored on the device and the daily reminders are set or
                // cancelled. No network is needed and there is nothing to roll back, so the row is
                // updated directly.
                Utils.setStoriesNotification(isOn)
                if (isOn) StoriesReminderScheduler().setDailyReminders(context)
                else StoriesReminderScheduler().cancelDailyReminders(context)
                Utils.logAnalyticsEvent(if (isOn) Params.NOTIFICATIONS_STORIES_ON else Params.NOTIFICATIONS_STORIES_OFF, null)
                updateRow(notification)
            }

            FLAGGED -> {
                val request = NotificationSettingReq().apply {
                    email = Utils.getParentEmail()
                    firebaseToken = Utils.getFirebaseID()
                    // The server expects 1 for on and 0 for off.
                    flaggedNotification = if (isOn) 1 else 0
                }
                // The analytics event is chosen here from the new value, but save logs it only
                // after the server accepts the change.
                save(notification, apiInterfaceManager.getApiInterface().setNotificationSetting(request),
                    if (isOn) Params.NOTIFICATIONS_FLAGGED_ON else Params.NOTIFICATIONS_FLAGGED_OFF)
            }

            ACTIVITY_EMAILS -> {
                val request = EmailSubscriptionRequest().apply {
                    email = Utils.getParentEmail()
                    weeklyEmailSubscription = if (isOn) 1 else 0
                }
                save(notification, apiInterfaceManager.getApiInterface().updateEmailSubscription(request),
                    if (isOn) Params.NOTIFICATIONS_ACTIVITY_EMAILS_ON else Params.NOTIFICATIONS_ACTIVITY_EMAILS_OFF)
            }
        }
    }

    private fun save(notification: ManageNotificationVO, call: Observable<SuccessResponse>, event: String) {
        // With no network it returns before updateRow, so the row in notificationList keeps its
        // old value.
        if (!Utils.checkNoInternetAndShowToast()) return
        // The old row is derived by flipping isOn back. For example, a switch turned on arrives
        // with isOn true, so previous has isOn false, and a failed save restores it to off.
        val previous = notification.copy(isOn = !notification.isOn)
        // The new value is shown before the call finishes, and is undone below if the call fails.
        updateRow(notification)
        _isLoading.value = true
        mCompositeDisposable.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    _isLoading.value = false
                    // A success of 1 keeps the new value and logs the event; any other code
                    // restores the previous row.
                    if (response.success == 1) {
                        Utils.logAnalyticsEvent(event, null)
                    } else {
                        updateRow(previous)
                        showServerError()
                    }
                }, { error ->
                    Logger.e("ManageNotificationVM", "---saveNotificationSetting::$error")
                    _isLoading.value = false
                    // A network or parsing error also restores the row and stops the spinner.
                    updateRow(previous)
                    showServerError()
                })
        )
    }

    private fun updateRow(notification: ManageNotificationVO) {
        // Rows are matched by notificationID. An ID with no matching row leaves the content
        // unchanged, so the StateFlow does not emit.
        _notificationList.value = _notificationList.value.map {
            if (it.notificationID == notification.notificationID) notification else it
        }
    }

    private fun showServerError() {
        // Uses the application context, so the toast can be shown from the view model without a
        // screen reference.
        Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending calls, so a late answer cannot update rows or show a toast after the
        // view model is gone.
        mCompositeDisposable.clear()
    }

    /**
     * onToggleChange has a branch for each of these three IDs and none for any other, so a row
     * with another ID changes nothing.
     */
    companion object {
        /** notificationID of each row. */
        const val FLAGGED = 0
        const val STORIES = 1
        const val ACTIVITY_EMAILS = 2
    }
}
