// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for activity_signup.
package kotlinx.android.synthetic.main.activity_signup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivelor.safe.R

/**
 * Looks the view up on every access, and !! throws when the current layout has no back_button.
 */
val Activity.back_button: View get() = findViewById<View>(R.id.back_button)!!
val Activity.step: TextView get() = findViewById<TextView>(R.id.step)!!
