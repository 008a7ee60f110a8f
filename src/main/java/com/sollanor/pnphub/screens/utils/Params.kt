/*
 * Holds the app's shared constants in one object: string keys, integer codes, URL parts and small
 * enums that other code reads by name instead of by literal. Almost every member is a compile-time
 * const, so its value is copied into each place that uses it. The exceptions are read at run time.
 * BASE_PATH and BASE_URL are mutable static fields. PASSWORD_REGEX is built once when the object
 * initializes. The enums tie entry names to drawable resource ids or weekday numbers. Nothing here
 * calls anything else, so no call order matters; only the values and their distinctness do.
 */
package com.sollanor.pnphub.screens.utils

import com.sollanor.pnphub.R

/**
 * Being an object, this is a single instance. Reading a const member does not initialize it,
 * because the value is already inlined at the call site. The first read of BASE_PATH, BASE_URL or
 * PASSWORD_REGEX does initialize it. Changing any const value needs every module that uses it to
 * be recompiled, since each keeps its own copy.
 */
object Params {
    const val APP_DISPLAY_THEME = "app_display_theme"
    /**
     * Integer codes 0 and 1 for two API generations. Nothing in this object links them to the
     * BASE_PATH strings below, which cover three versions.
     */
    const val API_V3 = 0
    const val API_V4 = 1
    /**
     * The control levels are not listed in numeric order: NO_CONTROL is 0, RESTRICTED_CONTROL 1,
     * FULL_CONTROL 2 and CUSTOM_CONTROL 3. A numeric comparison therefore ranks CUSTOM above FULL.
     * Each value is distinct, which is all that an equality check needs.
     */
    const val FULL_CONTROL = 2
    const val RESTRICTED_CONTROL = 1
    const val NO_CONTROL = 0
    const val CUSTOM_CONTROL = 3

    /**
     * These are two separate 0/1 pairs, and SHOW_PAUSE_STATE and PAUSE_ALL share the value 0. A
     * bare Int holding 0 or 1 carries no sign of which pair it came from, so the meaning depends
     * on where it is read.
     */
    const val SHOW_PAUSE_STATE = 0
    const val HIDE_PAUSE_STATE = 1
    const val PAUSE_ALL = 0
    const val UNPAUSE_ALL = 1
    const val GO_API_HOST = "go_api_host"
    /**
     * The value holds the full scheme separator "://", so a host name can be appended directly
     * with no extra characters.
     */
    const val HTTP_PROTOCOL = "http://"
    /**
     * Each versioned path begins and ends with a slash. A host with no trailing slash and an
     * endpoint name with no leading slash therefore join without doubled or missing separators, as
     * in host + BASE_PATH_V5 + "endpoint".
     */
    const val BASE_PATH_V3 = "/parents/application/v3/"
    const val BASE_PATH_V4 = "/parents/application/v4/"
    const val BASE_PATH_V5 = "/parents/application/v5/"
    /**
     * BASE_PATH_, with the trailing underscore, is a key string "basepath". It is different from
     * BASE_PATH just below, which holds a path itself.
     */
    const val BASE_PATH_ = "basepath"

    @JvmField
    var BASE_PATH = BASE_PATH_V5
    const val HIDE_RULES = "hide_rules"

    const val FIREBASE_ID = "firebaseid"
    const val CLUSTER_URL = "clusterurl"

    /**
     * Kept as a String so that the leading zeros of "001" survive. As an Int it would be just 1.
     */
    const val DEBUG_VERSION = "001"
    /**
     * 60 * 60 * 1000 is computed in Int, giving 3,600,000 milliseconds, and is then widened to
     * Long. This product is well under Int's limit of about 2.1 billion. A span such as 1,000
     * hours (3.6 billion) written the same way would overflow before toLong ran.
     */
    const val ONE_HOUR = (60 * 60 * 1000).toLong()
    const val DISABLE_DURATION = "disableduration"
    const val SHOW_OFF_TIME_POPUP = "showofftimepopup"
    /**
     * Another 0/1 pair, with WITHOUT_PAUSE at 0 and WITH_PAUSE at 1. It uses the same numbers as
     * the pause pairs above, so the value alone cannot show which pair is meant.
     */
    const val SCHOOL_PARENT_WITHOUT_PAUSE = 0

    const val SCHOOL_PARENT_WITH_PAUSE = 1

    // Account-related
    const val ACCOUNT_CHANGE_PASSWORD = "account_change_password"
    const val ACCOUNT_MANAGE_NOTIFICATION = "account_manage_notification"
    const val ACCOUNT_TIMEZONE_CHANGE = "account_timezone_change"
    const val ACCOUNT_FAQS = "account_faqs"
    const val ACCOUNT_LANGUAGE_CHANGED_TO_ENGLISH = "account_language_changed_to_english"
    const val ACCOUNT_LANGUAGE_CHANGED_TO_FRENCH = "account_language_changed_to_french"
    const val ACCOUNT_LANGUAGE_CHANGED_TO_SPANISH = "account_language_changed_to_spanish"
    const val ACCOUNT_PARENT_RESOURCES = "account_parent_resources"
    const val ACCOUNT_MONITORING_NOTICES = "account_monitoring_notices"

