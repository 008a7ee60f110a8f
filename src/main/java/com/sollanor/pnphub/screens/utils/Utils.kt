/*
 * Collects app-wide helpers: typed getters and setters over saved settings for the session, server
 * address, account features, time zone and app state, followed by UI and system helpers. Each
 * getter supplies the value it returns when its key was never written, so callers get false, 0, an
 * empty string or null. Most helpers read the app context on every call, while those taking a
 * context use the one they are given. A saved base path reaches requests only after initBasePath
 * copies it into Params.
 */
package com.sollanor.pnphub.screens.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.activities.BaseActivity
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Shared helpers. Session values and flags live in the default preferences through [Config],
 * under the keys in [Params], read with the application context from [AppGlobalConfig].
 */
object Utils {
    /**
     * This is in milliseconds, like Params.ONE_HOUR itself, which getTimeZoneOffset divides a
     * millisecond offset by; isActivityCacheStale compares elapsed milliseconds with it.
     */
    private const val ACTIVITY_CACHE_MAX_AGE = Params.ONE_HOUR
    private const val CONVERSATIONAL_AI_ENABLED = "conversational_ai_enabled"
    private const val SHOW_SCHEDULED_OFF_TIME = "show_scheduled_off_time"
    private const val SHOW_ENS = "show_ens"

    private val context: Context?
        get() = AppGlobalConfig.getContext()

    //------------------------------------------------------------------------------ Session

    fun getToken(): String = Config.getString(Params.TOKEN, "", context) ?: ""

    /**
     * Whether null is stored or nothing at all, getToken still reads back an empty string through
     * its default and its elvis fallback.
     */
    fun setToken(token: String?) = Config.putString(Params.TOKEN, token, context)

    fun getParentAccessToken(): String = Config.getString(Params.PARENT_ACCESS_TOKEN, "", context) ?: ""

    fun setParentAccessToken(token: String?) = Config.putString(Params.PARENT_ACCESS_TOKEN, token, context)

    /**
     * Unlike the access token, a missing refresh token reads as null, so callers must test for
     * null and not for empty.
     */
    fun getParentRefreshToken(): String? = Config.getString(Params.PARENT_REFRESH_TOKEN, null, context)

    fun setParentRefreshToken(token: String?) = Config.putString(Params.PARENT_REFRESH_TOKEN, token, context)

    fun getParentEmail(): String? = Config.getString(Params.PARENT_EMAIL_ID, null, context)

    fun setParentEmail(email: String?) = Config.putString(Params.PARENT_EMAIL_ID, email, context)

    fun getParentId(): Int = Config.getInt(Params.PARENT_ID, 0, context)

    fun setParentId(parentId: Int) = Config.putInt(Params.PARENT_ID, parentId, context)

    /**
     * An account never given a type counts as a school parent without pause, so
     * isSchoolParentWithPause is false for it.
     */
    fun getParentType(): Int = Config.getInt(Params.PARENT_TYPE, Params.SCHOOL_PARENT_WITHOUT_PAUSE, context)

    fun setParentType(parentType: Int) = Config.putInt(Params.PARENT_TYPE, parentType, context)

    fun isSchoolParentWithPause(): Boolean = getParentType() == Params.SCHOOL_PARENT_WITH_PAUSE

    fun getLoggedInVia(): Int = Config.getInt(Params.LOGGED_IN_VIA, Params.LOGGED_IN_PASSWORD, context)

    fun setLoggedInVia(loggedInVia: Int) = Config.putInt(Params.LOGGED_IN_VIA, loggedInVia, context)

