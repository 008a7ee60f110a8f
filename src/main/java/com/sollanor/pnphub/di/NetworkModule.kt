/*
 * Builds the two Retrofit stacks the app calls through, a default API and a GO API, each on its
 * own OkHttp client that trusts only the platform's default certificate store and shares one
 * interceptor path. Every request passes through interceptAndHandleResponse, which adds the stored
 * token headers, sends the request, and on a GO 401 refreshes the parent access token once and
 * resends. After that, failed or "success":0 responses go to analytics, and a default-API 401
 * raises the unauthorized signal. Token state lives in Utils, and goTokenRefreshLock lets only one
 * thread refresh at a time.
 */
package com.sollanor.pnphub.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.mock.MockApiService
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Set on a resent GO request so that shouldRetryGoApiRequest refuses a second retry of the
     * same call.
     */
    private const val GO_TOKEN_RETRY_HEADER = "X-Go-Token-Retry"
    /**
     * A 401 from this path is never retried, since retrying a failed refresh with a refresh would
     * not help.
     */
    private const val GO_API_TOKEN_REFRESH_PATH = "/api/parent/auth/refresh"
    /**
     * Shared monitor that serializes token refreshes across every GO request thread.
     */
    private val goTokenRefreshLock = Any()

    @Provides
    @Singleton
    fun provideAuthManager(): AuthManager = AuthManager()

    /**
     * Takes Providers rather than instances, so the ApiInterface bindings are only built when the
     * manager calls get() on them.
     */
    @Provides
    @Singleton
    fun provideApiInterfaceManager(
        @DefaultApi defaultApiProvider: Provider<ApiInterface>,
        @GoApi goApiProvider: Provider<ApiInterface>,
    ): ApiInterfaceManager = ApiInterfaceManager(defaultApiProvider, goApiProvider)

    /**
     * Not scoped, so each Provider.get() builds a new ApiInterface, and with it a new Retrofit and
     * OkHttpClient.
     */
    @Provides
    @DefaultApi
    fun provideDefaultApiInterface(@ApplicationContext context: Context, @DefaultApi retrofit: Retrofit): ApiInterface {
        // When stub responses are on, the Retrofit argument is still built but not used, and calls
        // are served by MockApiService.
        return if (Utils.isShowStubResponses) {
            MockApiService(context)
        } else {
            retrofit.create(ApiInterface::class.java)
        }
    }

    @Provides
    @GoApi
    fun provideGoApiInterface(@ApplicationContext context: Context, @GoApi retrofit: Retrofit): ApiInterface {
        return if (Utils.isShowStubResponses) {
            MockApiService(context)
        } else {
            retrofit.create(ApiInterface::class.java)
        }
    }

    @Provides
    @DefaultApi
    fun provideDefaultRetrofitInterface(
        @ApplicationContext context: Context,
        authManager: AuthManager,
    ): Retrofit {
        Logger.d("NetworkModule", "---provideRetrofitInterface Params.BASE_PATH::" + Params.BASE_PATH)
        // Sets the global context and base path before Params.BASE_PATH is read for the URL.
        AppGlobalConfig.setContext(context)
        Utils.initBasePath()
        val baseUrl = ensureRetrofitBaseUrl(Params.BASE_PATH)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getSecureOkHttpClient(context, authManager, false))
            .build()
    }

    @Provides
    @GoApi
    fun provideGoRetrofitInterface(
        @ApplicationContext context: Context,
        authManager: AuthManager,
    ): Retrofit {
        AppGlobalConfig.setContext(context)
        // An empty GO host sends GO calls to the default base path, but they still use the GO
        // client and its refresh-and-retry path.
        val goBasePath = Utils.getGoApiHost()
        // Falls back to the default base path when no GO host is configured
        val baseUrl = ensureRetrofitBaseUrl(if (goBasePath.isEmpty()) Params.BASE_PATH else goBasePath)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getSecureOkHttpClient(context, authManager, true))
            .build()
    }

    private fun ensureRetrofitBaseUrl(rawUrl: String): String = if (rawUrl.endsWith("/")) rawUrl else "$rawUrl/"

    @Suppress("TooGenericExceptionCaught")
    private fun getSecureOkHttpClient(
        context: Context,
        authManager: AuthManager,
        isGoApiClient: Boolean,
    ): OkHttpClient {
        try {
            // Uses the system default X509 trust manager, so server certificates are checked
            // against the platform store.
            val trustManager: X509TrustManager = getTrustManager()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustManager)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
            // Full bodies are logged only in debuggable builds; release builds register the logger
            // at level NONE.
            val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            builder.addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE,
                ),
            )
            // Added after the logger, so this interceptor runs inside it and sees the request
            // before the logger does.
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return interceptAndHandleResponse(chain, context, authManager, isGoApiClient)
                }
            })
            return builder.build()
        } catch (e: Exception) {
            // Any setup failure is logged with status 0 and no request, then rethrown, so building
            // the client fails instead of returning null.
            logAPIFailAnalytics(0, "Device Exception : $e", null)
            throw RuntimeException(e)
        }
    }

    internal fun interceptAndHandleResponse(
        chain: Interceptor.Chain,
        context: Context,
        authManager: AuthManager,
        isGoApiClient: Boolean,
    ): Response {
        // Every later step, the retry included, works from this decorated request, not from
        // chain.request().
        val request = decorateRequestWithHeaders(chain.request(), context)
        var response = chain.proceed(request)
        // Returns null when no retry took place, so the first response is kept.
        val retriedResponse = retryGoRequestIfUnauthorized(chain, request, response, authManager, isGoApiClient)
        if (retriedResponse != null) {
            response = retriedResponse
        }
        logAndTrackResponse(request, response)
        // The 401 check uses the final response code, so for GO calls it sees the retried
        // response.
        emitUnauthorizedIfNeeded(authManager, isGoApiClient, request, response.code)
        return response
    }

    private fun decorateRequestWithHeaders(request: Request, context: Context): Request {
        val builder: Request.Builder = request.newBuilder()
        // With no stored token, only the UUID is added, and only for parentLogin URLs; no bearer
        // or hash header is sent.
        if (Utils.getToken().isEmpty()) {
            if (request.url.toString().contains("parentLogin")) {
                builder.addHeader("UUID", Utils.getUUID(context))
            }
            return builder.method(request.method, request.body).build()
        }

        // These two endpoints also get the UUID alongside the token headers.
        if (request.url.toString().endsWith("resetPassword") ||
            request.url.toString().endsWith("exchangeParentRefreshToken")
        ) {
            builder.addHeader("UUID", Utils.getUUID(context))
        }
        return builder.addHeader("bearer", Utils.getToken())
            .addHeader("hash", Utils.getHash(context))
            .method(request.method, request.body)
            .build()
    }

    private fun retryGoRequestIfUnauthorized(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        authManager: AuthManager,
        isGoApiClient: Boolean,
    ): Response? {
        if (!shouldRetryGoApiRequest(response.code, request, isGoApiClient)) {
            return null
        }

        // Reads the token from the Authorization header, not from the "bearer" header added above;
        // without a Bearer Authorization header this is null.
        val failedAccessToken = getBearerToken(request.header("Authorization"))
        val refreshApplied = synchronized(goTokenRefreshLock) {
            refreshGoAccessTokenIfNeeded(request, failedAccessToken)
        }
        if (!refreshApplied) {
            // A failed refresh raises the unauthorized signal here, and the 401 response is
            // returned unchanged.
            authManager.emitUnauthorized()
            return null
        }

        // Closes the 401 response so its body and connection are released before the chain is
        // proceeded a second time.
        response.close()
        // The retry header marks the request so it is retried only once
        val retryRequestBuilder: Request.Builder =
            request.newBuilder()
                .header(GO_TOKEN_RETRY_HEADER, "1")
                .method(request.method, request.body)
        // The Authorization header is replaced only when it already holds a Bearer value; other
        // schemes are resent as they are.
        val originalAuthorizationHeader = request.header("Authorization")
        if (originalAuthorizationHeader != null) {
            if (originalAuthorizationHeader.startsWith("Bearer ", ignoreCase = true)) {
                retryRequestBuilder.header(
                    "Authorization",
                    "Bearer ${Utils.getParentAccessToken()}",
                )
            }
        }
        Logger.d("NetworkModule", "---Retrying failed request::" + request.url)
        return chain.proceed(retryRequestBuilder.build())
    }

    private fun logAndTrackResponse(request: Request, response: Response) {
        // peekBody copies the whole body without consuming it, so the caller can still read the
        // response.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        // A 200 whose JSON contains "success":0 still counts as a failure, and so does any other
        // code, such as 201.
        val hasInvalidSuccess = responseBodyString.contains("\"success\":0")
        if (response.code != 200 || hasInvalidSuccess) {
            if (!request.url.toString().startsWith("https://www.youtube.com")) {
                logAPIFailAnalytics(response.code, responseBodyString, response.request)
            }
        }
    }

    private fun emitUnauthorizedIfNeeded(
        authManager: AuthManager,
        isGoApiClient: Boolean,
        request: Request,
        responseCode: Int,
    ) {
        // Default-API only; GO 401s are handled in retryGoRequestIfUnauthorized. The URL must
        // start with Params.BASE_URL, so 401s from other hosts are ignored.
        if (!isGoApiClient && request.url.toString().startsWith(Params.BASE_URL) && responseCode == 401) {
            authManager.emitUnauthorized()
        }
    }

    private fun shouldRetryGoApiRequest(
        responseCode: Int,
        request: Request,
        isGoApiClient: Boolean,
    ): Boolean {
        if (!isGoApiClient || responseCode != 401) {
            return false
        }

        if (request.header(GO_TOKEN_RETRY_HEADER) != null) {
            return false
        }

        if (request.url.encodedPath == GO_API_TOKEN_REFRESH_PATH) {
            return false
        }

        // Without a stored refresh token no refresh can be tried, so the 401 passes through.
        return !Utils.getParentRefreshToken().isNullOrBlank()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun refreshGoAccessTokenIfNeeded(request: Request, failedAccessToken: String?): Boolean {
        // Read under the lock. If it differs from the token that failed, another request has
        // already refreshed, so this one just resends.
        val latestAccessToken = Utils.getParentAccessToken()
        // Another request already refreshed the token while this one was waiting
        if (!failedAccessToken.isNullOrBlank() && failedAccessToken != latestAccessToken) {
            return true
        }

        // A null failed token skips that check and always goes on to a network refresh.
        val refreshToken = Utils.getParentRefreshToken()
        if (refreshToken.isNullOrBlank()) {
            return false
        }

        return try {
            val trustManager = getTrustManager()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

            // A separate client without the app interceptors, so the refresh call neither gets the
            // app's token headers nor re-enters the retry logic.
            val refreshHttpClient =
                OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.socketFactory, trustManager)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

            val refreshApiInterface =
                Retrofit.Builder()
                    .baseUrl(getBaseUrlForRetrofit(request))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(refreshHttpClient)
                    .build()
                    .create(ApiInterface::class.java)

            // Blocks the OkHttp thread, which also holds goTokenRefreshLock, until the refresh
            // call returns; waiting GO requests are blocked until then.
            val refreshResponse =
                runBlocking {
                    refreshApiInterface.refreshToken("Bearer $refreshToken")
                }
            val newAccessToken = refreshResponse.data?.parent_access_token
            Logger.d("NetworkModule", "---Retry response newAccessToken received::" + !newAccessToken.isNullOrBlank())
            // Only a successful response with a non-blank token is stored; anything else returns
            // false, and the caller then emits unauthorized.
            if (refreshResponse.success && !newAccessToken.isNullOrBlank()) {
                Utils.setParentAccessToken(newAccessToken)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Network or parse errors count as a failed refresh rather than failing the original
            // request.
            Logger.e("NetworkModule", "GO token refresh failed: ${e.message}")
            false
        }
    }

    private fun getBaseUrlForRetrofit(request: Request): String =
        request.url.newBuilder()
            .encodedPath("/")
            .query(null)
            .build()
            .toString()

    private fun getBearerToken(authorizationHeader: String?): String? {
        return if (
            authorizationHeader.isNullOrBlank() ||
            !authorizationHeader.startsWith("Bearer ", ignoreCase = true)
        ) {
            null
        } else {
            // "Bearer abc " yields "abc"; the scheme match ignores case.
            authorizationHeader.substring("Bearer ".length).trim()
        }
    }

    private fun getTrustManager(): X509TrustManager {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm(),
            )
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Anything other than exactly one X509 trust manager throws an IllegalStateException,
        // which getSecureOkHttpClient turns into a RuntimeException.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        return trustManagers[0] as X509TrustManager
    }

    private fun requestToString(request: Request?): String {
        var string = "Exception getting request body"
        try {
            // Non-POST requests give only the method, such as "GET request"; a null request gives
            // "null request".
            if (!request?.method.equals("POST", ignoreCase = true)) {
                return request?.method + " request"
            }
            // A POST with no body yields "Request is null".
            if (request?.body != null && request.method.equals("POST", ignoreCase = true)) {
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                string = buffer.readUtf8()
            } else {
                string = "Request is null"
            }
        } catch (ignored: IOException) {
        }
        return string
    }

    private fun logAPIFailAnalytics(status: Int, errorResponse: String, request: Request?) {
        // Starts from the header chunks, so the map also carries the request_headersN keys.
        val params = getHeaders(request)
        params["status_code"] = status
        params["error_message"] = truncateTo100(errorResponse)
        // A null request is logged with the endpoint "null".
        params["endpoint"] = truncateTo100(request?.url.toString())
        params["request_params"] = truncateTo100(requestToString(request))
        Utils.logAnalyticsEvent("error_api_response", params)
    }

    // Splits the request headers into chunks of 99 characters for analytics
    private fun getHeaders(request: Request?): HashMap<String, @JvmSuppressWildcards Any> {
        // Auth headers are removed before logging. A null request gives the string "null".
        val headers = request?.headers?.newBuilder()
            ?.removeAll("bearer")
            ?.removeAll("hash")
            ?.removeAll("Authorization")
            ?.build().toString()
        var i = 1
        var j = 0
        val map = HashMap<String, Any>()
        // A 250-character string gives request_headers1 from 0 to 99, request_headers2 from 99 to
        // 198, and request_headers3 from 198 to 250; 99 characters or fewer go under one key.
        if (headers.length > 99) {
            while (j < headers.length) {
                j += 99
                map["request_headers$i"] = headers.substring(
                    j - 99,
                    if (headers.length > j) {
                        j
                    } else {
                        headers.length
                    },
                )
                i++
            }
        } else {
            map["request_headers1"] = headers
        }
        return map
    }

    /**
     * Caps values at 99 characters despite the name: a 150-character string keeps its first 99,
     * and 98 or fewer are unchanged.
     */
    private fun truncateTo100(string: String): String = if (string.length > 98) string.substring(0, 99) else string
}
