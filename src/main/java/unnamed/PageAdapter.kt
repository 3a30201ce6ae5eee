/*
 * Supplies page views to a ViewPager from a mutable list of pages, and a null list counts as
 * empty. Each page view carries its page as a tag, which getItemPosition looks up after every
 * change, so removed pages get POSITION_NONE. Taps on the delete icon and on the image go to click
 * listeners built with this adapter.
 */
package unnamed

import com.galtetor.app.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.support.v4.view.PagerAdapter

class PageAdapter @JvmOverloads constructor(private var pages: MutableList<Page3>? = null) : PagerAdapter() {
  internal var listener: PageListener? = null

  fun setListener(listener: PageListener?) {
    this.listener = listener
  }

  fun setPages(newPages: List<Page3>) {
    // Copies into a new mutable list so removals never touch the caller's list.
    this.pages = newPages.toMutableList()
    notifyDataSetChanged()
  }

  fun removePage(page: Page3) {
    // A page not in the list gives index -1, which removeAt rejects by throwing.
    if (pages != null) removePageAt(pages!!.indexOf(page))
  }

  fun removePageAt(pageIndex: Int) {
    if (pages != null) pages!!.removeAt(pageIndex)
    notifyDataSetChanged()
  }

  /**
   * Returns null only when no list is set; an index outside the list throws.
   */
  fun getPage(pageIndex: Int): Page3? {
    if (pages != null) {
      val page = pages!![pageIndex]
      if (page != null) {
        return page
      }
    }
    return null
  }

  override fun getItemPosition(obj: Any): Int {
    if (pages != null) {
      val view = obj as View
      val page = view.tag as Page3
      val index = pages!!.indexOf(page)
      // Returning the current index keeps the view, while POSITION_NONE tells the pager to destroy
      // it, for example after its page is removed.
      return if (index == -1) POSITION_NONE else index
    }

    return POSITION_NONE
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any? {
    val context = container.context
    val inflater = LayoutInflater.from(context)
    val layout = inflater.inflate(R.layout.view_page, null)
    if (pages != null) {
      val page = pages!![position]

      // delete page listener
      val deleteView = layout.findViewById<ImageView>(R.id.delete)!!
      // Enlarges the delete icon's touch area by 4dp.
      ViewLayoutUtils.expandTouchArea(deleteView, context.dpToPx(4f))
      deleteView.setOnClickListener(DeletePageClickListener(this, context, page))

      // load the page image and open the page on click
      val image = layout.findViewById<ImageView>(R.id.image)!!
      PageImageLoader.load(page, image, position)
      layout.findViewById<ImageView>(R.id.image)!!.setOnClickListener(EditPageClickListener(this, page))
      // getItemPosition reads this tag to find the view's page again.
      layout.tag = page

      container.addView(layout)
    }
    return layout
  }

  override fun destroyItem(collection: ViewGroup, position: Int, view: Any?) {
    if (view is View) {
      collection.removeView(view)
    }
  }

  override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
    // Plain equality is enough because instantiateItem returns the view itself as the key object.
    return arg0 == arg1
  }

  override fun getCount(): Int {
    val pageCount = if (pages != null) pages!!.size else 0
    return pageCount
  }
}
