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
import android.support.v4.widget.DrawerLayout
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

import unnamed.BackgroundSchedulers
import unnamed.BannerAds
import unnamed.BannerView
import unnamed.CloseableBannerListener
import unnamed.BannerPresenter
import unnamed.BannerAdView
import unnamed.BaseLockActivity
import unnamed.CompatDrawables
import unnamed.CreateVaultClickListener
import unnamed.DisplayUtils
import unnamed.DocsImportTutorial
import unnamed.DrawerToggle
import unnamed.FabTutorialTarget
import unnamed.Flavor
import unnamed.Flavors
import unnamed.HelpClickListener
import unnamed.ImportTutorial
import unnamed.VaultPreferences
import unnamed.ItemAdapter
import unnamed.JoinVaultClickListener
import unnamed.MainPresenter
import unnamed.MainThreadSchedulers
import unnamed.MainView
import unnamed.ManifestType
import unnamed.PopupAdLoader
import unnamed.NavDivider
import unnamed.NavHeader
import unnamed.NavItem
import unnamed.PhotosImportTutorial
import unnamed.PrivateCloudClickListener
import unnamed.PrivateCloudState
import unnamed.Prefs
import unnamed.SyncProgressController
import unnamed.SettingsClickListener
import unnamed.SwitchVaultClickListener
import unnamed.VaultListErrorHandler
import unnamed.VaultListHandler

class MainActivity : MainView, TabLayout.OnTabSelectedListener, BannerView, BaseLockActivity() {
    private lateinit var presenter: MainPresenter
    private lateinit var bannerAdPresenter: BannerPresenter
    private lateinit var progressAdapter: SyncProgressController
    private var drawerToggle: DrawerToggle? = null
    private var importTutorial: ImportTutorial? = null
    private var importTutorialTarget: FabTutorialTarget? = null
    private var privateCloudIcon: PrivateCloudIconView? = null
    private var bannerAdView: BannerAdView? = null
    private val navAdapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Clear any fragments left on the back stack
        supportFragmentManager.run { (1..backStackEntryCount).forEach { popBackStack() } }