    // Login-related
    const val LOGIN_MODE_NORMAL = 0
    const val LOGIN_MODE_SEND_LINK = 1
    const val LOGIN_MODE_FORGOT_PASSWORD = 2
    const val LOGIN_MODE_FLAGGED_ACTIVITIES = 4
    const val LOGIN_MODE_OFFLINE_SCHEDULES = 6
    const val LOGIN_MODE_ACTIVITIES = 9
    const val LOGIN_MODE_OPEN_LINK = 8
    const val LOGIN_MODE_RULES = 10
    const val LOGIN_MODE_PAUSE = 11
    const val LOGIN_MODE_ACCOUNT = 12
    const val LOGIN_MODE_STORIES = 13
    const val LOGIN_MODE_STORIES_REMINDER = 14

    const val APP_TIMEZONE = "app_timezone"
    const val MESSAGE_ID_EMAIL_NOT_FOUND = "email_not_found"
    const val MESSAGE_ID_INVALID_PASSWORD = "invalid_password"
    /**
     * The neighbouring message ids are short snake_case tokens, but this value is a whole English
     * sentence. Any equality check against it depends on every character, including the "24hrs"
     * spelling and the final period.
     */
    const val MESSAGE_ID_LOGIN_DISABLED =
        "Too many failed attempts. Login disabled for 24hrs. Reset your password."
    const val MESSAGE_ID_SITE_CONFLICT = "site_conflict_warning"
    const val BLOCKED_SITES_WARNING = "blocked_sites_warning"
    const val ALLOWED_SITES_WARNING = "allowed_sites_warning"
    const val MESSAGE_ID_INVALID_EMAIL_PASSWORD = "invalid_email_or_password"

    /**
     * The privacy and terms URLs below are built from this const with string templates. Kotlin
     * allows that inside const val because the join happens at compile time, so each result is a
     * fixed string from the start.
     */
    const val BASE_PROD_URL = "https://www.parentportal.example"
    const val PRIVACY_POLICY_URL = "$BASE_PROD_URL/privacy?home"
    const val TERMS_OF_SERVICE_URL = "$BASE_PROD_URL/website-terms?home"
    /**
     * The value ends in an open domain= query parameter, with sz=64 set before it. A complete
     * request needs a domain name appended after this prefix.
     */
    const val GET_FAVICON_URL = "https://www.google.com/s2/favicons?sz=64&domain="

    const val HOME = "home"
    const val INTRO = "intro"
    /**
     * Not a const, because a Regex is an object; it is compiled once, when Params first
     * initializes. Each lookahead scans from the start: one requires a digit, one a lowercase
     * ASCII letter and one an uppercase ASCII letter, anywhere in the text. The pattern .{6,} then
     * requires at least six characters, none of them a line break. With matches(), "abC12x"
     * passes, while "abcde1" fails because it has no uppercase letter.
     */
    val PASSWORD_REGEX = "(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,}".toRegex()
    const val EXTERNAL_LINK = "externalLink"


    /**
     * Each entry's path holds a drawable resource id from R, not a file path.
     * default_school_device and avatar_1 both hold R.drawable.avatar_1, so looking an entry up
     * from that id is ambiguous. valueOf accepts only the exact lowercase entry names, such as
     * "avatar_3"; any other string throws IllegalArgumentException. The trailing comma after
     * avatar_9 is legal Kotlin.
     */
    enum class Avatars(val path: Int) {

        default_school_device(R.drawable.avatar_1), avatar_1(R.drawable.avatar_1), avatar_2(R.drawable.avatar_2), avatar_3(
            R.drawable.avatar_3
        ),
        avatar_4(R.drawable.avatar_4), avatar_5(R.drawable.avatar_5), avatar_6(R.drawable.avatar_6), avatar_7(
            R.drawable.avatar_7
        ),
        avatar_8(R.drawable.avatar_8), avatar_9(R.drawable.avatar_9),
    }

    /**
     * Seven of the eight entries point to a drawable named exactly like the entry. timeoff_bedtime
     * points to bedtime_icon instead, so a resource name cannot be built from the entry name for
     * that one. valueOf needs the names as spelled here, including timeoff_turqoise.
     */
    enum class TimeOffs(val path: Int) {
        timeoff_green(R.drawable.timeoff_green),
        timeoff_lemon(R.drawable.timeoff_lemon),
        timeoff_orange(R.drawable.timeoff_orange),
        timeoff_pink(R.drawable.timeoff_pink),
        timeoff_purple(R.drawable.timeoff_purple),
        timeoff_turqoise(R.drawable.timeoff_turqoise),
        timeoff_yellow(R.drawable.timeoff_yellow),
        timeoff_bedtime(R.drawable.bedtime_icon);
    }

