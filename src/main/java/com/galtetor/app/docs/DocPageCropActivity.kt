/*
 * Opens one registered page for cropping. It reads a page index and an encrypted flag from the
 * intent extras, then looks the page up in PageRegistry. It loads the full-size image into the
 * DocPageAdjustView, through fromFile when encrypted and fromUncachedFile otherwise, with
 * CropInitRunnable as the success callback. Toolbar menu actions go to CropMenuListener with the
 * same page.
 */
package com.galtetor.app.docs

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar

import com.galtetor.app.R

import unnamed.BaseLockActivity
import unnamed.CropInitRunnable
import unnamed.CropMenuListener
import android.support.v4.graphics.drawable.DrawableCompat
import unnamed.ThumbnailGenerator
import unnamed.PageRegistry
import unnamed.requiredExtraDelegate

class DocPageCropActivity : BaseLockActivity() {
    private val pageIndex: Int by requiredExtraDelegate(PAGE_INDEX_KEY)
    private val encrypted: Boolean by requiredExtraDelegate(ENCRYPTED_KEY)
    private var loading = false
    internal val isLoading: Boolean get() = loading
    internal var rotation: Int = 0

    companion object {
        val PAGE_INDEX_KEY = "page-index"
        val ENCRYPTED_KEY = "encrypted"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_doc_page_crop)

        // This is set before the load starts, so the progress bar shows and the crop view stays
        // disabled until setLoading(false) is called.
        setLoading(true)
        val page = PageRegistry.pages[pageIndex]
        val file = page.file
        (if (encrypted) ThumbnailGenerator.fromFile(file) else ThumbnailGenerator.fromUncachedFile(file))
                .setFullSize()
                .setNoAnimate()
                .setSuccessCallback(CropInitRunnable(this, page))
                .into((findViewById(R.id.image) as DocPageAdjustView))
        rotation = page.rotation

        val toolbar = (findViewById(R.id.toolbar) as Toolbar)
        setupToolbar(toolbar)
        toolbar.setTitle(R.string.toolbar_doc_page_crop)
        toolbar.inflateMenu(R.menu.menu_edit_page)
        // Tints each menu icon white and skips items that have no icon.
        for (i in 0 until toolbar.menu.size()) {
            val icon = toolbar.menu.getItem(i).icon
            if (icon != null) {
                DrawableCompat.setTint(icon, 0xffffffff.toInt())
            }
        }
        toolbar.setOnMenuItemClickListener(CropMenuListener(this, page))
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        (findViewById(R.id.progress_bar) as ProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
        (findViewById(R.id.image) as DocPageAdjustView).isEnabled = !loading
    }
}
