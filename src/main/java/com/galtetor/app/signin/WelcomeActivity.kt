package com.galtetor.app.signin

import android.os.Bundle
import android.view.View
import com.galtetor.app.App
import com.galtetor.app.R
import kotlinx.android.synthetic.main.activity_welcome.*
import unnamed.AlbumKindResolver
import unnamed.AppType
import unnamed.LoginActivityIntents
import unnamed.ThemedActivity
import unnamed.WelcomeInviteListener
import unnamed.WelcomeLoginListener
import unnamed.WelcomeSignupListener

class WelcomeActivity: ThemedActivity() {
    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        signup.setOnClickListener(WelcomeSignupListener(this))
        invited.setOnClickListener(WelcomeInviteListener(this))
        login.setOnClickListener(WelcomeLoginListener(this))

        // Redirects to login when auth is required or a login is under way. There is no return, so the
        // setup below still runs on this finishing activity.
        if (App.isAuthRequired() || App.getAccount().isPendingLogin) {
            startActivity(LoginActivityIntents.createIntent(this))
            finish()
        }

        // Family vault builds show the invite entry instead of the subtitle. All other builds do
        // the reverse.
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            welcome_subtitle.visibility = View.GONE
            invited.visibility = View.VISIBLE
        } else {
            welcome_subtitle.visibility = View.VISIBLE
            invited.visibility = View.GONE
        }

    }
}
