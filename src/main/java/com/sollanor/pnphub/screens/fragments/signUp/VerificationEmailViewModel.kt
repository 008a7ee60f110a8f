/*
 * Sends the resend-verification request and publishes its outcome as a Boolean through a
 * BehaviorSubject. EmailNotVerifiedActivity subscribes to that subject and reacts to each value.
 * The context passed in must be an Activity, because the connectivity check casts it.
 */
package com.sollanor.pnphub.screens.fragments.signUp

import android.app.Activity
import android.content.Context

import androidx.databinding.BaseObservable

import com.google.gson.Gson
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class VerificationEmailViewModel(ctx : Context) : BaseObservable() {

    var context : Context = ctx
    /**
     * Created in init and never reassigned, so the null check below always passes.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Holds the latest result and replays it to each new subscriber; a failure is false.
     */
    val verificationResponse: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        this.mCompositeDisposable = CompositeDisposable()
    }

    fun resendVerificationEmail(emailId : String) {
        // When the check returns false the method exits without emitting, so subscribers get no
        // value and no toast appears for this attempt.
        if (Utils.checkNoInternetAndShowSnackBar(context as Activity) == false) {return}

        val mAPIService : ApiInterface = Utils.getAPIService(context)
        if (mCompositeDisposable != null) {
            // The network call runs on the io scheduler and its result is delivered on the main
            // thread, using the trimmed address.
            mCompositeDisposable!!.add(mAPIService.resendVerification( emailId.trim())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response: SuccessResponse? ->
                        if (response != null) {
                            Logger.d("Verification email","---response::"+Gson().toJson(response))
                            // Only a success code of exactly 1 maps to true; for example, a
                            // success of 0 emits false.
                            verificationResponse.onNext(response.success == 1)
                        } else {
                            verificationResponse.onNext(false)
                        }
                    }, { error ->
                        Logger.d("Verification email","---handleError::"+error)
                        verificationResponse.onNext(false)
                    }))
        }
    }
}
