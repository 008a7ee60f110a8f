/*
 * Implements ApiInterface without any network traffic: each call reads a JSON file bundled under
 * stubs/ in the app assets, parses it with Gson into the expected response type, and returns it
 * either inside a one-item RxJava Observable or directly from a suspend function. No method looks
 * at its arguments, so a given method returns the same content on every call whatever it is
 * passed. Write-style calls share a helper that returns the generic success stub, and the
 * login-like calls share the login stub. The only shared state is the Context used to reach the
 * assets; each call opens its file again and uses a new Gson instance, and no call order is
 * required.
 */
package com.sollanor.pnphub.screens.mock

import android.content.Context
import com.google.gson.Gson
import com.sollanor.pnphub.screens.appRatings.model.AppFeedbackRequest
import com.sollanor.pnphub.screens.appRatings.model.AppRatingInfoRequest
import com.sollanor.pnphub.screens.fragments.account.language.model.SaveParentLocaleRequest
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model.MonitoringNoticesResponse
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourcesResponse
import com.sollanor.pnphub.screens.fragments.account.password.model.ChangePasswordRequest
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneRequest
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.UpdateTimeZoneRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.AIChatResponse
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityResponse
import com.sollanor.pnphub.screens.fragments.homeActivities.model.YoutubeUrlResponse
import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse
import com.sollanor.pnphub.screens.fragments.rules.model.ManageRulesRequest
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesResponse
import com.sollanor.pnphub.screens.fragments.stories.model.WikiResponse
import com.sollanor.pnphub.screens.fragments.timeOff.model.DeleteTimeOffRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffResponse
import com.sollanor.pnphub.screens.models.AppInfoResponse
import com.sollanor.pnphub.screens.models.DeleteDeviceReq
import com.sollanor.pnphub.screens.models.EmailRequest
import com.sollanor.pnphub.screens.models.EmailSubscriptionRequest
import com.sollanor.pnphub.screens.models.ExchangeTokenResponse
import com.sollanor.pnphub.screens.models.GetAllInfoResponse
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.models.LoginResponse
import com.sollanor.pnphub.screens.models.NotificationSettingReq
import com.sollanor.pnphub.screens.models.NotificationSettingResponse
import com.sollanor.pnphub.screens.models.RefreshTokenResponse
import com.sollanor.pnphub.screens.models.SavePauseRequest
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import io.reactivex.Observable

/**
 * The Context must expose assets that contain every stub path named below. A missing file makes
 * assets.open throw while the method itself is running, before any Observable exists, so the error
 * reaches the caller as a thrown exception rather than through onError.
 */
class MockApiService(private val mContext: Context) : ApiInterface {
    override fun parentLogin(loginRequest: LoginRequest): Observable<LoginResponse> {
        // The credentials in loginRequest are never checked, so any login attempt succeeds with
        // the contents of stubs/login.json.
        return triggerLoginSuccess()
    }

    override fun parentLoginWithToken(token: String): Observable<LoginResponse> {
        return triggerLoginSuccess()
    }

    /**
     * The authorization value is not validated. The asset read runs on whatever coroutine context
     * the caller uses, because no dispatcher switch happens here.
     */
    override suspend fun refreshToken(authorization: String): RefreshTokenResponse {
        return triggerRefreshTokenResponse()
    }

    override fun getAppInfo(): Observable<AppInfoResponse> {
        val successResponse = getStubResponse("stubs/getAppInfo.json")
        // Gson fills fields by reflection, so a field whose key is absent from the stub keeps its
        // JVM default (null for objects), even where the Kotlin type is declared non-null.
        val apiResponse = Gson().fromJson(successResponse, AppInfoResponse::class.java)
        // Observable.just only wraps an object that was already parsed, so the file read and
        // parsing happen when the method is called, not when a subscriber arrives; each subscriber
        // receives the same instance and then completion.
        return Observable.just(apiResponse)
    }

