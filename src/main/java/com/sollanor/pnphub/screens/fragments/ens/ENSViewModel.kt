/*
 * Backs the school alerts screens: it fetches alerts for the stored parent email from the API
 * service, replaces the local notifications store with them, and reads them back as list items
 * with formatted dates. Results reach observers through the PublishSubject fields, so a screen
 * must subscribe before a request finishes or it misses the event. Marking an alert as read posts
 * to the API and, on success, starts a fresh fetch, which refills the store. The context is cast
 * to Activity for network checks, the soft input mode and the pop-up dialog, so it must be an
 * Activity. Analytics helpers send named events with Bundle parameters.
 */
package com.sollanor.pnphub.screens.fragments.ens

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.ViewModel

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.dao.NotificationsDao
import com.sollanor.pnphub.screens.dbManager.NotificationsManager
import com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO
import com.sollanor.pnphub.screens.fragments.ens.model.MarkNotificationAsReadRequest
import com.sollanor.pnphub.screens.fragments.ens.model.SchoolNotificationsResponse
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class ENSViewModel @Inject constructor(var context: Context) : ViewModel() {
    /**
     * Emits true after a successful fetch has been stored and false when the server's success
     * value is not 1. A network error is sent as onError, after which the subject emits nothing
     * more.
     */
    val ensAlertsResponse: PublishSubject<Boolean> = PublishSubject.create()
    private val markAsReadResponse: PublishSubject<Boolean> = PublishSubject.create()
    val updateAbsTitle: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Both requests share this container, and each new request clears it, which disposes whichever
     * call is still running.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun onCleared() {
        // Disposing, unlike clearing, also disposes at once anything added later.
        mCompositeDisposable?.dispose()
        super.onCleared()
    }

    fun getSchoolAlerts() {
        val parentEmail = Utils.getParentEmail(context)
        // A false result from the helper means the request must not run. Both this check and the
        // missing-email case return without any subject event.
        if (!Utils.checkNoInternetAndShowSnackBar((context as Activity)) || parentEmail == null) {
            return
        }
        // When the stored ENS flag is false, nothing is fetched.
        if (!Utils.getShowENS(context)) {
            return
        }

        val serviceInterface = Utils.getAPIService(context)
        mCompositeDisposable?.clear()
        // The call runs on the io scheduler and is observed on the main thread, so subject events
        // arrive on the main thread.
        mCompositeDisposable?.add(serviceInterface.getSchoolNotifications(parentEmail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ alertsResponse: SchoolNotificationsResponse ->
                    if (alertsResponse.success == 1) {
                        // Stores the alerts first and only then emits true, so observers that read
                        // the database see the new rows.
                        computeAlertsList(alertsResponse)
                    } else {
                        ensAlertsResponse.onNext(false)
                    }
                }, { t: Throwable ->
                    Logger.d("TOVM", "---TOVM handleError::$t")
                    ensAlertsResponse.onError(t)
                })
        )
    }

    /**
     * Sends a one-element id list. On success it refetches, so the store and unread count follow
     * the server.
     */
    fun markAsRead(alertId: Int) {
        if (!Utils.checkNoInternetAndShowSnackBar((context as Activity))) {
            return
        }
        val serviceInterface = Utils.getAPIService(context)
        val request = MarkNotificationAsReadRequest()
        val alertIdArray = ArrayList<Int>()
        alertIdArray.add(alertId)
        request.parentEmail = Utils.getParentEmail(context)
        request.alertIds = alertIdArray

        // This can cancel a fetch that is still running; the success path below starts a new one.
        mCompositeDisposable?.clear()
        mCompositeDisposable?.add(serviceInterface.markNotificationAsRead(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: SuccessResponse ->
                    if (response.success == 1) {
                        markAsReadResponse.onNext(true)
                        // getSchoolAlerts clears the container again, disposing this finished
                        // subscription before it adds the fetch.
                        getSchoolAlerts()
                    } else {
                        markAsReadResponse.onNext(false)
                    }
                }, { t: Throwable ->
                    Logger.d("TOVM", "---TOVM handleError:: $t")
                    markAsReadResponse.onError(t)
                })
        )

    }

    /**
     * Replaces the whole store: every row is cleared before the new list is written, so alerts
     * missing from the response disappear locally. A null data list leaves the store untouched but
     * still reports true.
     */
    private fun computeAlertsList(alertsResponse: SchoolNotificationsResponse) {
        alertsResponse.data?.let {
            val notificationsManager = NotificationsManager()
            notificationsManager.clearAllData()
            for (alert in it) {
                saveToDb(alert, notificationsManager)
            }
        }
        ensAlertsResponse.onNext(true)
    }

    /**
     * Copies each field one to one into a new row and hands it to the shared manager.
     */
    private fun saveToDb(alert: SchoolNotificationsResponse.Data, manager: NotificationsManager) {
        val notificationsDao = NotificationsDao()
        notificationsDao.alertId = alert.alertId
        notificationsDao.dateTime = alert.datetime
        notificationsDao.title = alert.title
        notificationsDao.message = alert.message
        notificationsDao.isRead = alert.isRead
        notificationsDao.email = alert.email
        notificationsDao.schoolName = alert.schoolName
        notificationsDao.emergency = alert.emergency
        manager.addNotification(notificationsDao)
    }

    /**
     * Keeps the order returned by NotificationsManager().notifications; no sorting happens here.
     */
    fun getAlertsFromDb(): ArrayList<ENSListVO> {
        val notificationsVOS: ArrayList<ENSListVO> = arrayListOf()
        val schoolAlertss = NotificationsManager().notifications
        for (schoolAlert in schoolAlertss) {
            notificationsVOS.add(convertDaoToVo(schoolAlert))
        }
        return notificationsVOS
    }

    private fun convertDaoToVo(schoolAlert: NotificationsDao): ENSListVO {
        return ENSListVO().apply {
            alertId = schoolAlert.alertId
            // datetime holds the short display text, while timeStamp keeps the raw seconds value
            // so getFormattedDateTime can format it later.
            datetime = getFormattedDate(schoolAlert.dateTime)
            timeStamp = schoolAlert.dateTime
            title = schoolAlert.title
            message = schoolAlert.message
            isRead = schoolAlert.isRead
            email = schoolAlert.email
            schoolname = schoolAlert.schoolName
            emergency = schoolAlert.emergency
        }
    }

    fun getUnreadNotificationsCount(): Int {
        // Counts what getLatestNotifications(true) returns; a null result counts as zero.
        return NotificationsManager().getLatestNotifications(true)?.size ?: 0
    }

    /**
     * The stored timestamp is in seconds and is multiplied by 1000 for Date, so 60 becomes 60000
     * milliseconds. The output is an English month abbreviation and a two-digit day in the device
     * time zone.
     */
    private fun getFormattedDate(timeStamp: Long): String {
        return try {
            val sdf = SimpleDateFormat("MMM dd", Locale.US)
            sdf.timeZone = TimeZone.getDefault()
            sdf.format(Date(timeStamp * 1000))
        } catch (e: NumberFormatException) {
            Logger.e("Utils", "NumberFormatException::$e")
            ""
        }
    }

    /**
     * Uses the same seconds-to-milliseconds step, with a pattern chosen by the device's 12/24-hour
     * setting.
     */
    fun getFormattedDateTime(timeStamp: Long): String {
        return try {
            val sdf = SimpleDateFormat(getDatePattern(), Locale.US)
            sdf.timeZone = TimeZone.getDefault()
            sdf.format(Date(timeStamp * 1000))
        } catch (e: NumberFormatException) {
            Logger.e("Utils", "NumberFormatException::$e")
            ""
        }
    }

    private fun getDatePattern(): String {
        return if (DateFormat.is24HourFormat(context)) {
            "MM/dd/yy, HH:mm"
        } else {
            "MM/dd/yy, hh:mm a"
        }
    }

    /**
     * The count variant is used only when at least one unread notification exists; zero gives the
     * plain title.
     */
    fun getScreenTitle(): String {
        val unreadCount = getUnreadNotificationsCount()
        return if (unreadCount > 0) {
            context.getString(R.string.school_alerts_count, unreadCount)
        } else {
            context.getString(R.string.school_alerts)
        }
    }

    fun getAlertDetails(alertId: Int): ENSListVO {
        val schoolAlert = NotificationsManager().getNotificationById(alertId)
        return convertDaoToVo(schoolAlert)
    }

    /**
     * Both the close icon and the button only dismiss the dialog. Its window is stretched to full
     * width and wraps its content height, has a transparent background and sits at the bottom of
     * the screen.
     */
    fun showNotificationSystemPopUp() {
        val mCustomDialog = Dialog(context, R.style.CustomDialog)
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = li.inflate(R.layout.dialog_notification_system_tool_tip, null, false)
        val btGotIt: Button = dialogView.findViewById(R.id.btn_got_it)
        val ivClose: ImageView = dialogView.findViewById(R.id.iv_close_dialog)
        Utils.setMetropolisSemiBold(context, btGotIt)
        ivClose.setOnClickListener {
            mCustomDialog.dismiss()
        }
        btGotIt.setOnClickListener {
            mCustomDialog.dismiss()
        }
        (context as Activity).window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mCustomDialog.setContentView(dialogView)
        val dialogWindow: Window = mCustomDialog.window!!
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        dialogWindow.setGravity(Gravity.BOTTOM)
        mCustomDialog.show()
    }

    /**
     * Only exactly 1 counts as emergency; any other value, such as 0 or 2, gets the non-emergency
     * label.
     */
    fun getAlertType(emergency: Int): String {
        return if (emergency == 1) {
            context.getString(R.string.emergency_alert)
        } else {
            context.getString(R.string.non_emergency_alert)
        }
    }

    //Analytics
    fun logEnsOnBoarded(){
        // Logs the event with no parameters.
        Utils.logAnalyticsEvent(context, "ens_onboarded", null)
    }

    fun logEnsListingLaunched(unreadCount: Int, launchedFrom: String){
        val bundle = Bundle()
        bundle.putInt("unread_count", unreadCount)
        bundle.putString("launched_from", launchedFrom)
        Utils.logAnalyticsEvent(context, "ens_listing_launched", bundle)
    }

    /**
     * The same bundle is logged twice: once under the generic detail event and once under a name
     * chosen by isEmergengy, where only 1 selects the emergency event.
     */
    fun logEnsDetailLaunched(alertType: String, wasUnread: Int, isEmergengy: Int){
        val bundle = Bundle()
        bundle.putString("alert_type", alertType)
        bundle.putInt("was_unread", wasUnread)
        Utils.logAnalyticsEvent(context, "ens_notification_detail_launched", bundle)

        val eventName = if (isEmergengy == 1) "ens_emergency_notification_launched" else "ens_non_emergency_notification_launched"
        Utils.logAnalyticsEvent(context, eventName, bundle)
    }
}
