package kotlinx.android.synthetic.main.activity_signup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galtetor.app.R

/**
 * The view accessors of layout activity_signup that the removed Kotlin Android
 * Extensions plugin generated:
 * each looks the view up in the activity by its id.
 */
val Activity.back_button: View get() = findViewById<View>(R.id.back_button)!!
val Activity.step: TextView get() = findViewById<TextView>(R.id.step)!!