    /**
     * The numbers run from 0 for Sunday to 6 for Saturday. Because the entries are declared in
     * that order, each number also equals the entry's ordinal. java.util.Calendar numbers Sunday
     * as 1, so a Calendar.DAY_OF_WEEK value must have 1 subtracted to match. For example,
     * Calendar.WEDNESDAY is 4 and becomes 3 here.
     */
    enum class Weekdays(val weekday: Int) {
        Sunday(0),
        Monday(1),
        Tuesday(2),
        Wednesday(3),
        Thursday(4),
        Friday(5),
        Saturday(6)
    }

    /**
     * French names with the same numbering, so an entry here and the Weekdays entry with the same
     * weekday value name the same day. For example, Mercredi and Wednesday are both 3. Looking up
     * by number works across the three enums, but looking up by name does not.
     */
    enum class Weekdays_fr(val weekday: Int) {
        Dimanche(0),
        Lundi(1),
        Mardi(2),
        Mercredi(3),
        Jeudi(4),
        Vendredi(5),
        Samedi(6)
    }

    /**
     * Spanish names with the same numbering. Miércoles and Sábado are identifiers with accented
     * letters, which Kotlin accepts. Their name values and valueOf use those exact characters, so
     * "Miercoles" without the accent throws instead of matching.
     */
    enum class Weekdays_es(val weekday: Int) {

        Domingo(0),
        Lunes(1),
        Martes(2),
        Miércoles(3),
        Jueves(4),
        Viernes(5),
        Sábado(6)
    }

    const val IGNORE_VERSION = "ignoreversion"

    /**
     * Like BASE_PATH, this is a mutable static field shared by all readers, and it starts equal to
     * BASE_PROD_URL. PRIVACY_POLICY_URL and TERMS_OF_SERVICE_URL were fixed from BASE_PROD_URL at
     * compile time, so they do not follow later assignments to this field.
     */
    @JvmField
    var BASE_URL = BASE_PROD_URL

    // User-related
    const val TOKEN = "token"
    const val USER_ONBOARDED = "user_onboarded"
    const val PARENT_EMAIL_ID = "parentemailid"
    const val PARENT_ID = "parentid"
    const val PARENT_TYPE = "parenttype"
    const val KIDS_MAPPED = "kids_mapped"
    const val LOGIN_MODE = "loginmode"
    const val LINK_DATA = "link_data"

    const val KID_EMAIL = "kidEmail"
    const val PREF_UNIQUE_ID = "prefuniqueid"
    const val NEW_USER = "newuser"
    const val ACCOUNT_TIMEZONE = "timezone"
    const val APP_LOCALE = "applocale"
    const val LOCALE_CHANGE_FROM_APP = "locale_changed_from_app"
    const val PAST_DAYS = "past_days"

    // Final value or constants
    const val BLOCKED_CATEGORY_ID = 1
    const val CONVERSATIONAL_AI_ID = 2
    const val EDUCATIONAL_CATEGORY_ID = 3
    const val GAMES_CATEGORY_ID = 4
    const val SEARCHES_CATEGORY_ID = 5
    const val SITES_CATEGORY_ID = 6
    const val SOCIAL_CATEGORY_ID = 7
    const val VIDEOS_CATEGORY_ID = 8
    const val WIKI_CATEGORY_ID = 9
    const val OTHER_CATEGORY_ID = 10
    const val FEED_COUNT = 50
    const val PRO_TIP = "pro_tip"
    const val PRO_TIP_EMPTY = "pro_tip_empty"
    const val TUTORIAL = "tutorial"
    const val MONITORING_NOTICES = "monitoring_notices"
    const val MONITORING_NOTICES_UNREAD = "monitoring_notices_unread"
    const val FLAGGED_FETCHED_NEW_PAGE = "flagged_fetched_new_page"
    const val ACTIVITY_FEED_FETCHED_NEW_PAGE = "activity_feed_fetched_new_page"
    const val ACTIVITY_FEED_RETRY = "activity_feed_retry"
    const val ACTIVITY_FEED_SEARCH = "activity_feed_search"
    const val ACTIVITY_FEED_FLAGGED = "activity_feed_flagged"
    const val ACTIVITY_FEED_SELECT_CATEGORY_BLOCKED = "activity_feed_select_category_blocked"
    const val ACTIVITY_FEED_SELECT_CATEGORY_EDUCATIONAL = "activity_feed_select_category_educational"
    const val ACTIVITY_FEED_SELECT_CATEGORY_GAMES = "activity_feed_select_category_games"
    const val ACTIVITY_FEED_SELECT_CATEGORY_SEARCHES = "activity_feed_select_category_searches"
    const val ACTIVITY_FEED_SELECT_CATEGORY_SITES = "activity_feed_select_category_sites"
    const val ACTIVITY_FEED_SELECT_CATEGORY_SOCIAL = "activity_feed_select_category_social"
    const val ACTIVITY_FEED_SELECT_CATEGORY_VIDEOS = "activity_feed_select_category_videos"
    const val ACTIVITY_FEED_SELECT_CATEGORY_WIKI = "activity_feed_select_category_wiki"
    const val ACTIVITY_FEED_SELECT_CATEGORY_OTHERS = "activity_feed_select_category_others"
    const val ACTIVITY_FEED_SELECT_CATEGORY_CONVERSATIONAL_AI = "activity_feed_select_category_conversational_ai"
    const val ACTIVITY_FEED_CONVERSATIONAL_AI = "activity_feed_conversational_ai"
    const val SHOW_RULES_POPUP = "show_rules_popup"
    const val SELECTED_FLAGGED_PROFILES = "selected_flagged_profiles"
    const val ACTIVITY_SNAPSHOT = "activity_snapshot"
    const val SELECTED_FLAGGED_UNASSIGNED = "selected_flagged_unassigned"
    const val SELECTED_ACTIVITY_FEED_PROFILES = "selected_activity_feed_profiles"
    const val SELECTED_ACTIVITY_FEED_UNASSIGNED = "selected_activity_feed_unassigned"
    const val IS_ACTIVITY_FEED_ENABLED = "is_activity_feed_enabled"
    const val WEEKLY_EMAIL_SUBSCRIPTION = "weekly_email_subscription"
    const val DAILY_REMINDER = "daily_reminder"
    const val ACTIVITY_LAST_FETCH_TIME = "activity_last_fetch_time"
    const val FLAGGED_NOTIFICATION = "flagged_notification"
    const val ACTIVITIES_FILTER = "activitiesfilter"
    const val FLAGGED_UNREAD_COUNT = "flagged_unread_count"
    const val FLAGGED_LATEST_TIME = "flagged_latest_time"
    const val NOTIFICATION_RECEIVED = "notification_received"
    const val AI_CHAT_LAST_EVICTION = "ai_chat_last_eviction"

