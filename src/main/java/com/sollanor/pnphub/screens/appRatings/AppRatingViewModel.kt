/*
 * Builds requests stamped with the parent e-mail, the current time in milliseconds and the app
 * version, and posts them through ApiInterfaceManager on the IO scheduler. saveAppRatingInfo only
 * logs a failure. saveAppFeedback reports its outcome as a boolean on a PublishSubject, observed
 * on the main thread. Both subscriptions are held in a CompositeDisposable that is cleared in
 * onCleared.
 */
package com.sollanor.pnphub.screens.appRatings

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.appRatings.model.AppFeedbackRequest
import com.sollanor.pnphub.screens.appRatings.model.AppRatingInfoRequest
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Sends the answers of the app-rating prompt: that the parent went to rate the app, or the
 * feedback typed instead.
 */
class AppRatingViewModel @Inject constructor(
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    private val mCompositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject keeps no value, so a subscriber only sees results emitted after it
     * subscribes.
     */
    private val feedbackResponse: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * true once the server has the feedback.
     */
    fun getFeedbackResponse(): Observable<Boolean> = feedbackResponse

    /**
     * Emits no result; on failure the error is only logged.
     */
    fun saveAppRatingInfo(context: Context) {
        val request = AppRatingInfoRequest()
        request.parentEmail = Utils.getParentEmail()
        request.date = System.currentTimeMillis()
        request.appVersion = Utils.getAppVersion(context)
        // There is no observeOn because the success handler does nothing.
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().saveAppRatingInfo(request)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error -> Logger.e("ARVM", "saveAppRatingInfo :: $error") })
        )
    }

    fun saveAppFeedback(context: Context, feedback: String) {
        val request = AppFeedbackRequest()
        request.parentEmail = Utils.getParentEmail()
        request.date = System.currentTimeMillis()
        request.appVersion = Utils.getAppVersion(context)
        request.feedback = feedback
        // Success maps response.success == 1 to true and any other value to false.
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().saveAppFeedback(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> feedbackResponse.onNext(response.success == 1) },
                    { error ->
                        Logger.e("ARVM", "saveAppFeedback :: $error")
                        // An error is also emitted as false, so the observer gets one answer for
                        // each call.
                        feedbackResponse.onNext(false)
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any request still in flight, so no result is emitted after the view model is
        // gone.
        mCompositeDisposable.clear()
    }
}
