/*
 * Runs the main screen. onCreate wires a tab layout to a view pager, sets up the toolbar, an
 * optional drawer listing vaults, and the floating action menu, then builds a MainPresenter and a
 * BannerPresenter. onResume either opens the intro screen or runs the import tutorial, refreshes
 * the selected tab and, for the family vault kind, fetches the vault list off the main thread. The
 * presenters call back through the MainView and BannerView overrides, whose effects are set by
 * their bodies: setToolbarVisible can load a popup ad, setFabVisible adds or removes a cloud icon
 * on the toolbar, and hide removes the banner ad view. Several fields are created lazily, and
 * whether they are null decides later behaviour.
 */
package com.galtetor.app.main.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.galtetor.app.App
import com.galtetor.app.R
import com.galtetor.app.ads.NativeAds
import com.galtetor.app.base.widget.FloatingActionMenu
import com.galtetor.app.intro.view.IntroActivity
import com.galtetor.app.sync.widget.PrivateCloudIconView
import com.galtetor.core.endpoints.familyvault.FamilyVaultApi
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.BannerAds
import unnamed.DocsTutorialPresenter
import unnamed.MainTutorialPresenter
import unnamed.MediaManifestType
import unnamed.PopoverTutorialView
import unnamed.PrivateCloudIconState
import unnamed.SharedPrefs
import unnamed.TutorialPresenter
import unnamed.BannerView
import unnamed.CloseableBannerListener
import unnamed.BannerPresenter
import unnamed.BannerAdView
import unnamed.BaseLockActivity
import unnamed.CreateVaultClickListener
import unnamed.DisplayUtils
import unnamed.AppType
import unnamed.AlbumKindResolver
import unnamed.HelpClickListener
import unnamed.VaultPreferences
import unnamed.AdapterItem
import unnamed.SortableItemAdapter
import unnamed.JoinVaultClickListener
import unnamed.MainPresenter
import unnamed.MainView
import unnamed.PopupAdLoader
import unnamed.NavDivider
import unnamed.NavHeader
import unnamed.NavItem
import unnamed.MenuClickListener
import unnamed.SyncProgressController
import unnamed.SettingsClickListener
import unnamed.SwitchVaultClickListener
import unnamed.VaultListErrorHandler
import unnamed.VaultListSubscriber

class MainActivity : MainView, TabLayout.OnTabSelectedListener, BannerView, BaseLockActivity() {
    /**
     * Internal rather than private, so other code in the same module can reach the presenter.
     */
    internal lateinit var presenter: MainPresenter
    private lateinit var bannerAdPresenter: BannerPresenter
    private lateinit var progressAdapter: SyncProgressController
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Non-null while the import tutorial runs. That blocks the back key from closing the action
     * menu, stops popup ads and keeps the banner removed on resume.
     */
    private var importTutorial: TutorialPresenter? = null
    private var importTutorialTarget: PopoverTutorialView? = null
    private var privateCloudIcon: PrivateCloudIconView? = null
    private var bannerAdView: BannerAdView? = null
    /**
     * Created once; populateNavDrawer only replaces its items, so the RecyclerView keeps the same
     * adapter across refreshes.
     */
    private val navAdapter = SortableItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Clear any fragments left on the back stack
        supportFragmentManager.run { (1..backStackEntryCount).forEach { popBackStack() } }

        // Built before the presenter because the presenter receives it; onResume later disables it
        // while the tutorial shows.
        progressAdapter = SyncProgressController(findViewById(R.id.coordinator_layout) as CoordinatorLayout)
        presenter = MainPresenter(this, this, progressAdapter)
        (findViewById(R.id.tab_layout) as TabLayout).setupWithViewPager(findViewById(R.id.view_pager) as ViewPager)
        (findViewById(R.id.tab_layout) as TabLayout).setOnTabSelectedListener(this)
        (findViewById(R.id.fab) as FloatingActionMenu).setClosedOnTouchOutside(true)