    const val UP_PUSH_FLAGGED_ENABLED = "push_flagged_enabled"
    const val UP_PAUSE_ENABLED = "pause_enabled"
    const val UP_IS_FLAGGED_ENABLED = "is_flagged_enabled"
    const val UP_FID = "fid"
    const val UP_PARENTAL_CONTROL = "parental_control"

    const val USER_ENGAGEMENT = "user_engagement"
    const val IS_LOGIN_VIA_DYNAMIC_LINK = "login_via_dynamic_link"
    const val LOGGED_IN_VIA = "logged_in_via"
    /**
     * Five distinct codes from 0 to 4, listed out of numeric order: the welcome email is 0, the
     * weekly email 1, the dynamic link 2, the access code 3 and the password 4.
     */
    const val LOGGED_IN_WEEKLY_EMAIL = 1
    const val LOGGED_IN_WELCOME_EMAIL = 0
    const val LOGGED_IN_DYNAMIC_LINK = 2
    const val LOGGED_IN_ACCESS_CODE = 3
    const val LOGGED_IN_PASSWORD = 4

    // Email link form
    const val LOGIN_FORGOT_PASSWORD = "login_forgot_password"
    const val LOGIN_EMAIL_VERIFICATION_PENDING = "login_email_verification_pending"
    const val LOGIN_WITH_MAGIC_LINK = "login_with_magic_link"
    const val LOGIN_WITH_DYNAMIC_LINK = "login_with_dynamic_link"
    const val LOGIN_SEND_ME_LINK = "login_send_me_a_link"
    const val LOGIN_REFRESH_DL_BUTTON_CLICK = "login_refresh_dl_button_click"
    const val PARENT_ACCESS_TOKEN = "parent_access_token"
    const val PARENT_REFRESH_TOKEN = "parent_refresh_token"

    // Login forms
    const val LOGIN_TYPE_PASSWORD = "password" // When user directly enters the password
    /**
     * The LOGIN_WITH_* values differ from the LOGIN_TYPE_* values; for example, "login_with_otp"
     * versus "otp". The two groups compare unequal and cannot stand in for each other.
     */
    const val LOGIN_WITH_OTP = "login_with_otp"
    const val LOGIN_WITH_PASSWORD = "login_with_password"
    const val LOGIN_TYPE_OTP = "otp"
    const val LOGIN_TYPE_DYNAMIC_LINK_TOKEN = "dynamic_link_token"
    const val LOGIN_TYPE_MAGIC_LINK_TOKEN = "magic_link_token"

    const val INFO_TYPE_ALL = "all"
    const val INFO_TYPE_DEVICE = "devices"
    const val SHOW_STUB_RESPONSES = "show_stub_responses"


    const val F_INSTANT_ACCESS_EMAIL = "instant_access_email"
    const val F_INSTANT_ACCESS_LINK_BUTTON_CLICKED = "f_instant_access_link_button_clicked"
    const val F_INSTANT_ACCESS_LINK_SUCCESS_RESPONSE = "f_instant_access_link_success_response"
    const val F_FORGOT_PASSWORD_CLICKED = "f_forgot_password_clicked"
    const val F_USE_PASSWORD_BUTTON_CLICKED = "f_use_password_button_clicked"
    /**
     * The value shortens DYNAMIC_LINK to "dl", as the other dynamic-link names below also do. A
     * search by value needs the short form.
     */
    const val F_APP_OPEN_VIA_INSTANT_ACCESS_DYNAMIC_LINK =
        "f_app_open_via_instant_access_dl"

