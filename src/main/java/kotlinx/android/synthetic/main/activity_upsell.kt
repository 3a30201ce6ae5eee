package kotlinx.android.synthetic.main.activity_upsell

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.galtetor.app.R

/**
 * The view accessors of layout activity_upsell that the removed Kotlin Android
 * Extensions plugin generated:
 * each looks the view up in the activity by its id.
 */
val Activity.banner: ImageView get() = findViewById<ImageView>(R.id.banner)!!
val Activity.headlineView: TextView get() = findViewById<TextView>(R.id.headlineView)!!
val Activity.subtitle: TextView get() = findViewById<TextView>(R.id.subtitle)!!
val Activity.price: TextView get() = findViewById<TextView>(R.id.price)!!
val Activity.downgradeContainer: View get() = findViewById<View>(R.id.downgradeContainer)!!
val Activity.faqList: RecyclerView get() = findViewById<RecyclerView>(R.id.faqList)!!
val Activity.benefitList: RecyclerView get() = findViewById<RecyclerView>(R.id.benefitList)!!
val Activity.buy: View get() = findViewById<View>(R.id.buy)!!
val Activity.downgrade: View get() = findViewById<View>(R.id.downgrade)!!
val Activity.back: View get() = findViewById<View>(R.id.back)!!
