/*
 * Lists school alerts. The list is first loaded from the local database, and a server fetch runs
 * when the "fetchNotifications" argument is true or the user pulls to refresh. The ENSViewModel
 * reports fetch results on ensAlertsResponse; a true result makes the fragment reload the database
 * and swap in a new ENSListAdapter. Tapping a row marks it read if needed and navigates to
 * AlertDetailFragment with the alert's id. The action bar title is driven through the
 * updateAbsTitle subject, and every subscription lives in mCompositeDisposable, which is cleared
 * in onDestroyView.
 */
package com.sollanor.pnphub.screens.fragments.ens

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.BaseFragment
import com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO
import com.sollanor.pnphub.screens.fragments.homeActivities.ActionBarBackgroundColor
import com.sollanor.pnphub.screens.injection.component.DaggerENSComponent
import com.sollanor.pnphub.screens.injection.module.ENSModule
import com.sollanor.pnphub.screens.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ENSListingFragment : BaseFragment() {

    private var mCompositeDisposable: CompositeDisposable? = null
    private var dialog: ProgressDialog? = null
    private lateinit var context: FragmentActivity
    @Inject
    lateinit var ensVM: ENSViewModel
    private lateinit var navController: NavController

    private var actionBarBackgroundColor: ActionBarBackgroundColor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        context = requireActivity()
        val rootView = inflater.inflate(R.layout.activity_ens_listing_screen, container, false)
        // ensVM must be injected before initView, which reads it immediately.
        DaggerENSComponent.builder()
                .eNSModule(ENSModule(requireActivity() as Context))
                .build().inject(this)
        // The disposable must exist before initView adds subscriptions to it. Otherwise the safe
        // call would drop them silently.
        mCompositeDisposable = CompositeDisposable()
        initView(rootView)
        setHasOptionsMenu(true)
        context.invalidateOptionsMenu()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NavController is only found once the view is attached to the navigation host, which
        // is why it is set here and not in onCreateView. It is read only inside the item click
        // listener, which runs later.
        navController = Navigation.findNavController(view)
    }

    /**
     * The subscription is added before emitting, so the emission right after it sets the title at
     * once. Later emissions from AlertDetailFragment.onPause restore the title when the user
     * returns from the detail screen.
     */
    private fun updateActionBarTitle() {
        mCompositeDisposable?.add(
                ensVM
                        .updateAbsTitle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            actionBarBackgroundColor = lifecycleActivity as ActionBarBackgroundColor?
                            actionBarBackgroundColor?.OnActionBarChanged(resources.getColor(R.color.white), ensVM.getScreenTitle(),1)
                        })
        ensVM.updateAbsTitle.onNext(true)
    }

    private fun initView(rootView: View) {
        dialog = Utils.createProgressDialog(context, getString(R.string.loading_))
        updateActionBarTitle()

        val lvNotifications = rootView.findViewById<ListView>(R.id.lv_notifications)
        val clNoResults = rootView.findViewById<ConstraintLayout>(R.id.cl_no_results)
        val tvNoResults = rootView.findViewById<TextView>(R.id.tv_no_results)
        val tvNoResultsMetadata = rootView.findViewById<TextView>(R.id.tv_no_results_metadata)
        val srEnsList = rootView.findViewById<SwipeRefreshLayout>(R.id.sr_ens_list)

        tvNoResults.text = getString(R.string.we_ve_drawn_a_blank)
        tvNoResultsMetadata.text = getString(R.string.your_school_hasnt_sent_alerts)
        srEnsList.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary)

        // Cached alerts appear straight away, whether or not a network fetch follows.
        var ensAlertList = ensVM.getAlertsFromDb()
        setListAdapter(lvNotifications, srEnsList, clNoResults,  ensAlertList)

        // A fetch runs only when the key is present and set to true. A missing key, or a false
        // value, shows the cached data alone.
        if(arguments != null && requireArguments().containsKey("fetchNotifications")){
            if(requireArguments().getBoolean("fetchNotifications")){
                ensVM.getSchoolAlerts()
            }
        }

        // pull-to-refresh
        srEnsList.setOnRefreshListener { ensVM.getSchoolAlerts() }

        // Each response stops the refresh spinner. Only a true response reloads from the database,
        // so a false one leaves the current list as it is.
        mCompositeDisposable?.add(
                ensVM
                        .ensAlertsResponse
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response->
                            srEnsList.isRefreshing = false
                            if(response){
                                ensAlertList = ensVM.getAlertsFromDb()
                                setListAdapter(lvNotifications, srEnsList, clNoResults, ensAlertList)
                            }
                        },
                                { error->

                                }))

        lvNotifications.setOnItemClickListener { parent, view, position, id ->
            val ensListVo =  parent.getItemAtPosition(position) as ENSListVO
            if(ensListVo.isRead==0) {
                ensVM.markAsRead(ensListVo.alertId)
            }

            val bundle = bundleOf("alertId" to ensListVo.alertId)
            val currentDest = navController.currentDestination
            // The navigation is skipped when the detail screen is already the current destination,
            // so a quick second tap does not navigate twice.
            if(currentDest == null || currentDest.id != R.id.alertDetailFragment) {
                val action = R.id.navigate_to_alertDetailFragment
                navController.navigate(action, bundle)
            }
        }

    }

    /**
     * A new adapter is built on each call. With an empty list, the no-results layout is shown and
     * the refresh layout, which contains the ListView, is hidden; a non-empty list does the
     * reverse.
     */
    private fun setListAdapter(listView: ListView,
                               srView: SwipeRefreshLayout,
                               clEmpty: ConstraintLayout,
                               alerts: List<ENSListVO>){

        if (alerts.isNotEmpty()) {
            val customAdapter = ENSListAdapter(context, alerts)
            listView.adapter = customAdapter
            clEmpty.visibility = View.GONE
            srView.visibility = View.VISIBLE
        } else{
            clEmpty.visibility = View.VISIBLE
            srView.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared before inflating, so only the profile info item appears here.
        menu.clear()
        inflater.inflate(R.menu.profile_info_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.action_profile_info) {
            ensVM.showNotificationSystemPopUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the view is torn down, so no later emission can touch
        // views that are already destroyed.
        mCompositeDisposable?.clear()
        super.onDestroyView()
    }
}