        // The presenter takes this adapter, so it must be built first.
        progressAdapter = SyncProgressController(findViewById(R.id.coordinator_layout))
        presenter = MainPresenter(this, this, progressAdapter)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager))
        findViewById<TabLayout>(R.id.tab_layout).setOnTabSelectedListener(this)
        findViewById<FloatingActionMenu>(R.id.fab).setClosedOnTouchOutside(true)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).overflowIcon = CompatDrawables.getDrawable(this, R.drawable.ic_more_vert_white)
        bannerAdPresenter = BannerPresenter(this, this, App.accountManager())

        setupNavDrawer()
    }

    private fun setupNavDrawer() {
        // Flavors without a drawer lock it closed and leave drawerToggle null, so every later
        // drawerToggle?. call does nothing.
        if (!Flavors.getKind().hasNavDrawer()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
            findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            findViewById<RecyclerView>(R.id.nav_drawer).visibility = View.GONE
            return
        }

        drawerToggle = DrawerToggle(this, findViewById(R.id.drawer_layout), findViewById(R.id.toolbar),
                R.string.open_nav_drawer, R.string.close_nav_drawer)
        drawerToggle!!.setDrawerIndicatorEnabled(true)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToggle!!)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu_white)

        findViewById<RecyclerView>(R.id.nav_drawer).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.nav_drawer).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Items are filled in before the adapter is attached, so the list first draws complete.
        populateNavDrawer()

        findViewById<RecyclerView>(R.id.nav_drawer).adapter = navAdapter
    }

    /**
     * Order is fixed: header, one row per vault sorted by id, create, join, divider, settings,
     * help. A vault with no name gets the unnamed-vault title, and only the current id is marked
     * current.
     */
    fun populateNavDrawer() {
        val navItems = ArrayList<Any>()
        navItems.add(NavHeader(R.string.fv_nav_header))
        val currentIsolator = VaultPreferences.activeVault(this) ?: ""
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

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        // Runs after state restore so the toggle icon matches whether the drawer is open.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()

        // Every flavor other than PHOTOS counts as docs, FAMILY_VAULT included.
        val isDocs = Flavors.getKind() != Flavor.PHOTOS
        if (isDocs && Prefs.getBooleanPref(this, "docs-welcome-needed")) {
            // While the welcome is pending, the intro is launched and none of the resume work
            // below runs, not even presenter.onResume.
            launchActivity(IntroActivity.createIntent(this))
        } else {
            // The tutorial is built at most once per activity, and its target is reused across
            // resumes.
            if (importTutorial == null && Prefs.getBooleanPref(this, "import-tutorial-needed")) {
                if (importTutorialTarget == null) {
                    importTutorialTarget = FabTutorialTarget(this, findViewById<FloatingActionMenu>(R.id.fab))
                }
                importTutorial = if (isDocs) {
                    DocsImportTutorial(importTutorialTarget!!,
                            R.id.import_tutorial_fab, R.id.import_tutorial_docs_step)
                } else {
                    PhotosImportTutorial(importTutorialTarget!!,
                            R.id.import_tutorial_fab, R.id.import_tutorial_photos_step)
                }
                importTutorial!!.showNextStep()
            }
            // While a tutorial exists, the banner ad is removed and menu items stay disabled on
            // every resume.
            if (importTutorial != null) {
                hide()
                progressAdapter.isEnabled = false
                importTutorial!!.invalidate()
            }
            presenter.onResume()
            presenter.refreshTab(findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)

            if (Flavors.getKind() == Flavor.FAMILY_VAULT) {
                // The vault list is fetched on an IO thread, and both handlers run on the main
                // thread.
                FamilyVaultApi().listVaults()
                    .subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(VaultListHandler(this), VaultListErrorHandler)
            }
        }
    }

    override fun onUnlocked() {
        super.onUnlocked()
        presenter.onUnlocked(findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        bannerAdPresenter.start()
    }

    override fun onPause() {
        super.onPause()
        importTutorial?.onPause()
        findViewById<FloatingActionMenu>(R.id.fab).close(false)
        presenter.onPause()
        bannerAdPresenter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAdView?.destroy()
    }

    override fun onBackPressed() {
        // Back only closes the open FAB when no lock screen and no tutorial are showing. Otherwise
        // it does the default back and then marks the lock as required.
        if (findViewById<FloatingActionMenu>(R.id.fab).isOpened() && !BaseLockActivity.isLockShowing()
                && importTutorial == null) {
            findViewById<FloatingActionMenu>(R.id.fab).close(true)
        } else {
            super.onBackPressed()
            BaseLockActivity.setLockRequiredIfHidden()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (Flavors.getKind() == Flavor.FAMILY_VAULT) {
            menuInflater.inflate(R.menu.menu_family_vault, menu)
        } else {
            menuInflater.inflate(R.menu.menu_main, menu)
            if (App.getManifestRepo().getType() == ManifestType.FAKE) {
                menu.findItem(R.id.action_import_from_hyprsafe).isVisible = false
            }
        }
        // Both menu resources must define these three ids, because findItem would return null
        // here. They start hidden and disabled.
        menu.findItem(R.id.action_enable_private_cloud).setVisible(false).setEnabled(false)
        menu.findItem(R.id.action_disable_private_cloud).setVisible(false).setEnabled(false)
        menu.findItem(R.id.action_vault_settings).setVisible(false).setEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the home click first. With no toggle this is false and the
        // presenter handles the item.
        if (drawerToggle?.onOptionsItemSelected(item) ?: false) {
            return true
        }
        presenter.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun setFabVisible(visible: Boolean) {
        if (visible) {
            // Calling with true again is a no-op once the icon exists.
            if (privateCloudIcon == null) {
                privateCloudIcon = PrivateCloudIconView(this, 0).apply {
                    this@MainActivity.findViewById<Toolbar>(R.id.toolbar).addView(this)

                    setOnClickListener(PrivateCloudClickListener(this@MainActivity))

                    // layoutParams only exist after addView. They are Toolbar.LayoutParams because
                    // the parent is the Toolbar: pinned to the end with 12dp on each side.
                    val params = layoutParams as Toolbar.LayoutParams
                    params.gravity = Gravity.END
                    params.leftMargin = DisplayUtils.dpToPx(12)
                    params.rightMargin = DisplayUtils.dpToPx(12)
                    layoutParams = params
                }
            }
        } else {
            privateCloudIcon?.let { findViewById<Toolbar>(R.id.toolbar).removeView(it) }
            // Cleared so the next true call builds a fresh icon.
            privateCloudIcon = null
        }
    }

    override fun showScreen(state: PrivateCloudState) {
        // Ignored while no icon is shown.
        privateCloudIcon?.state = state
    }

    override fun setToolbarVisible(visible: Boolean) {
        // Nothing loads while the import tutorial is active.
        if (importTutorial != null) {
            return
        }
        if (NativeAds.shouldShowNativeAd(this, App.getWifiSync().getState(), App.accountManager())) {
            // The visible flag picks the alternate upsell text and is also passed to the loader.
            PopupAdLoader(this, if (visible) R.string.upsell_message_alt else R.string.upsell_message, visible).loadAd()
        }
    }

    override fun setLoading(loading: Boolean) {
        // While loading, the tabs show and the toolbar scrolls away and returns on any upward
        // scroll. Flags 0 pin it.
        findViewById<TabLayout>(R.id.tab_layout).visibility = if (loading) View.VISIBLE else View.GONE

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val layoutParams = (toolbar.layoutParams as AppBarLayout.LayoutParams)
        if (loading) {
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            layoutParams.scrollFlags = 0
        }
        // Reassigned so the changed flags take effect.
        toolbar.layoutParams = layoutParams
    }

    override fun getFab(): com.github.clans.fab.FloatingActionMenu = findViewById<FloatingActionMenu>(R.id.fab)

    override fun getViewPager(): ViewPager = findViewById<ViewPager>(R.id.view_pager)

    override fun onTabSelected(tab: TabLayout.Tab) {
        findViewById<ViewPager>(R.id.view_pager).currentItem = tab.position
        presenter.refreshTab(tab.position)
        // Clear the tab's custom view once it has been selected
        if (tab.customView != null) {
            tab.customView = null
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun setListener(listener: CloseableBannerListener) {
        // At most one banner is created. If the factory returns null, the field stays null and the
        // next call tries again.
        if (bannerAdView == null) {
            val bannerAd = BannerAds.createBannerAd(findViewById(R.id.coordinator_layout), getViewPager(), listener)
            this.bannerAdView = bannerAd
            bannerAd?.let {
                // A finishing activity keeps the reference but never adds or loads the ad.
                // onDestroy still destroys it.
                if (!isFinishing) {
                    findViewById<CoordinatorLayout>(R.id.coordinator_layout).addView(it)
                    it.loadAd()
                }
            }
        }
    }

    /**
     * Only detaches the view. The reference is kept, so onDestroy can still destroy it and
     * setListener won't build a second one.
     */
    override fun hide() {
        bannerAdView?.let {
            // Failures while removing the ad view are ignored
            try {
                findViewById<CoordinatorLayout>(R.id.coordinator_layout).removeView(it)
            } catch (ignored: Throwable) {
            }
        }
    }

    companion object {
        @JvmStatic fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
        /**
         * CLEAR_TOP reuses an instance already in the task and finishes the activities above it.
         */
        @JvmStatic fun createLaunchIntent(context: Context): Intent =
                createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