    const val F_ACCESS_CODE_HOME_SCREEN = "f_access_code_home_screen"
    const val F_ACCESS_CODE_LOGIN_SUCCESS = "f_access_code_login_success"
    const val F_ACCESS_CODE_PAGE_OPENED = "f_access_code_page_opened"
    const val F_ACCESS_CODE_CAROUSEL_PAGE_OPENED = "f_access_code_carousel_page_opened"

    const val F_DYNAMIC_LINK_HOME_SCREEN = "f_dl_home_screen"
    const val F_DYNAMIC_LINK_LOGIN_SUCCESS = "f_dl_login_success"
    const val F_DYNAMIC_LINK_CAROUSEL_PAGE_OPENED = "f_dl_carousel_page_opened"

    const val F_WELCOME_PAGE_OPENED = "f_welcome_page_opened"
    const val F_WELCOME_PAGE_GET_STARTED = "f_welcome_page_get_started"
    const val F_WELCOME_EMAIL_HOME_SCREEN = "f_welcome_email_home_screen"
    const val F_WELCOME_EMAIL_LOGIN_SUCCESS = "f_welcome_email_login_success"
    const val F_WELCOME_EMAIL_APP_OPEN_VIA_DYNAMIC_LINK =
        "f_welcome_email_app_open_via_dl"
    const val F_WELCOME_EMAIL_CAROUSEL_PAGE_OPENED =
        "f_welcome_email_carousel_page_opened"

    const val F_WEEKLY_EMAIL_CAROUSEL_PAGE_OPENED =
        "f_weekly_email_carousel_page_opened"
    const val F_WEEKLY_EMAIL_HOME_SCREEN = "f_weekly_email_home_screen"
    const val F_WEEKLY_EMAIL_LOGIN_SUCCESS = "f_weekly_email_login_success"
    const val F_WEEKLY_EMAIL_APP_OPEN_VIA_DYNAMIC_LINK =
        "f_weekly_email_app_open_via_dl"

    const val F_PASSWORD_HOME_SCREEN = "f_password_home_screen"
    const val F_PASSWORD_LOGIN_SUCCESS = "f_password_login_success"
    const val F_PASSWORD_CAROUSEL_PAGE_OPENED = "f_password_carousel_page_opened"

    const val F_LINK_EXPIRED_DETECTED = "f_link_expired_detected"
    const val F_LINK_EXPIRED_REFRESHED = "f_link_expired_refreshed"
    const val F_LINK_EXPIRED_SCREEN_DISPLAYED = "f_link_expired_screen_displayed"

    const val IS_CAROUSEL_DISPLAYED = "is_carousel_displayed"

    const val CARD_TYPE = "card_type"
    const val TOTAL_CARDS = "total_cards"
    const val CURRENT_CARD = "current_card"
    const val CLICKED_CARD = "clicked_card"

    //FID sources
    const val F_SOURCE = "source"
    const val F_WEEKLY_EMAIL = "weekly_email"
    const val F_WELCOME_EMAIL = "welcome_email"

    //utm sources
    const val UTM_WELCOME_EMAIL = "welcome-email"
    const val UTM_WEEKLY_EMAIL = "weekly-email-report"
    const val UTM_INSTANT_ACCESS = "instant-access-email"
    const val UTM_FORGOT_PASSWORD = "forgot-password-email"

    const val ANDROID = "android"

    //Logout
    const val LOGOUT = "logout"

    //App pages
    const val OPEN_HOME_SCREEN = "open_home_screen"
    const val OPEN_ACTIVITY_FEED = "open_activity_feed"
    const val OPEN_FLAGGED = "open_flagged"
    const val OPEN_ACCOUNT = "open_account"
    const val OPEN_MORE = "open_more"
    const val OPEN_PAUSE = "open_pause"
    const val OPEN_RULES = "open_rules"
    const val OPEN_OFFLINE_SCHEDULES = "open_offline_schedules"
    const val OPEN_LINK = "open_link"
    const val OPEN_HELP = "open_help"
    const val SHOW_FLAGGED = "show_flagged"

    //Flagged
    const val ACTION_DRAWER = 0
    const val ACTION_PROFILES = 1


    //OffLine Schedules
    const val TIME_OFF_RESUME = "timeoff_resume"
    const val TIME_OFF_STOP = "timeoff_stop"
    const val TIME_OFF_SCHOOL_DEVICE_CLICKED = "timeoff_school_device_clicked"


    //Tech Errors
    const val ERROR_API_RESPONSE = "error_api_response"
    const val ERROR_SCHOOL_DEVICE_NOT_MAPPED = "error_school_device_not_mapped"
    const val ERROR_FEED_API_RESPONSE_TIME = "error_feed_api_response_time"

    //Accessibility
    const val ACCESSIBILITY_ENABLED = "accessibility_enabled"
    const val VOICEOVER_ENABLED = "voiceover_enabled"

