package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.view.View
import com.galtetor.app.R

/**
 * The view accessors of layout activity_welcome that the removed Kotlin Android
 * Extensions plugin generated:
 * each looks the view up in the activity by its id.
 */
val Activity.signup: View get() = findViewById<View>(R.id.signup)!!
val Activity.invited: View get() = findViewById<View>(R.id.invited)!!
val Activity.login: View get() = findViewById<View>(R.id.login)!!
val Activity.welcome_subtitle: View get() = findViewById<View>(R.id.welcome_subtitle)!!
