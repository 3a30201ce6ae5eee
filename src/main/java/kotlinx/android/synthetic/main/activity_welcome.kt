// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for activity_welcome.
package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.view.View
import com.brivelor.safe.R

/**
 * Each read calls findViewById again, and !! throws if the layout set on the activity lacks the
 * id.
 */
val Activity.signup: View get() = findViewById<View>(R.id.signup)!!
val Activity.invited: View get() = findViewById<View>(R.id.invited)!!
val Activity.login: View get() = findViewById<View>(R.id.login)!!
val Activity.welcome_subtitle: View get() = findViewById<View>(R.id.welcome_subtitle)!!