    override fun forgotPassword(request: EmailRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    /**
     * A password reset answers with a LoginResponse, so it reuses the login stub the same way
     * parentLogin does.
     */
    override fun resetPassword(request: ChangePasswordRequest): Observable<LoginResponse> {
        return triggerLoginSuccess()
    }

    override fun sendALink(request: EmailRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    /**
     * The url is ignored, so every link yields the same metadata from getYoutubeMetaData.json.
     */
    override fun getYTURLDescription(url: String): Observable<YoutubeUrlResponse> {
        val successResponse = getStubResponse("stubs/getYoutubeMetaData.json")
        val apiResponse = Gson().fromJson(successResponse, YoutubeUrlResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun setNotificationSetting(request: NotificationSettingReq): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun updateEmailSubscription(request: EmailSubscriptionRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun getNotificationSetting(email: String): Observable<NotificationSettingResponse> {
        val successResponse = getStubResponse("stubs/getNotificationSetting.json")
        val apiResponse = Gson().fromJson(successResponse, NotificationSettingResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun deleteNotificationSetting(request: DeleteDeviceReq): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun verifyParentEmail(email: String): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun register(registerRequest: LoginRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun resendVerification(emailId: String?): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    /**
     * Both parentEmail and type may be null, and neither is used; the home screen always receives
     * the contents of getAllUserInfo.json.
     */
    override fun getHomeInfo(parentEmail: String?, type: String?): Observable<GetAllInfoResponse> {
        val successResponse = getStubResponse("stubs/getAllUserInfo.json")
        val apiResponse = Gson().fromJson(successResponse, GetAllInfoResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun getRules(url: String): Observable<GetRulesResponse> {
        val successResponse = getStubResponse("stubs/getRules.json")
        val apiResponse = Gson().fromJson(successResponse, GetRulesResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun manageRules(request: ManageRulesRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun getFeeds(authorization: String, request: ActivityRequest): Observable<ActivityResponse> {
        val successResponse = getStubResponse("stubs/fetchActivities.json")
        val apiResponse = Gson().fromJson(successResponse, ActivityResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun savePauseState(request: SavePauseRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun saveTimeOff(request: TimeOffRequest): Observable<TimeOffResponse> {
        // This reuses the generic success stub but maps it onto TimeOffResponse, so only fields
        // whose names match keys in successResponse.json receive values and the rest keep their
        // defaults.
        val successResponse = getStubResponse("stubs/successResponse.json")
        val apiResponse = Gson().fromJson(successResponse, TimeOffResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun deleteTimeOff(request: DeleteTimeOffRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun manageTimeOff(request: TimeOffManageRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun addTimeZone(request: TimeZoneRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun saveAppRatingInfo(request: AppRatingInfoRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun saveAppFeedback(request: AppFeedbackRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun updateTimezone(request: UpdateTimeZoneRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun saveParentLocale(request: SaveParentLocaleRequest): Observable<SuccessResponse> {
        return triggerSuccess()
    }

    override fun fetchStories(
        authorization: String,
        locale: String?,
        timeStamp: String?,
        pastDays: Int
    ): Observable<StoriesResponse> {
        // The locale, timeStamp and pastDays arguments are ignored, so asking for a different time
        // window or language returns the same story list.
        val successResponse = getStubResponse("stubs/fetchStories.json")
        val apiResponse = Gson().fromJson(successResponse, StoriesResponse::class.java)
        return Observable.just(apiResponse)
    }

    /**
     * As a suspend function, this returns the parsed object directly instead of wrapping it in an
     * Observable, and any read or parse failure propagates as an exception to the calling
     * coroutine.
     */
    override suspend fun getParentResources(authorization: String?): ParentResourcesResponse {
        val successResponse = getStubResponse("stubs/parentResourcesResponse.json")
        val apiResponse = Gson().fromJson(successResponse, ParentResourcesResponse::class.java)
        return apiResponse
    }

    override fun getWikiMetaData(url: String): Observable<WikiResponse> {
        val successResponse = getStubResponse("stubs/getWikiMetaData.json")
        val apiResponse = Gson().fromJson(successResponse, WikiResponse::class.java)
        return Observable.just(apiResponse)
    }

    override fun getMonitoringNotices(): Observable<MonitoringNoticesResponse> {
        val successResponse = getStubResponse("stubs/fetchMonitoringNotices.json")
        val apiResponse = Gson().fromJson(successResponse, MonitoringNoticesResponse::class.java)
        return Observable.just(apiResponse)
    }

    /**
     * Nothing is exchanged here: the token response always comes from
     * exchangeParentRefreshToken.json.
     */
    override suspend fun exchangeParentRefreshToken(): ExchangeTokenResponse {
        val successResponse = getStubResponse("stubs/exchangeParentRefreshToken.json")
        return Gson().fromJson(successResponse, ExchangeTokenResponse::class.java)
    }

    /**
     * The aiChatId and kidEmail values are not used to select a chat, so every request returns the
     * conversation in aiChatDetails.json.
     */
    override suspend fun getAIChatDetails(
        authorization: String, aiChatId: String, kidEmail: String
    ): AIChatResponse {
        val successResponse = getStubResponse("stubs/aiChatDetails.json")
        return Gson().fromJson(successResponse, AIChatResponse::class.java)
    }

    /*
    * private helper program
    * */
    private fun getStubResponse(stubFile: String): String {
        // The path is resolved relative to the assets root, and the whole file is read into one
        // string. Kotlin's bufferedReader defaults to UTF-8, and use closes the reader and its
        // underlying stream even when readText throws.
        return mContext.assets.open(stubFile).bufferedReader().use { it.readText() }
    }

    /**
     * This helper serves every call whose only result is a SuccessResponse, so editing
     * successResponse.json changes the outcome of all of them at once; saveTimeOff reads the same
     * file as well.
     */
    private fun triggerSuccess(): Observable<SuccessResponse> {
        val successResponse = getStubResponse("stubs/successResponse.json")
        val apiResponse = Gson().fromJson(successResponse, SuccessResponse::class.java)
        return Observable.just(apiResponse)
    }

    /**
     * This helper backs refreshToken. It returns a plain value rather than an Observable because
     * it is called only from a suspend override.
     */
    private fun triggerRefreshTokenResponse(): RefreshTokenResponse {
        val successResponse = getStubResponse("stubs/refreshTokenResponse.json")
        return Gson().fromJson(successResponse, RefreshTokenResponse::class.java)
    }

    /**
     * This helper is shared by parentLogin, parentLoginWithToken and resetPassword, so all three
     * emit the same LoginResponse content taken from stubs/login.json.
     */
    private fun triggerLoginSuccess(): Observable<LoginResponse> {
        val successResponse = getStubResponse("stubs/login.json")
        val apiResponse = Gson().fromJson(successResponse, LoginResponse::class.java)
        return Observable.just(apiResponse)
    }

}
