/*
 * Declares the HTTP endpoints the app calls for parent sign-in, password recovery, activity feeds,
 * stories, time off, rules, notification settings, locale and app-rating feedback; Retrofit
 * generates the implementation. Most methods return an RxJava Observable, which sends nothing
 * until it is subscribed and then emits one parsed response or an error. The suspend methods must
 * run inside a coroutine; they return the parsed body directly and throw on failure. Only the
 * methods with an Authorization parameter send that header, and the caller supplies its value.
 */
package com.sollanor.pnphub.screens.utils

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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface for API requests
 */
interface ApiInterface {

    @Headers("Content-Type: application/json")
    @POST("admin/register")
    fun register(@Body registerRequest: LoginRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("admin/parentLogin")
    fun parentLogin(@Body loginRequest: LoginRequest): Observable<LoginResponse>

    /**
     * Uses the same path as parentLogin but with GET, passing the token as a query parameter
     * instead of a body, so the server can tell the two apart by method.
     */
    @Headers("Content-Type: application/json")
    @GET("admin/parentLogin")
    fun parentLoginWithToken(@Query("token") token: String): Observable<LoginResponse>

    @Headers("Content-Type: application/json")
    @POST("admin/forgotPassword")
    fun forgotPassword(@Body request: EmailRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("admin/sendMeLink")
    fun sendALink(@Body request: EmailRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @GET("admin/getAppInfo/platform/android")
    fun getAppInfo(): Observable<AppInfoResponse>

    @Headers("Content-Type: application/json")
    @POST("admin/resetPassword")
    fun resetPassword(@Body request: ChangePasswordRequest): Observable<LoginResponse>

    @Headers("Content-Type: application/json")
    @GET("user/verifyParentEmail")
    fun verifyParentEmail(@Query("parent_email") email: String): Observable<SuccessResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; relative paths such as "api/activity" keep it. The chat id is
     * URL-encoded into the path.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/activity/{ai_chat_id}")
    suspend fun getAIChatDetails(@Header("Authorization") authorization: String, @Path("ai_chat_id") aiChatId: String, @Query("user") kidEmail: String): AIChatResponse

    /**
     * Because this is suspend and returns the body type, a non-2xx response surfaces as a thrown
     * HttpException rather than a value, so callers need a try/catch.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/parent/auth/refresh")
    suspend fun refreshToken(@Header("Authorization") authorization: String): RefreshTokenResponse

    /**
     * Declares no parameters, so this method adds no header and sends an empty POST body.
     */
    @Headers("Content-Type: application/json")
    @POST("admin/exchangeParentRefreshToken")
    suspend fun exchangeParentRefreshToken(): ExchangeTokenResponse

    /**
     * The email is nullable; when it is null, Retrofit leaves the email query parameter out of the
     * URL entirely instead of sending an empty value.
     */
    @Headers("Content-Type: application/json")
    @GET("admin/resendVerifyLink")
    fun resendVerification(@Query("email") emailId: String?): Observable<SuccessResponse>

    /**
     * Fetches the feed with POST rather than GET, so filter criteria travel in the JSON body built
     * from ActivityRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("api/activity")
    fun getFeeds(
        @Header("Authorization") authorization: String,
        @Body request: ActivityRequest
    ): Observable<ActivityResponse>

    /**
     * Either query value may be null, and each null one is left out of the request.
     */
    @Headers("Content-Type: application/json")
    @GET("Profile/getHomeInfo")
    fun getHomeInfo(
        @Query("parentEmail") parentEmail: String?,
        @Query("type") type: String?
    ): Observable<GetAllInfoResponse>

    /**
     * locale and timeStamp are left out when null, but pastDays is a non-null Int, so it is always
     * sent. For example, passing 7 adds pastDays=7 to the query.
     */
    @Headers("Content-Type: application/json")
    @GET("api/stories")
    fun fetchStories(
        @Header("Authorization") authorization: String, @Query("locale") locale: String?,
        @Query("timeStamp") timeStamp: String?, @Query("pastDays") pastDays: Int
    ): Observable<StoriesResponse>

    @Headers("Content-Type: application/json")
    @POST("user/saveAppRatingInfo")
    fun saveAppRatingInfo(
        @Body request: AppRatingInfoRequest
    ): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("user/saveAppFeedback")
    fun saveAppFeedback(
        @Body request: AppFeedbackRequest
    ): Observable<SuccessResponse>

    @Headers("Content-Type: application/json", "User-Agent: SollanorHome/5.0 support@app.example")
    @GET
    fun getWikiMetaData(@Url url: String): Observable<WikiResponse>

    /**
     * Like getWikiMetaData, the whole target URL comes from the caller, but it keeps the client's
     * default User-Agent.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getYTURLDescription(@Url url: String): Observable<YoutubeUrlResponse>

    /**
     * Rules are fetched from a URL the caller builds, unlike manageRules, which posts to a fixed
     * relative path.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getRules(@Url url: String): Observable<GetRulesResponse>

    @Headers("Content-Type: application/json")
    @POST("TimeOff/manage")
    fun manageTimeOff(@Body request: TimeOffManageRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("TimeOff/updateTimezone")
    fun updateTimezone(@Body request: UpdateTimeZoneRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("TimeOff/save")
    fun saveTimeOff(@Body request: TimeOffRequest): Observable<TimeOffResponse>

    @Headers("Content-Type: application/json")
    @POST("TimeOff/delete")
    fun deleteTimeOff(@Body request: DeleteTimeOffRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("User/addTimeZone")
    fun addTimeZone(@Body request: TimeZoneRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("Policy/savePause")
    fun savePauseState(@Body request: SavePauseRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("Policy/manageRules")
    fun manageRules(@Body request: ManageRulesRequest): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @GET("Notices/getMonitoringNotices")
    fun getMonitoringNotices(): Observable<MonitoringNoticesResponse>

    /**
     * Authorization is nullable; when it is null, Retrofit omits the header entirely, so the
     * request goes out with no credentials.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/parent-resource")
    suspend fun getParentResources(@Header("Authorization") authorization: String?): ParentResourcesResponse

    @Headers("Content-Type: application/json")
    @POST("User/setNotificationSetting")
    fun setNotificationSetting(@Body request: NotificationSettingReq): Observable<SuccessResponse>

    /**
     * Takes the email as a query parameter, while setNotificationSetting sends its data in a
     * request body.
     */
    @Headers("Content-Type: application/json")
    @GET("User/getNotificationSetting")
    fun getNotificationSetting(@Query("email") email: String): Observable<NotificationSettingResponse>

    @HTTP(method = "DELETE", path = "User/deleteDevice", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteNotificationSetting(@Body request: DeleteDeviceReq): Observable<SuccessResponse>

    @Headers("Content-Type: application/json")
    @POST("User/updateEmailSubscription")
    fun updateEmailSubscription(@Body request: EmailSubscriptionRequest): Observable<SuccessResponse>

    /**
     * Like the other account endpoints, this returns only a SuccessResponse, so callers keep the
     * chosen locale themselves rather than reading it back from this call.
     */
    @Headers("Content-Type: application/json")
    @POST("user/saveParentLocale")
    fun saveParentLocale(@Body request: SaveParentLocaleRequest): Observable<SuccessResponse>

}