    //Offline schedules analytics
    const val ANALYTICS_TIMEOFF_CREATE_NEW_CLICKED = "timeoff_create_new_clicked"
    const val ANALYTICS_TIMEOFF_CREATE_BEDTIME_CLICKED = "timeoff_create_bedtime_clicked"
    const val ANALYTICS_TIMEOFF_CUSTOM_CREATED = "timeoff_custom_created"
    const val ANALYTICS_TIMEOFF_MODIFIED = "timeoff_modified"
    const val ANALYTICS_TIMEOFF_DELETED = "timeoff_deleted"
    const val ANALYTICS_TIMEOFF_LONG_PRESS = "timeoff_long_press"
    const val ANALYTICS_TIMEOFF_LONG_PRESS_DISABLE = "timeoff_long_press_disable"
    const val ANALYTICS_TIMEOFF_LONG_PRESS_ENABLE = "timeoff_long_press_enable"
    const val ANALYTICS_TIMEOFF_LONG_PRESS_DELETE = "timeoff_long_press_delete"
    const val ANALYTICS_TIMEOFF_LONG_PRESS_RESUME = "timeoff_long_press_resume"
    const val ANALYTICS_TIMEOFF_LONG_PRESS_STOP = "timeoff_long_press_stop_early"
    const val ANALYTICS_TIMEOFF_BEDTIME_CREATED = "timeoff_bedtime_created"
    const val ANALYTICS_TIMEOFF_SD_PROFILE_CLICKED = "timeoff_school_device_profile_clicked"

    //API params and values
    const val ANALYTICS_HOME_SCREEN = "home_screen"
    const val ANALYTICS_ERROR_MESSAGE = "error_message"
    const val ANALYTICS_ENDPOINT = "endpoint"
    const val ANALYTICS_RESPONSE_TIME = "response_time"
    const val ANALYTICS_STATUS_CODE = "status_code"
    const val ANALYTICS_REQUEST_HEADER = "request_headers"
    const val ANALYTICS_REQUEST_PARAMS = "request_params"
    const val ANALYTICS_EMAIL = "email"
    const val ANALYTICS_PARENT_ID = "parent_id"
    const val ANALYTICS_DEVICE_COUNT = "device_count"
    const val ANALYTICS_ENABLE = "enable"
    const val ANALYTICS_DOMAIN_NAME = "domain_name"
    const val ANALYTICS_CATEGORY_NAME = "category_name"
    const val ANALYTICS_LAUNCHED_FROM = "launched_from"
    const val ANALYTICS_PAUSE_FROM = "pause_from"
    const val ANALYTICS_LOGOUT = "logout"
    const val ANALYTICS_CLUSTER = "cluster"
    const val ANALYTICS_FIREBASE_ID = "home_firebase_id"
    const val ANALYTICS_PARENT_TYPE = "parent_type"
    const val ANALYTICS_CUSTOM_DAYS = "custom_days"
    const val ANALYTICS_PAUSE_INTERNET = "pause_internet_v3"
    const val ANALYTICS_PUSH_NOTIFICATION = "push_notification"
    const val ANALYTICS_PAUSE_STATUS = "pause_status"
    const val ANALYTICS_PAUSE_TYPE = "pause_type"
    const val ANALYTICS_URL = "url"
    /**
     * These on/off values are lowercase strings, not Booleans, so they go wherever a text value is
     * expected.
     */
    const val ANALYTICS_OFF = "off"
    const val ANALYTICS_ON = "on"

    //Funnel analytics
    const val ANALYTICS_F_TIMEOFF_SD_SELECTED = "funnel_school_device_selected"
    const val ANALYTICS_F_TIMEOFF_MODULE_CLICK = "funnel_timeoff_module_clicked"
    const val ANALYTICS_F_TIMEOFF_BEDTIME_SWITCH_ENABLED = "funnel_switch_enabled_bedtime"
    const val ANALYTICS_F_TIMEOFF_BEDTIME_CREATE_CLICK =
        "funnel_bedtime_timeoff_create_clicked"
    const val ANALYTICS_F_TIMEOFF_BEDTIME_CREATED = "funnel_bedtime_timeoff_created"
    const val ANALYTICS_F_TIMEOFF_CUSTOM_CREATE_CLICK =
        "funnel_custom_timeoff_create_clicked"
    const val ANALYTICS_F_TIMEOFF_CUSTOM_CREATED = "funnel_custom_timeoff_created"
    const val ANALYTICS_F_TIMEOFF_CUSTOM_SWITCH_ENABLED = "funnel_switch_enabled_custom"
    const val ANALYTICS_ACTIVE_TIMEOFF_PAUSED = "active_timeoff_paused"

