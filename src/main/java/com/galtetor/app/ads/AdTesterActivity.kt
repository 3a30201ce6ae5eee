/*
 * Shows a vertical list of ad test entries. onCreate attaches a SortableItemAdapter to the
 * RecyclerView through a lazily filled view cache, then gives the adapter a fixed list of banner
 * and interstitial items, each with a label and an id string.
 */
package com.galtetor.app.ads

import com.galtetor.app.R
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import java.util.ArrayList
import java.util.HashMap

import unnamed.AdapterItem
import unnamed.BannerAdItem
import unnamed.BannerAdItem2
import unnamed.BaseLockActivity
import unnamed.InterstitialAdItem
import unnamed.SortableItemAdapter
import unnamed.ViewIds

class AdTesterActivity : BaseLockActivity() {
    companion object {
    }

    private val adapter = SortableItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_tester)
        (getCachedView(ViewIds.recycler_view) as RecyclerView).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (getCachedView(ViewIds.recycler_view) as RecyclerView).adapter = adapter

        val items = ArrayList<AdapterItem<*>>()
        items.add(BannerAdItem("Admob Banner Test Ad", "8aa553aab17d4e14bf09ad299d832d48"))
        // Interstitial items also receive this activity, unlike the banner items.
        items.add(InterstitialAdItem(this, "AdColony Fullscreen Ad", "de9dd3b88cc4497bb4846cbcf3741536"))
        items.add(InterstitialAdItem(this, "Misc Fullscreen Tag Test", "7e647cb09c3a4159af9eed6910104574"))
        items.add(BannerAdItem2("Misc Rectangle Tag Test", "a3636bc0f7c14464a4fb0ef6262a8064"))
        items.add(BannerAdItem("Misc Tag Buy Banner Ad Test", "1192b468ba9a45a3a97fbb59756409b1"))
        adapter.items = items
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Finds each view once and keeps it in viewCache, which is created on the first call. The !!
     * means an id missing from the layout throws NullPointerException on its first lookup.
     */
    fun getCachedView(id: Int): View {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(id) { findViewById(id)!! }
    }
}
