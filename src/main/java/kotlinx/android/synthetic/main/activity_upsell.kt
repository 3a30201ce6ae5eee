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
val Activity.banner: ImageView get() = findViewById(R.id.banner)
val Activity.headlineView: TextView get() = findViewById(R.id.headlineView)
val Activity.subtitle: TextView get() = findViewById(R.id.subtitle)
val Activity.price: TextView get() = findViewById(R.id.price)
val Activity.downgradeContainer: View get() = findViewById(R.id.downgradeContainer)
val Activity.faqList: RecyclerView get() = findViewById(R.id.faqList)
val Activity.benefitList: RecyclerView get() = findViewById(R.id.benefitList)
val Activity.buy: View get() = findViewById(R.id.buy)
val Activity.downgrade: View get() = findViewById(R.id.downgrade)
val Activity.back: View get() = findViewById(R.id.back)