    // Custom UI
    const val EDUCATIONAL = "educational"
    const val GAMING = "gaming"
    const val STREAMING_MEDIA = "streaming_media"
    const val CONVERSATIONAL_AI = "conversational_ai"
    const val SOCIAL = "social"
    const val SEARCHES = "searches"
    const val YOUTUBE = "youtube"
    const val WIKI = "wiki"
    const val BLOCKED = "blocked"
    const val MISC = "misc"
    const val RULES = "category_name"
    const val RULES_ADD_WL_SITE = "rules_add_wl_site"
    const val RULES_ADD_BL_SITE = "rules_add_bl_site"
    const val RULES_CATEGORY_UNCATEGORIZED = "rules_category_uncategorized"
    const val RULES_CATEGORY_SOCIAL = "rules_category_social"
    const val RULES_CATEGORY_STREAMING_MEDIA = "rules_category_streaming_media"
    const val RULES_CATEGORY_HEALTH_AND_DRUGS = "rules_category_health_and_drugs"
    const val RULES_CATEGORY_HATE = "rules_category_hate"
    const val RULES_CATEGORY_EXPLICIT_CONTENT = "rules_category_explicit_content"
    const val RULES_CATEGORY_NETWORK_MISUSE = "rules_category_network_misuse"
    const val RULES_CHANGE = "change"
    const val RULES_CATEGORY_CHANGE = "rules_category_change"
    const val RULES_SEARCH = "rules_search"
    const val RULES_SECTION = "rulesSection"
    /**
     * Lowercase verbs "add" and "remove". String equality in Kotlin is case-sensitive, so "Add"
     * would not match SITES_ACTION_ADD.
     */
    const val SITES_ACTION_ADD = "add"
    const val SITES_ACTION_REMOVE = "remove"
    const val SIDE_MENU = "sideMenu"

    // UI labels
    const val FILTERED = 1
    const val UNFILTERED = 2
    const val IGNORED = 3
    const val NEWLY_DISCOVERED = 0

    //Push notifications
    const val NOTIFICATION_TYPE = "notification_type"
    const val NOTIFICATION_DATA = "notification_data"
    /**
     * The notification type values mix camelCase ("openRules", "offlineScheduleIntro") with plain
     * lowercase ("flagged"). Equality is case-sensitive, so "openrules" would not equal
     * NOTIFICATION_TYPE_RULES.
     */
    const val NOTIFICATION_TYPE_RULES = "openRules"
    const val NOTIFICATION_TYPE_PAUSE = "openPause"
    const val NOTIFICATION_TYPE_FLAGGED = "flagged"
    const val NOTIFICATION_TYPE_ACCOUNT = "openAccount"
    const val NOTIFICATION_TYPE_ACTIVITIES = "openActivities"
    const val NOTIFICATION_TYPE_OPEN_EXTERNAL_LINK = "openExternalLink"
    const val NOTIFICATION_TYPE_STORIES = "openStories"
    const val NOTIFICATION_TYPE_TIME_OFF_INTRO = "offlineScheduleIntro"

    const val REFRESH_HOME_RECEIVER = "refresh_home_receiver"

    //Stories
    const val IS_STORIES_ON_BOARDED = "is_stories_on_boarded"
    const val STORIES_ENABLED = "stories_enabled"
    const val RATINGS_ENABLED = "ratings_enabled"
    const val RATINGS_SHOWN_FROM_OFFLINE_SCHEDULES = "ratings_shown_from_offline_schedules"
    const val RATINGS_SHOWN_FROM_ACTIVITY_FEED = "ratings_shown_from_activity_feed"
    const val LAST_RATED_VERSION = "last_rated_version"
    const val STORIES_OPEN = "stories_open"
    const val STORIES_GO_TO_ACTIVITY_FEED = "stories_go_to_activity_feed"
    const val STORIES_NEXT_CLICK = "stories_next_click"
    const val STORIES_PREVIOUS_CLICK = "stories_previous_click"
    const val STORIES_PROGRESS_CLICK = "stories_progress_click"
    const val STORIES_VIEW_MORE_CLICKED = "stories_view_more_clicked"
    const val STORIES_DISMISSED = "stories_dismissed"
    const val STORIES_COMPLETED = "stories_completed"
    const val STORIES_SNAPSHOT_CLICK = "stories_snapshot_click"
    const val DEFLECTED_ACTIVITY_ONBOARDED = "deflected_activity_onboarded"
    const val STORIES_LAST_FETCH = "stories_last_fetch"
    const val STORIES_LAST_CARD_DISMISSED = "stories_last_card_dismissed"
    const val STORIES_REMINDER_COUNT = "stories_reminder_count"
    const val STORIES_REMINDER_MAYBE_LATER = "stories_reminder_maybe_later"
    const val STORIES_REMINDER_TURN_ON = "stories_reminder_turn_on"
    const val STORIES_CONTENT_CLICKED = "stories_content_clicked"
    const val SESSION_START_TIME = "session_start_time"
    const val PAUSE_START_SINGLE_DEVICE = "pause_start_single_device"
    const val PAUSE_STOP_SINGLE_DEVICE = "pause_stop_single_device"
    const val PAUSE_START_ALL_DEVICES = "pause_start_all_devices"
    const val PAUSE_STOP_ALL_DEVICES = "pause_stop_all_devices"
    const val STORIES_FETCHED = "stories_fetched"