        // The toolbar must become the support action bar before setupNavDrawer, which configures
        // it through supportActionBar.
        setSupportActionBar((findViewById(R.id.toolbar) as Toolbar))
        (findViewById(R.id.toolbar) as Toolbar).overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_vert_white)
        // The activity is passed both as context and as the BannerView that receives setListener
        // and hide calls.
        bannerAdPresenter = BannerPresenter(this, this, App.getAccount())

        setupNavDrawer()
    }

    private fun setupNavDrawer() {
        // For kinds without a drawer, the home button is turned off, the drawer is locked closed
        // and its list hidden. drawerToggle stays null, so the later ?. calls on it do nothing.
        if (!AlbumKindResolver.getKind().hasNavDrawer()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
            (findViewById(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            (findViewById(R.id.nav_drawer) as RecyclerView).visibility = View.GONE
            return
        }

        // The toggle links the drawer to the toolbar's home button, and as a drawer listener it
        // animates the indicator while the drawer moves.
        drawerToggle = ActionBarDrawerToggle(this, findViewById(R.id.drawer_layout) as DrawerLayout, findViewById(R.id.toolbar) as Toolbar,
                R.string.open_nav_drawer, R.string.close_nav_drawer)
        drawerToggle!!.setDrawerIndicatorEnabled(true)
        (findViewById(R.id.drawer_layout) as DrawerLayout).addDrawerListener(drawerToggle!!)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu_white)

        (findViewById(R.id.nav_drawer) as RecyclerView).setHasFixedSize(true)
        (findViewById(R.id.nav_drawer) as RecyclerView).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Items are filled in before the adapter is attached, so the first layout already shows
        // the full list.
        populateNavDrawer()

        (findViewById(R.id.nav_drawer) as RecyclerView).adapter = navAdapter
    }

    /**
     * Row order is header, one row per vault, create, join, divider, settings, help. For example,
     * stored vaults "b" and "a" with "b" active give header, a, b (marked current), then the five
     * fixed entries.
     */
    fun populateNavDrawer() {
        val navItems = ArrayList<AdapterItem<*>>()
        navItems.add(NavHeader(R.string.fv_nav_header))
        // With no active vault the fallback is an empty string, used only for comparison and
        // passed on to each switch listener.
        val currentIsolator = VaultPreferences.activeVault(this) ?: ""
        // Sorting by identifier keeps the rows in the same order however the vaults are stored.
        VaultPreferences.availableVaults(this).sorted().forEach { isolator ->
            val title = VaultPreferences.vaultName(isolator, this) ?: getString(R.string.fv_unnamed_vault)
            val currentItem = isolator == currentIsolator
            navItems.add(NavItem(title, currentItem, null,
                    SwitchVaultClickListener(this, isolator, currentIsolator)))
        }
        navItems.add(NavItem(getString(R.string.fv_create_vault), false, R.drawable.ic_file_upload_black_24px, CreateVaultClickListener(this)))
        navItems.add(NavItem(getString(R.string.fv_join_vault), false, R.drawable.ic_logout_black_24px, JoinVaultClickListener(this)))
        navItems.add(NavDivider())
        navItems.add(NavItem(getString(R.string.settings_title), false, null, SettingsClickListener(this)))
        navItems.add(NavItem(getString(R.string.help_and_support), false, null, HelpClickListener(this)))
        navAdapter.setItems(navItems)
    }

    /** Rebuilds the vault rows of the drawer after a vault was added, renamed or switched. */
    fun refreshVaultList() = populateNavDrawer()

    /**
     * Brings the drawer indicator in line with the drawer's restored open or closed state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the toggle can update the indicator after rotation or other configuration
        // changes.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()

        // Every kind other than PHOTOS counts as docs here, including FAMILY_VAULT.
        val isDocs = AlbumKindResolver.getKind() != AppType.PHOTOS
        if (isDocs && SharedPrefs.getBooleanPref(this, "docs-welcome-needed")) {
            // In this branch nothing else in onResume runs: no tutorial, no presenter refresh and
            // no vault fetch.
            launchActivity(IntroActivity.createIntent(this))
        } else {
            // The tutorial is built at most once per activity instance, and its popover target is
            // reused.
            if (importTutorial == null && SharedPrefs.getBooleanPref(this, "import-tutorial-needed")) {
                if (importTutorialTarget == null) {
                    importTutorialTarget = PopoverTutorialView(this, (findViewById(R.id.fab) as FloatingActionMenu))
                }
                importTutorial = if (isDocs) {
                    DocsTutorialPresenter(importTutorialTarget!!,
                            R.id.import_tutorial_fab, R.id.import_tutorial_docs_step)
                } else {
                    MainTutorialPresenter(importTutorialTarget!!,
                            R.id.import_tutorial_fab, R.id.import_tutorial_photos_step)
                }
                // showNextStep runs only when the tutorial is created, while onShow below runs on
                // every resume while it exists.
                importTutorial!!.showNextStep()
            }
            if (importTutorial != null) {
                // The banner ad view is removed and sync progress disabled so neither competes
                // with the tutorial.
                hide()
                progressAdapter.isEnabled = false
                importTutorial!!.onShow()
            }
            presenter.onShow()
            // Refreshes whichever tab is selected, including the one restored after rotation.
            presenter.refreshTab((findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition)

            if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
                // The request runs on the IO scheduler and results arrive on the main thread. A
                // new request is made on every resume for this kind.
                FamilyVaultApi().listVaults()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VaultListSubscriber(this), VaultListErrorHandler)
            }
        }
    }

    override fun onUnlocked() {
        super.onUnlocked()
        // After unlocking, the presenter is told the current tab and banner ads start.
        presenter.onTabChanged((findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition)
        bannerAdPresenter.onShow()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume and onUnlocked. The action menu closes without animation, so it is shut
        // when the screen returns.
        importTutorial?.onHide()
        (findViewById(R.id.fab) as FloatingActionMenu).close(false)
        presenter.onHide()
        bannerAdPresenter.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a banner created by setListener exists to destroy; hide merely detaches it.
        bannerAdView?.destroy()
    }

    override fun onBackPressed() {
        // Back first closes an open action menu, but only when no lock screen shows and no
        // tutorial is active. Otherwise it does the default back, then asks for the lock if the
        // app is now hidden.
        if ((findViewById(R.id.fab) as FloatingActionMenu).isOpened() && !BaseLockActivity.isLockShowing()
                && importTutorial == null) {
            (findViewById(R.id.fab) as FloatingActionMenu).close(true)
        } else {
            super.onBackPressed()
            BaseLockActivity.setLockRequiredIfHidden()
        }
    }

    /**
     * Family vaults get their own menu. Other kinds get the main menu, with the import item hidden
     * when the manifest type is FAKE.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            menuInflater.inflate(R.menu.menu_family_vault, menu)
        } else {
            menuInflater.inflate(R.menu.menu_main, menu)
            if (App.getManifestRepo().manifestType == MediaManifestType.FAKE) {
                menu.findItem(R.id.action_import_from_hyprsafe).isVisible = false
            }
        }
        // These three items are looked up in both menus, so each menu resource must contain them
        // or findItem returns null here.
        menu.findItem(R.id.action_enable_private_cloud).setVisible(false).setEnabled(false)
        menu.findItem(R.id.action_disable_private_cloud).setVisible(false).setEnabled(false)
        menu.findItem(R.id.action_vault_settings).setVisible(false).setEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle handles the home button first; with no toggle the elvis turns the null
        // into false.
        if (drawerToggle?.onOptionsItemSelected(item) ?: false) {
            return true
        }
        // Every other item goes to the presenter, and the superclass result is still returned.
        presenter.onMenuItemClick(item)
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String) {
        (findViewById(R.id.toolbar) as Toolbar).title = title
    }

    override fun setFabVisible(visible: Boolean) {
        // Adds the cloud icon to the toolbar only once; passing false removes it and clears the
        // field, so the next true builds a new one.
        if (visible) {
            if (privateCloudIcon == null) {
                privateCloudIcon = PrivateCloudIconView(this, 0).apply {
                    (this@MainActivity.findViewById(R.id.toolbar) as Toolbar).addView(this)

                    setOnClickListener(MenuClickListener(this@MainActivity))

                    // Read after addView, because the toolbar only assigns Toolbar.LayoutParams
                    // when the view is added. Reassigning them applies the END gravity and 12 dp
                    // margins.
                    val params = layoutParams as Toolbar.LayoutParams
                    params.gravity = Gravity.END
                    params.leftMargin = DisplayUtils.dpToPx(12)
                    params.rightMargin = DisplayUtils.dpToPx(12)
                    layoutParams = params
                }
            }
        } else {
            privateCloudIcon?.let { (findViewById(R.id.toolbar) as Toolbar).removeView(it) }
            privateCloudIcon = null
        }
    }

    override fun showScreen(state: PrivateCloudIconState) {
        // Does nothing while the icon is absent.
        privateCloudIcon?.state = state
    }

    override fun setToolbarVisible(visible: Boolean) {
        // No popup ad is loaded while the tutorial is showing.
        if (importTutorial != null) {
            return
        }
        if (NativeAds.shouldShowNativeAd(this, App.getWifiSync().getLatestStatus(), App.getAccount())) {
            // The flag picks the alternate message when true and is also passed to the loader.
            PopupAdLoader(this, if (visible) R.string.upsell_message_alt else R.string.upsell_message, visible).loadAd()
        }
    }

    /**
     * True shows the tabs and lets the toolbar scroll away and reappear on any upward scroll;
     * false hides the tabs and pins the toolbar with no scroll flags.
     */
    override fun setLoading(loading: Boolean) {
        (findViewById(R.id.tab_layout) as TabLayout).visibility = if (loading) View.VISIBLE else View.GONE

        val toolbar = (findViewById(R.id.toolbar) as Toolbar)
        val layoutParams = (toolbar.layoutParams as AppBarLayout.LayoutParams)
        if (loading) {
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            layoutParams.scrollFlags = 0
        }
        // Reassigned so the app bar picks up the changed scroll flags.
        toolbar.layoutParams = layoutParams
    }

    override fun getFab(): com.github.clans.fab.FloatingActionMenu = (findViewById(R.id.fab) as FloatingActionMenu)

    override fun getViewPager(): ViewPager = (findViewById(R.id.view_pager) as ViewPager)

    /**
     * The pager follows the tab, and the presenter refreshes that tab's content.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (findViewById(R.id.view_pager) as ViewPager).currentItem = tab.position
        presenter.refreshTab(tab.position)
        // Clear the tab's custom view once it has been selected
        if (tab.customView != null) {
            // Once cleared, the tab shows its standard look on later selections.
            tab.customView = null
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun setListener(listener: CloseableBannerListener) {
        // Builds the banner once. If createBannerAd returns null, bannerAdView stays null and a
        // later call tries again.
        if (bannerAdView == null) {
            val bannerAd = BannerAds.createBannerAd(findViewById(R.id.coordinator_layout) as CoordinatorLayout, getViewPager(), listener)
            this.bannerAdView = bannerAd
            bannerAd?.let {
                // A finishing activity gets no view added and no ad load, though the view is still
                // kept for onDestroy.
                if (!isFinishing) {
                    (findViewById(R.id.coordinator_layout) as CoordinatorLayout).addView(it)
                    it.loadAd()
                }
            }
        }
    }

    override fun hide() {
        // The view is only detached and bannerAdView is kept, so setListener will not build a
        // second banner; it is destroyed in onDestroy.
        bannerAdView?.let {
            // Failures while removing the ad view are ignored
            try {
                (findViewById(R.id.coordinator_layout) as CoordinatorLayout).removeView(it)
            } catch (ignored: Throwable) {
            }
        }
    }

    companion object {
        @JvmStatic fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
        /**
         * CLEAR_TOP brings an existing MainActivity in the task to the front and finishes the
         * activities above it.
         */
        @JvmStatic fun createLaunchIntent(context: Context): Intent =
                createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
