/*
 * Builds intents that open UpsellActivity with the plan code, the caller's source string and a
 * hard-upsell flag. Only hardUpsellIntent sets that flag to true.
 */
@file:JvmName("UpsellIntents")

package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.App
import com.galtetor.app.monetization.UpsellActivity

val accountStatusKey = "account-status"
val hardUpsellKey = "hard-upsell"

private val requestCode = 1337

fun hardUpsellIntent(context: Context, source: String, accountStatus: PlanType): Intent {
    return buildUpsellIntent(context, source, accountStatus, true)
}

fun defaultUpsellIntent(context: Context, source: String): Intent = upsellIntent(context, source)

/**
 * When no plan is given, the current config's plan is used, and JvmOverloads gives Java callers an
 * overload without accountStatus.
 */
@JvmOverloads
fun upsellIntent(context: Context,
                 source: String,
                 accountStatus: PlanType = App.getConfig().plan): Intent {

    return buildUpsellIntent(context, source, accountStatus, false)
}

private fun buildUpsellIntent(context: Context,
                              source: String,
                              accountStatus: PlanType,
                              hard: Boolean): Intent {

    return Intent(context, UpsellActivity::class.java)
        .putExtra(accountStatusKey, accountStatus.code())
        .putExtra(SOURCE_KEY, source)
        .putExtra(hardUpsellKey, hard)
}