    //Category
    const val CATEGORY = "category"

    /**
     * Lowercase category words. SEARCH_CATEGORY_CONVERSATIONAL_AI is the only one holding a space,
     * "conversational ai", unlike the CONVERSATIONAL_AI const above, whose value is
     * "conversational_ai".
     */
    const val SEARCH_CATEGORY_SOCIAL = "social"
    const val SEARCH_CATEGORY_GAMES = "games"
    const val SEARCH_CATEGORY_VIDEOS = "videos"
    const val SEARCH_CATEGORY_SEARCHES = "searches"
    const val SEARCH_CATEGORY_EDUCATIONAL = "educational"
    const val SEARCH_CATEGORY_WIKI = "wiki"
    const val SEARCH_CATEGORY_CONVERSATIONAL_AI = "conversational ai"
    const val SEARCH_CATEGORY_SITES = "sites"
    const val SEARCH_CATEGORY_BLOCKED = "blocked"
    const val SEARCH_CATEGORY_OTHER = "other"
    const val SEARCH_CATEGORY_FLAGGED = "flagged"

    const val STORIES_NOTIFICATION = "stories_notification"

    // Parent Resources
    const val PARENT_RESOURCES_SITE_CLICK = "parent_resources_site_click"
    const val PARENT_RESOURCES_EMAIL_CLICK = "parent_resources_email_click"
    const val PARENT_RESOURCES_PHONE_CLICK = "parent_resources_phone_click"

    // Notification channels
    const val NOTIFICATIONS_STORIES_ON = "notifications_stories_on"
    const val NOTIFICATIONS_STORIES_OFF = "notifications_stories_off"
    const val NOTIFICATIONS_REMINDER_OPENED = "notifications_reminder_opened"
    const val NOTIFICATIONS_ACTIVITY_EMAILS_ON = "notifications_activity_emails_on"
    const val NOTIFICATIONS_ACTIVITY_EMAILS_OFF = "notifications_activity_emails_off"
    const val NOTIFICATIONS_FLAGGED_ON = "notifications_flagged_on"
    const val NOTIFICATIONS_FLAGGED_OFF = "notifications_flagged_off"
    const val NOTIFICATIONS_PUSH_FLAGGED_OPENED =
        "notifications_push_flagged_opened"
    const val NOTIFICATIONS_PUSH_RULES_OPENED =
        "notifications_push_rules_opened"
    const val NOTIFICATIONS_PUSH_PAUSE_OPENED =
        "notifications_push_pause_opened"
    const val NOTIFICATIONS_PUSH_ACCOUNT_OPENED =
        "notifications_push_account_opened"
    const val NOTIFICATIONS_PUSH_ACTIVITIES_OPENED =
        "notifications_push_activities_opened"
    const val NOTIFICATIONS_PUSH_STORIES_OPENED =
        "notifications_push_stories_opened"
    const val NOTIFICATIONS_PUSH_EXTERNAL_LINK_OPENED =
        "notifications_push_external_link_opened"
    const val NOTIFICATIONS_PUSH_GENERAL_OPENED =
        "notifications_push_general_opened"

    // Stories analytics
    const val STORIES_PAST_DAYS_TAG = "stories_past_days_tag"
    /**
     * Unlike most keys here, this value is camelCase, "isForgotPassword", and it matches only that
     * exact casing.
     */
    const val IS_FORGOT_PASSWORD = "isForgotPassword"

    //Stories empty state
    const val STORIES_PAST_DATA_EVENT = "stories_past_data"
    const val STORIES_EMPTY_CARD = "stories_empty_card"
    const val STORIES_MAYBE_LATER_TAPPED = "stories_maybe_later_tapped"
    const val STORIES_CARD_VIEWED = "stories_card_viewed"

    //StoriesNotification
    const val STORIES_REMINDER_NOTIFICATION_TITLE = "s_reminder_notification_title"
    const val STORIES_REMINDER_NOTIFICATION_DESCRIPTION = "s_reminder_notification_desc"

    //ratings screen
    const val ANALYTICS_RATINGS_APP_HELPFUL = "ratings_app_helpful"
    const val ANALYTICS_RATINGS_APP_NOT_HELPFUL = "ratings_app_not_helpful"
    const val ANALYTICS_RATINGS_USER_AGREED_TO_RATE = "ratings_user_agreed_to_rate"

    // In App Rating
    const val ANALYTICS_RATINGS_USER_DENIED_TO_RATE = "ratings_user_denied_to_rate"
    const val ANALYTICS_RATINGS_AGREED_FOR_FEEDBACK = "ratings_agreed_for_feedback"
    const val ANALYTICS_RATINGS_DENIED_FEEDBACK = "ratings_denied_feedback"

    //InApp Feedback
    const val ANALYTICS_RATINGS_FEEDBACK_CANCELLED = "ratings_feedback_cancelled"
    const val ANALYTICS_RATINGS_FEEDBACK_SUBMITTED = "ratings_feedback_submitted"

}
