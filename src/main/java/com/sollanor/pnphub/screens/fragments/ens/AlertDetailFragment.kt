/*
 * Shows the details of one alert. The alert's id comes from the fragment arguments, and the
 * injected ENSViewModel looks up its data. The fragment sets the action bar to white with the
 * alert title, fills the type, school, date, subject and body views, and logs that the detail
 * screen was launched. When it pauses, it emits on updateAbsTitle so the subscribed listing screen
 * puts its own title back. Its options menu is cleared, so it shows no items.
 */
package com.sollanor.pnphub.screens.fragments.ens

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.BaseFragment
import com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO
import com.sollanor.pnphub.screens.fragments.homeActivities.ActionBarBackgroundColor
import com.sollanor.pnphub.screens.injection.component.DaggerENSComponent
import com.sollanor.pnphub.screens.injection.module.ENSModule
import com.sollanor.pnphub.screens.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class AlertDetailFragment : BaseFragment() {

    private var mCompositeDisposable: CompositeDisposable? = null
    private var dialog: ProgressDialog? = null
    private lateinit var context: FragmentActivity
    private var alertId: Int = 0
    @Inject
    lateinit var ensVM: ENSViewModel

    private var actionBarBackgroundColor: ActionBarBackgroundColor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        context = requireActivity()
        val rootView = inflater.inflate(R.layout.activity_ens_detail_screen, container, false)
        // Injection has to finish before initView runs, because initView reads ensVM and a
        // lateinit property that is still unset would throw.
        DaggerENSComponent.builder()
                .eNSModule(ENSModule(requireActivity() as Context))
                .build().inject(this)
        if (arguments != null) {
            // If the fragment has no arguments, alertId stays 0. The listing screen puts the id
            // under this same "alertId" key.
            alertId = requireArguments().getInt("alertId")
        }
        mCompositeDisposable = CompositeDisposable()
        initView(rootView)
        setHasOptionsMenu(true)
        context.invalidateOptionsMenu()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // ENSListingFragment subscribes to this subject and, on each emission, sets the action bar
        // back to the screen title.
        ensVM.updateAbsTitle.onNext(true)
    }

    private fun initView(rootView: View) {
        // The lookup can return null. In that case a null title is passed to the action bar and
        // the text views keep their layout defaults.
        val alertData = ensVM.getAlertDetails(alertId)
        dialog = Utils.createProgressDialog(context, getString(R.string.loading_))

        actionBarBackgroundColor = lifecycleActivity as ActionBarBackgroundColor?
        actionBarBackgroundColor?.OnActionBarChanged(resources.getColor(R.color.white), alertData?.title ,1)

        val tvAlerType = rootView.findViewById<TextView>(R.id.tv_alert_type_text)
        val tvSchoolName = rootView.findViewById<TextView>(R.id.tv_school_name_text)
        val tvDate = rootView.findViewById<TextView>(R.id.tv_date_text)
        val tvSubject = rootView.findViewById<TextView>(R.id.tv_alert_subject)
        val tvBody = rootView.findViewById<TextView>(R.id.tv_alert_body)
        Utils.setMetropolisSemiBold(context, tvSubject)

        alertData?.let {
            // The label is derived once from the emergency value and used for both the analytics
            // log and the displayed type, so the two always match.
            var label = ensVM.getAlertType(it.emergency)
            ensVM.logEnsDetailLaunched(label, it.isRead, it.emergency)

            tvAlerType.text = label
            tvSchoolName.text = it.schoolname
            tvDate.text = ensVM.getFormattedDateTime(it.timeStamp)
            tvSubject.text = it.title
            tvBody.text = it.message
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }
}
