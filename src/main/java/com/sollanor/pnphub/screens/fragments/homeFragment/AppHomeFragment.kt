/*
 * Shows the home screen: a grid of feature tiles and, when enabled, a horizontal row of stories,
 * and routes taps on either to other navigation destinations. onCreateView injects the view models
 * through the Dagger time-off component, inflates the data-bound layout and subscribes to story
 * updates. Each onResume rebuilds the grid, creates and registers a broadcast receiver for
 * "refresh_home_receiver", and may open a ratings dialog; onPause unregisters that receiver. The
 * story-response and feedback subscriptions share one CompositeDisposable that is cleared with the
 * view. Clicks navigate through the NavController set in onViewCreated.
 */
package com.sollanor.pnphub.screens.fragments.homeFragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.GridLayoutAnimationController
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.AppHomeBinding
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.appRatings.AppRatingViewModel
import com.sollanor.pnphub.screens.appRatings.AppRatingsUtil
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.BaseFragment
import com.sollanor.pnphub.screens.fragments.homeActivities.ActionBarBackgroundColor
import com.sollanor.pnphub.screens.fragments.homeFragment.adapter.HomeGridAdapter
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel
import com.sollanor.pnphub.screens.fragments.stories.adapter.StoriesAdapter
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.injection.component.DaggerTimeOffComponent
import com.sollanor.pnphub.screens.injection.module.TimeOffModule
import com.sollanor.pnphub.screens.models.HomeGridTileModel
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AppHomeFragment : BaseFragment() {

    private lateinit var binding: AppHomeBinding
    private lateinit var navController: NavController

    @Inject
    lateinit var appHomeVM: AppHomeViewModel

    @Inject
    lateinit var homeScreenVM: HomeScreenViewModel

    @Inject
    lateinit var storiesVM: StoriesViewModel

    @Inject
    lateinit var devicesVM: DevicesViewModel

    private var homeGridAdapter: HomeGridAdapter? = null
    private var storiesAdapter: StoriesAdapter? = null

    /**
     * Null until the first onResume; handleHomeRefresh replaces it with a new receiver on every
     * resume, and onPause unregisters whichever one is current.
     */
    private var updateMDBadgeReceiver: BroadcastReceiver? = null

    /**
     * When true, the grid's pop-up layout animation is skipped; onPause resets it so later resumes
     * animate again.
     */
    private var isNavigatedBack: Boolean = false
    private lateinit var mContext: Context
    private var actionBarBackgroundColor: ActionBarBackgroundColor? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Cleared and refilled in place by setStoriesAdapter, and passed to the StoriesAdapter when
     * that adapter is built.
     */
    private val storiesList = ArrayList<StoriesVO>()

    @Inject
    lateinit var timeOffVM: TimeOffViewModel

    interface UpdateActionBar {
        fun onHideActionBar(showActionBar: Boolean)
    }

    interface InternetStatusBarListener {
        fun onShowPauseBar(animate: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireActivity()
        // The host activity must implement ActionBarBackgroundColor; otherwise this cast throws
        // ClassCastException.
        actionBarBackgroundColor = mContext as ActionBarBackgroundColor
        // Must run before initView, which reads the injected view models.
        inject()
        binding = DataBindingUtil.inflate(inflater, R.layout.app_home, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Arguments are optional; without them, or without the key, the flag stays false.
        if (arguments != null) {
            isNavigatedBack = requireArguments().getBoolean("isNavigatedBack", false)
        }

        Logger.d("AFH", "-------isNavigatedBack ::" + isNavigatedBack)

        initView()

        setHasOptionsMenu(true)
        Utils.checkNoInternetAndShowSnackBar(activity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned only after onCreateView returns, so the grid and story click handlers depend on
        // the view having been created first.
        navController = Navigation.findNavController(view)
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable, so a
        // recreated view can add new ones in initView.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    private fun inject() {
        DaggerTimeOffComponent.builder()
            .timeOffModule(TimeOffModule(mContext))
            .build()
            .inject(this)
    }

    private fun initAbTitle() {
        // For example, a mapped kid with the activity feed enabled gets general_list_bg; if either
        // check is false, the bar uses app_bg_color.
        val color = if (Utils.isKidsMapped() && Utils.isActivityFeedEnabled())
            R.color.general_list_bg
        else R.color.app_bg_color
        // An empty title and visibility 0 are passed unchanged to the host's OnActionBarChanged.
        initActionBar(color, "", 0)
    }

    private fun initView() {
        storiesListener()
        showStories()

        binding.gridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val model = parent.getItemAtPosition(position) as HomeGridTileModel
                // The tile's icon drawable id doubles as its key; handleTabClick matches on these
                // ids.
                val tabPos = model.getTileIcon()
                handleTabClick(tabPos)
            }
    }

    private fun storiesListener() {
        // A true response re-runs showStories, rebuilding the story row from fresh data; false
        // responses are ignored.
        mCompositeDisposable.add(
            storiesVM.getStoriesResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    if (response)
                        showStories()
                }
        )
    }

    private fun showStories() {
        val showStories = homeScreenVM.showStories()
        // When stories are hidden, the title appears only if the grid list has tiles; with an
        // empty list its visibility is left as it was.
        if (showStories) {
            binding.rvStories.setHasFixedSize(true)
            val horizontalLayoutManagaer = LinearLayoutManager(mContext)
            horizontalLayoutManagaer.orientation = LinearLayoutManager.HORIZONTAL
            binding.rvStories.layoutManager = horizontalLayoutManagaer

            setStoriesAdapter()
            binding.rvStories.visibility = View.VISIBLE
            binding.tvHomeTitle.visibility = View.GONE
        } else {
            if (appHomeVM.getHomeGridList().isNotEmpty())
                binding.tvHomeTitle.visibility = View.VISIBLE
            binding.rvStories.visibility = View.GONE
        }
    }

    private fun setStoriesAdapter() {
        val devices = devicesVM.getSchoolDevices()
        storiesList.clear()
        storiesList.addAll(storiesVM.getStoriesKidsList(mContext, devices, homeScreenVM))
        // The adapter and its click subscription are created once per fragment instance, so
        // repeated refreshes reuse the adapter instead of stacking subscriptions.
        if (storiesAdapter == null) {
            storiesAdapter = StoriesAdapter(storiesList, mContext)
            storiesClickListener(storiesAdapter)
        }

        binding.rvStories.adapter = storiesAdapter
    }

    private fun storiesClickListener(adapter: StoriesAdapter?) {
        adapter?.onItemClick
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<StoriesVO> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(item: StoriesVO) {
                    // Pops back to home without removing it, then navigates only if the stories
                    // screen is not already current, which keeps repeated taps from stacking
                    // destinations.
                    navController.popBackStack(R.id.appHomeFragment, false)
                    if (navController.currentDestination?.id != R.id.stories_fragment) {
                        navController.navigate(
                            R.id.navigate_to_stories_fragment,
                            bundleOf(
                                "homeGrid" to true,
                                "kidEmail" to item.getKidEmail()
                            )
                        )
                    }
                    // Throws NullPointerException if the story item has no kid email.
                    storiesVM.logStoriesOpen(item.getKidEmail()!!)
                    Utils.setUserLastEngagement()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    private fun popAnimateHomeMenus() {
        appHomeVM.initGridList(mContext)
        handleHomeTabsDisplay()

        if (!isNavigatedBack) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.pop_up)
            // Each grid item starts 0.17 of the animation's duration after the previous column and
            // 0.34 after the previous row, giving a staggered pop-up.
            val controller = GridLayoutAnimationController(animation, .17f, .34f)
            binding.gridView.layoutAnimation = controller
        }
    }

    override fun onResume() {
        super.onResume()
        popAnimateHomeMenus()

        // handleHomeRefresh must run before registerReceiver because it creates the receiver;
        // otherwise the call would receive the previous receiver or null.
        val filter = IntentFilter("refresh_home_receiver")
        handleHomeRefresh()
        mContext.registerReceiver(updateMDBadgeReceiver, filter)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val userType = Utils.getParentType()
        // The dialog needs the static feed-scroll flag, the ratings utility's approval, and a
        // parent type of 0 or 1; any other parent type never sees it.
        if (isFeedScrolledTwice && AppRatingsUtil.showRatingsPopUp(activity!!)
            && (userType == 1 || userType == 0)
        ) {
            // A fresh AppRatingViewModel is made each time, and its feedback stream is subscribed
            // before the dialog can produce a response.
            val appRatingVM = AppRatingViewModel(activity!!)
            feedbackListener(appRatingVM)
            AppRatingsUtil.dialogShowRatings(activity!!, appRatingVM)
            timeOffVM.logRatingsShownViaActivityFeed()
        }
    }

    private fun feedbackListener(appRatingVM: AppRatingViewModel) {
        mCompositeDisposable.add(
            appRatingVM.getFeedbackResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    if (response) {
                        mCustomToast?.showCustomToast(getString(R.string.thank_you_we_ll_look_into_it))
                    }
                }
        )
    }

    override fun onPause() {
        super.onPause()

        // Resetting the action bar to visible lets other screens start with it shown.
        isNavigatedBack = false
        timeOffVM.showActionBar(mContext, true)

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and only printed.
        try {
            if (updateMDBadgeReceiver != null)
                mContext.unregisterReceiver(updateMDBadgeReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun handleHomeRefresh() {
        // The receiver redoes the resume-time refresh of the grid, action bar and story row
        // whenever the broadcast arrives.
        updateMDBadgeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                appHomeVM.initGridList(mContext)
                handleHomeTabsDisplay()
                showStories()
            }

        }
    }

    /**
     * Builds a new adapter from the current list on every call rather than updating the existing
     * one, so appHomeVM.initGridList must run first to refresh the data.
     */
    fun handleHomeTabsDisplay() {
        initAbTitle()
        val gridTileList = appHomeVM.getHomeGridList()
        homeGridAdapter = HomeGridAdapter(mContext, gridTileList)
        binding.gridView.setAdapter(homeGridAdapter)
    }

    private fun initActionBar(backGround: Int, title: String, visibility: Int) {
        // Skipped when the fragment is detached, because requireActivity would throw.
        if (actionBarBackgroundColor != null && activity != null)
            actionBarBackgroundColor?.OnActionBarChanged(
                requireActivity().resources.getColor(backGround),
                title,
                visibility
            )
    }

    private fun handleTabClick(tabPos: Int) {
        val bundle = Bundle()
        bundle.putString("launched_from", "home")

        // Icon ids not listed here do nothing, and the "launched_from" bundle is then discarded.
        when (tabPos) {
            R.drawable.flagged_homeicon -> {
                navController.popBackStack(R.id.appHomeFragment, false)
                if (navController.currentDestination?.id != R.id.flaggedBySchoolFragment)
                    navController.navigate(
                        R.id.navigate_to_flaggedBySchoolFragment,
                        bundleOf("homeGrid" to true)
                    )
                Utils.logAnalyticsEvent("open_flagged", bundle)
            }

            R.drawable.rules_homeicon -> {
                navController.popBackStack(R.id.appHomeFragment, false)
                if (navController.currentDestination?.id != R.id.rulesDeviceSelectionFragment)
                    navController.navigate(
                        R.id.navigate_to_rulesDeviceSelectionFragment,
                        bundleOf("homeGrid" to true)
                    )
                Utils.logAnalyticsEvent("open_rules", bundle)
            }

            R.drawable.off_time_homeicon -> {
                navController.popBackStack(R.id.appHomeFragment, false)
                if (navController.currentDestination?.id != R.id.timeOffDeviceSelectionFragment)
                    navController.navigate(
                        R.id.navigate_to_timeOffDeviceSelectionFragment,
                        bundleOf("homeGrid" to true)
                    )
                Utils.logAnalyticsEvent("open_offline_schedules", bundle)
            }

            R.drawable.activity_homeicon -> {
                navController.popBackStack(R.id.appHomeFragment, false)
                // Unlike the other tiles, this branch navigates only when the pop landed on the
                // home fragment, not merely when the target is not current.
                if (navController.currentDestination?.id == R.id.appHomeFragment)
                    navController.navigate(
                        R.id.navigate_to_activityFeedFragment,
                        bundleOf("homeGrid" to true)
                    )

                Utils.logAnalyticsEvent("open_activity_feed", bundle)
            }
        }
    }

    companion object {
        @JvmField
        var isFeedScrolledTwice: Boolean = false
    }
}
