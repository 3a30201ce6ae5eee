/*
 * Shows a document's pages in a swipeable pager and lets the user rename the document, crop a
 * page, add pages or finish. A presenter drives the screen through the DocReviewView callbacks
 * below. createPresenter picks a presenter from the launch extras: either an existing record ID,
 * or the name, type and album ID that newIntent writes for a new document. showPages fills the
 * adapter, showPage drops a page from it, setBusy shows or clears a progress dialog, and setEmpty
 * ends the screen with a result code.
 */
package com.galtetor.app.docs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galtetor.app.R

import unnamed.CameraConstants
import unnamed.Page3
import unnamed.CropCurrentPageClickListener
import android.support.v7.app.AlertDialog
import unnamed.DialogUtils
import unnamed.DocReviewPresenter
import unnamed.DocReviewPresenterImpl
import unnamed.DocReviewView
import unnamed.DocumentEditor
import android.support.v4.graphics.drawable.DrawableCompat
import unnamed.MenuItemClickListener
import unnamed.NavigateBackClickListener
import unnamed.PageActionHandler
import unnamed.PageAdapter
import unnamed.PageFadeTransformer
import unnamed.PageImageLoader
import unnamed.PageIndicatorListener
import unnamed.PresenterActivity
import unnamed.RenameClickListener
import unnamed.ToolbarBackClickListener
import unnamed.dpToPx
import unnamed.getDrawable
import unnamed.getFormattedString
import unnamed.getThemeData

class DocReviewActivity : PresenterActivity<DocReviewView, DocReviewPresenter>(), DocReviewView {
    internal val pagesAdapter = PageAdapter()
    private val pageChangeListener = PageIndicatorListener(this)
    internal var currentPage = 0
    private var progressDialog: AlertDialog? = null

    companion object {
        val RECORD_ID_KEY = "record-id"
        val AUTHORED_NAME = "authored-name"
        val AUTHORED_TYPE = "authored-type"
        val AUTHORED_ALBUM_ID = "authored-album-id"

        /**
         * Reviews the captured pages as a new document of the given type for the album.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, type: String, albumId: String, name: String = "New Document"): Intent =
                Intent(context, DocReviewActivity::class.java)
                        .putExtra(AUTHORED_TYPE, type)
                        .putExtra(AUTHORED_ALBUM_ID, albumId)
                        .putExtra(AUTHORED_NAME, name)
    }

    override fun createPresenter(): DocReviewPresenter {
        // A record ID takes precedence; the three authored extras are read, without defaults, only
        // when it is absent.
        val docId: String? = getArgument(RECORD_ID_KEY, null)
        return if (docId != null) {
            DocReviewPresenterImpl(docId)
        } else {
            val name: String = getArgument(AUTHORED_NAME)
            val type: String = getArgument(AUTHORED_TYPE)
            val albumId: String = getArgument(AUTHORED_ALBUM_ID)
            DocumentEditor(name, type, albumId)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_doc_review)

        val toolbar = (findViewById(R.id.toolbar) as Toolbar)
        toolbar.setTitle(R.string.toolbar_doc_review)
        val backIcon = getDrawable(R.drawable.ic_svc_back)!!
        DrawableCompat.setTint(backIcon, 0xffffffff.toInt())
        toolbar.navigationIcon = backIcon
        toolbar.setNavigationOnClickListener(NavigateBackClickListener(this))
        toolbar.inflateMenu(R.menu.menu_doc_review)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))

        (findViewById(R.id.doc_icon) as ImageView).setColorFilter(getThemeData(R.attr.noteIconColorFilter))
        (findViewById(R.id.type_selector) as CardView).setOnClickListener(RenameClickListener(this))
        val pager = (findViewById(R.id.pager) as ViewPager)
        // The side padding lets neighboring pages peek in, and with clipping off they draw into
        // it. Example: on a 360dp-wide pager each page is 200dp wide, with 40dp between pages.
        val peekWidth = dpToPx(80f).toInt()
        pager.setPadding(peekWidth, 0, peekWidth, 0)
        pager.setPageMargin(peekWidth / 2)
        pager.setClipChildren(false)
        pager.setClipToPadding(false)
        pager.setAdapter(pagesAdapter)
        pager.addOnPageChangeListener(pageChangeListener)
        pager.setPageTransformer(false, PageFadeTransformer(this))
        pagesAdapter.setListener(PageActionHandler(this))
        (findViewById(R.id.add_page) as ImageView).setOnClickListener(ToolbarBackClickListener(this))
        (findViewById(R.id.edit_page) as ImageView).setOnClickListener(CropCurrentPageClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads the visible page's image on every resume. Skipped when there are no pages or no
        // view holds that page.
        if (pagesAdapter.count > 0) {
            val pager = (findViewById(R.id.pager) as ViewPager)
            // Looks up the view whose tag equals the adapter's page at the current item.
            val currentView = pager.findViewWithTag<View>(pagesAdapter.getPage(pager.currentItem))
            if (currentView != null) {
                // The page view's tag must be a Page3, or this cast throws.
                val page = currentView.tag as Page3
                val imageView = currentView.findViewById<ImageView>(R.id.image)!!
                PageImageLoader.load(page, imageView, pager.currentItem)
            }
        }
    }

    override fun showName(name: String) {
        (findViewById(R.id.doc_name) as TextView).text = name
    }

    override fun showPages(pages: List<Page3>) {
        pagesAdapter.setPages(pages)
        if (pages.isNotEmpty()) {
            // Called directly so the indicator listener handles the first page without a swipe,
            // since ViewPager does not report its initial item.
            pageChangeListener.onPageSelected(0)
        }
    }

    override fun showPage(page: Page3) {
        // Removes the given page from the adapter.
        pagesAdapter.removePage(page)
    }

    override fun setBusy(busy: Boolean) {
        if (busy) {
            val text = (findViewById(R.id.doc_name) as TextView).text
            // The dialog text includes the document name as currently shown in the doc_name view.
            progressDialog = DialogUtils.showProgress(this, getFormattedString(
                    R.string.toolbar_doc_pdf_create_in_progress, text))
        } else {
            progressDialog?.dismiss()
            // Cleared so that a later non-busy call does nothing.
            progressDialog = null
        }
    }

    override fun setEmpty(empty: Boolean) {
        // Both outcomes finish the screen; the result code tells the caller whether the document
        // ended up empty.
        setResult(if (empty) CameraConstants.resultCode else CameraConstants.defaultCode)
        finish()
    }
}
