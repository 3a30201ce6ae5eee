// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for activity_upsell.
package kotlinx.android.synthetic.main.activity_upsell

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivelor.safe.R

/**
 * Each property searches the activity's views on every read, with no caching, and !! throws
 * NullPointerException if the id is missing from the content view.
 */
val Activity.banner: ImageView get() = findViewById<ImageView>(R.id.banner)!!
val Activity.headlineView: TextView get() = findViewById<TextView>(R.id.headlineView)!!
val Activity.subtitle: TextView get() = findViewById<TextView>(R.id.subtitle)!!
val Activity.price: TextView get() = findViewById<TextView>(R.id.price)!!
val Activity.downgradeContainer: View get() = findViewById<View>(R.id.downgradeContainer)!!
/**
 * Typed as RecyclerView, so the layout's view with this id must be one, or the access fails with a
 * ClassCastException.
 */
val Activity.faqList: RecyclerView get() = findViewById<RecyclerView>(R.id.faqList)!!
val Activity.benefitList: RecyclerView get() = findViewById<RecyclerView>(R.id.benefitList)!!
val Activity.buy: View get() = findViewById<View>(R.id.buy)!!
val Activity.downgrade: View get() = findViewById<View>(R.id.downgrade)!!
val Activity.back: View get() = findViewById<View>(R.id.back)!!