    /**
     * Made once per install and kept, so the server sees the same device id on every login.
     */
    fun getUUID(context: Context?): String {
        var uuid = Config.getString(Params.PREF_UNIQUE_ID, null, context)
        // An empty saved id counts as missing and is replaced as well.
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            // The id is saved before returning, so later calls read this same id instead of making
            // a new one.
            Config.putString(Params.PREF_UNIQUE_ID, uuid, context)
        }
        return uuid
    }

    /**
     * SHA-256 of the session token and the device id, in lower-case hex.
     */
    fun getHash(context: Context?): String {
        // Token and id are joined with no separator and encoded as UTF-8, the default of
        // toByteArray; the id uses the context passed in, while the token uses the app context.
        val digest = MessageDigest.getInstance("SHA-256").digest((getToken() + getUUID(context)).toByteArray())
        // Each byte becomes two zero-padded hex digits, counted from 256 when negative: -1 gives
        // "ff" and 10 gives "0a", for 64 characters in all.
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun getFirebaseID(): String? = Config.getString(Params.FIREBASE_ID, null, context)

    fun setFirebaseID(firebaseId: String?) = Config.putString(Params.FIREBASE_ID, firebaseId, context)

    //------------------------------------------------------------------------------ Server address

    var isShowStubResponses: Boolean
        get() = Config.getBoolean(Params.SHOW_STUB_RESPONSES, false, context)
        set(value) = Config.putBoolean(Params.SHOW_STUB_RESPONSES, value, context)

    /**
     * The "basepath" setting: a path such as [Params.BASE_PATH_V5], or a whole URL.
     */
    fun getBasePath(): String = Config.getString(Params.BASE_PATH_, null, context) ?: Params.BASE_PATH_V5

    /**
     * This only saves the value; Params.BASE_URL and Params.BASE_PATH change when initBasePath
     * next runs.
     */
    fun setBasePath(basePath: String?) = Config.putString(Params.BASE_PATH_, basePath, context)

    /**
     * Turns the base path setting into the full URL Retrofit needs. A path is put after
     * [Params.BASE_URL]; a whole URL is taken as it is, and its host becomes [Params.BASE_URL].
     */
    fun initBasePath() {
        val basePath = getBasePath()
        val url = Uri.parse(basePath)
        // A value with both a scheme and a host counts as a whole URL; a bare path such as /api/
        // has neither.
        if (url.scheme != null && url.authority != null) {
            Params.BASE_URL = url.scheme + "://" + url.authority
            Params.BASE_PATH = basePath
        } else {
            // Trailing slashes on the host are trimmed, so a path starting with / meets it at one
            // slash, while a path without one is joined straight on. BASE_URL holds its current
            // value here, which may have been set by an earlier whole-URL setting.
            Params.BASE_PATH = Params.BASE_URL.trimEnd('/') + basePath
        }
    }

    fun getClusterUrl(): String? = Config.getString(Params.CLUSTER_URL, null, context)

    fun setClusterUrl(clusterUrl: String?) = Config.putString(Params.CLUSTER_URL, clusterUrl, context)

    fun getGoApiHost(): String = Config.getString(Params.GO_API_HOST, "", context) ?: ""

    fun setGoApiHost(goApiHost: String?) = Config.putString(Params.GO_API_HOST, goApiHost, context)

    /**
     * The default interface of the screen's [BaseActivity]'s [com.sollanor.pnphub.di.ApiInterfaceManager].
     */
    fun getAPIService(context: Context?): ApiInterface {
        // Walks through each ContextWrapper's base context until a BaseActivity appears; with a
        // null context, or with no BaseActivity in the chain, first() throws
        // NoSuchElementException.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<BaseActivity>().first()
        return activity.apiInterfaceManager.getApiInterface()
    }

    //------------------------------------------------------------------------------ Account features

    fun isActivityFeedEnabled(): Boolean = Config.getBoolean(Params.IS_ACTIVITY_FEED_ENABLED, false, context)

    fun setActivityFeedEnabled(enabled: Boolean) = Config.putBoolean(Params.IS_ACTIVITY_FEED_ENABLED, enabled, context)

    fun isHideRules(): Boolean = Config.getBoolean(Params.HIDE_RULES, false, context)

    fun setHideRules(hideRules: Boolean) = Config.putBoolean(Params.HIDE_RULES, hideRules, context)

    fun isShowFlagged(): Boolean = Config.getBoolean(Params.SHOW_FLAGGED, false, context)

    fun setShowFlagged(showFlagged: Boolean) = Config.putBoolean(Params.SHOW_FLAGGED, showFlagged, context)

    fun isKidsMapped(): Boolean = Config.getBoolean(Params.KIDS_MAPPED, false, context)

    fun setKidsMapped(kidsMapped: Boolean) = Config.putBoolean(Params.KIDS_MAPPED, kidsMapped, context)

    fun isConversationalAIEnabled(): Boolean = Config.getBoolean(CONVERSATIONAL_AI_ENABLED, false, context)

    fun setConversationalAIStatus(enabled: Boolean) = Config.putBoolean(CONVERSATIONAL_AI_ENABLED, enabled, context)

    fun isMonitoringNoticesEnabled(): Boolean = Config.getBoolean(Params.MONITORING_NOTICES, false, context)

    fun setMonitoringNoticesEnabled(enabled: Boolean) = Config.putBoolean(Params.MONITORING_NOTICES, enabled, context)

    fun isMonitoringNoticesUnread(): Boolean = Config.getBoolean(Params.MONITORING_NOTICES_UNREAD, false, context)

    fun setMonitoringNoticesUnread(unread: Boolean) = Config.putBoolean(Params.MONITORING_NOTICES_UNREAD, unread, context)

    fun showScheduledOffTime(): Boolean = Config.getBoolean(SHOW_SCHEDULED_OFF_TIME, false, context)

    fun setShowScheduledOffTime(show: Boolean) = Config.putBoolean(SHOW_SCHEDULED_OFF_TIME, show, context)

    fun getShowENS(context: Context?): Boolean = Config.getBoolean(SHOW_ENS, false, context)

    //------------------------------------------------------------------------------ Time zone and days

    /**
     * The schedules' time zone as saved: an offset in hours such as "-5.0", or null before one is set.
     */
    fun getTimeZone(): String? = Config.getString(Params.ACCOUNT_TIMEZONE, null, context)

    /**
     * The offset is stored as text, so getTimeZone returns the same string, for instance "-5.0",
     * and not a number.
     */
    fun setTimeZone(timeZone: String?) = Config.putString(Params.ACCOUNT_TIMEZONE, timeZone, context)

    /**
     * The device's current offset from UTC, in hours.
     */
    fun getTimeZoneOffset(): Double = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / Params.ONE_HOUR.toDouble()

    /**
     * Only the exact values listed get a name; getTimeZoneOffset counts daylight saving, so
     * Eastern summer time, -4.0, would come back as "UTC-4.0".
     */
    fun getTimeZoneLabel(context: Context?, value: Double): String {
        // Any other value, including a fractional offset, gets no name: 5.5 gives "UTC5.5", and
        // positive offsets carry no plus sign.
        val label = when (value) {
            -10.0 -> R.string.tz_hawaii
            -9.0 -> R.string.tz_alaska
            -8.0 -> R.string.tz_pacific
            -7.0 -> R.string.tz_mountain
            -6.0 -> R.string.tz_central
            -5.0 -> R.string.tz_eastern
            0.0 -> R.string.tz_gmt
            else -> return "UTC$value"
        }
        // A named zone gives an empty string when the context is null, while an unnamed zone still
        // returns its UTC text.
        return context?.getString(label) ?: ""
    }

    /**
     * Day name in English, French or Spanish to 0 (Sunday) .. 6 (Saturday); -1 when unknown.
     */
    fun getWeekday(context: Context?, day: String?): Int {
        // Surrounding spaces are dropped first; a null day gives -1.
        val name = day?.trim() ?: return -1
        // English names are tried before French and then Spanish, each matched against the enum
        // constant names while ignoring case, and the first match wins.
        return Params.Weekdays.values().firstOrNull { it.name.equals(name, true) }?.weekday
            ?: Params.Weekdays_fr.values().firstOrNull { it.name.equals(name, true) }?.weekday
            ?: Params.Weekdays_es.values().firstOrNull { it.name.equals(name, true) }?.weekday
            ?: -1
    }

    //------------------------------------------------------------------------------ App state

    fun isCarouselDisplayed(): Boolean = Config.getBoolean(Params.IS_CAROUSEL_DISPLAYED, false, context)

    fun setCarouselDisplayed(displayed: Boolean) = Config.putBoolean(Params.IS_CAROUSEL_DISPLAYED, displayed, context)

    fun getIgnoreVersion(): String? = Config.getString(Params.IGNORE_VERSION, null, context)

    fun setIgnoreVersion(version: String?) = Config.putString(Params.IGNORE_VERSION, version, context)

    /**
     * Only the language code of the first configured locale is used, so a French-Canadian setup
     * gives "fr"; with a null context the language of the JVM default locale is used instead.
     */
    fun getDeviceLocale(context: Context?): String =
        context?.resources?.configuration?.locales?.get(0)?.language ?: Locale.getDefault().language

    fun hasAppLocaleStored(): Boolean = Config.contains(Params.APP_LOCALE, context)

    fun setAppLocale(locale: String?) = Config.putString(Params.APP_LOCALE, locale, context)

    /**
     * With no saved choice, this falls back to the device language from getDeviceLocale.
     */
    fun getAppLocale(): String = Config.getString(Params.APP_LOCALE, null, context) ?: getDeviceLocale(context)

    fun getSessionStartTime(): Long = Config.getLong(Params.SESSION_START_TIME, 0L, context)

    fun logSessionStartTime() = Config.putLong(Params.SESSION_START_TIME, System.currentTimeMillis(), context)

    fun getExternalLink(): String? = Config.getString(Params.EXTERNAL_LINK, null, context)

    fun setExternalLink(link: String?) = Config.putString(Params.EXTERNAL_LINK, link, context)

    fun getActivitiesFilter(): String? = Config.getString(Params.ACTIVITIES_FILTER, null, context)

    fun setActivitiesFilter(filter: String?) = Config.putString(Params.ACTIVITIES_FILTER, filter, context)

    /**
     * Never fetched means a last time of 0, so the cache counts as stale. The test is strict:
     * exactly 60 minutes is fresh and 61 is stale, while a clock set back gives a negative gap
     * that reads as fresh.
     */
    fun isActivityCacheStale(): Boolean =
        System.currentTimeMillis() - Config.getLong(Params.ACTIVITY_LAST_FETCH_TIME, 0L, context) > ACTIVITY_CACHE_MAX_AGE

    fun setActivityLastFetchTime() = Config.putLong(Params.ACTIVITY_LAST_FETCH_TIME, System.currentTimeMillis(), context)

    fun getAIChatLastEvictionTime(): Long = Config.getLong(Params.AI_CHAT_LAST_EVICTION, 0L, context)

    fun setAIChatLastEvictionTime(time: Long) = Config.putLong(Params.AI_CHAT_LAST_EVICTION, time, context)

    fun isDeflectedActivityOnboarded(): Boolean = Config.getBoolean(Params.DEFLECTED_ACTIVITY_ONBOARDED, false, context)

    /**
     * Takes no argument and can only write true; the sites warning setters below work the same
     * way.
     */
    fun setDeflectedActivityOnboarded() = Config.putBoolean(Params.DEFLECTED_ACTIVITY_ONBOARDED, true, context)

    fun isBlockedSitesWarningShown(): Boolean = Config.getBoolean(Params.BLOCKED_SITES_WARNING, false, context)

    fun setBlockedSitesWarningAsRead() = Config.putBoolean(Params.BLOCKED_SITES_WARNING, true, context)

    fun isAllowedSitesWarningShown(): Boolean = Config.getBoolean(Params.ALLOWED_SITES_WARNING, false, context)

    fun setAllowedSitesWarningAsRead() = Config.putBoolean(Params.ALLOWED_SITES_WARNING, true, context)

    fun isStoriesOnBoarded(): Boolean = Config.getBoolean(Params.IS_STORIES_ON_BOARDED, false, context)

    fun setStoriesOnBoarded(onBoarded: Boolean) = Config.putBoolean(Params.IS_STORIES_ON_BOARDED, onBoarded, context)

    /**
     * RebootReceiver reads this after boot and sets the daily reminder again only while it is
     * true; it reads false until a value is saved.
     */
    fun isStoriesNotificationOn(): Boolean = Config.getBoolean(Params.STORIES_NOTIFICATION, false, context)

    fun setStoriesNotification(on: Boolean) = Config.putBoolean(Params.STORIES_NOTIFICATION, on, context)

    fun getStoriesReminderTitle(): String = Config.getString(Params.STORIES_REMINDER_NOTIFICATION_TITLE, "", context) ?: ""

    fun getStoriesReminderDescription(): String =
        Config.getString(Params.STORIES_REMINDER_NOTIFICATION_DESCRIPTION, "", context) ?: ""

    fun setUserLastEngagement() = Config.putLong(Params.USER_ENGAGEMENT, System.currentTimeMillis(), context)

    /**
     * There is no analytics service behind the app: events go to the debug logs.
     */
    fun logAnalyticsEvent(eventName: String, params: Map<String, Any>?) {
        // The map's toString is appended straight after the name, so "open" with {screen=home}
        // logs "open{screen=home}", and a null map logs the name alone.
        Logger.d("Analytics", eventName + (params ?: ""))
    }

    //------------------------------------------------------------------------------ UI helpers

    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun isOnline(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetworkInfo is null when no network is active, which also counts as offline.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * True when online; when offline, shows a toast and returns false.
     */
    fun checkNoInternetAndShowToast(): Boolean {
        // Uses the app context, so it works without an activity.
        if (isOnline(context)) return true
        // With no app context the message is null and nothing shows; false is still returned.
        showToast(context, context?.getString(R.string.no_internet_connection))
        return false
    }

    /**
     * True when online; when offline, shows a snackbar on the activity and returns false.
     */
    fun checkNoInternetAndShowSnackBar(activity: Activity?): Boolean {
        // Connectivity is checked with the activity, or with the app context when the activity is
        // null.
        if (isOnline(activity ?: context)) return true
        // A null activity shows no snackbar but still returns false.
        activity?.findViewById<android.view.View>(android.R.id.content)?.let {
            Snackbar.make(it, R.string.no_internet_connection, Snackbar.LENGTH_LONG).show()
        }
        return false
    }

    fun clearNotifications(context: Context?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }

    /**
     * Patterns.EMAIL_ADDRESS must match the whole string; a null or empty value is false without
     * running the matcher.
     */
    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun setAutoTransition(view: ConstraintLayout) {
        // Records the layout's current state and animates the next changes to it, so call this
        // before changing the constraints.
        TransitionManager.beginDelayedTransition(view, AutoTransition())
    }

    /**
     * Applies the system sans-serif family in bold; no font file is loaded from resources.
     */
    fun setMetropolisSemiBold(context: Context?, textView: TextView?) {
        textView?.typeface = Typeface.create("sans-serif", Typeface.BOLD)
    }

    fun setMetropolisMedium(context: Context?, textView: TextView?) {
        textView?.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    @Suppress("DEPRECATION")
    fun createProgressDialog(context: Context?, message: String): ProgressDialog? {
        // Returns null for a null context, so callers must allow for having no dialog.
        if (context == null) return null
        return ProgressDialog(context).apply {
            setMessage(message)
            // Back cannot close this dialog; the caller shows it and can end it through
            // hideLoadingScreen.
            setCancelable(false)
        }
    }

    fun hideLoadingScreen(dialog: ProgressDialog?) {
        if (dialog?.isShowing == true) dialog.dismiss()
    }

    fun dialogSimpleAlert(context: Context?, message: String) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun hideSoftKeyBoard(activity: Activity?) {
        // With no focused view there is no window token, so the method returns and the keyboard
        // stays as it is.
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun applyWebViewSettings(settings: WebSettings) {
        // These settings let pages run scripts and use web storage; overview mode with a wide
        // viewport fits the page to the screen width.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
    }

    fun sendEmail(context: Context?, emailId: String?, subject: String?) {
        // A null address gives a bare mailto: with no recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (emailId ?: "")))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK is set on both intents because the context need not be an activity; a null
        // context starts nothing.
        context?.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun getAppVersion(context: Context?): String? = try {
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
    } catch (e: Exception) {
        null
    }

    fun redirectToGooglePlay(context: Context?) {
        val packageName = context?.packageName ?: return
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: android.content.ActivityNotFoundException) {
            // When no app handles market links, this opens the store's web page instead; a failure
            // at this step is not caught.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
