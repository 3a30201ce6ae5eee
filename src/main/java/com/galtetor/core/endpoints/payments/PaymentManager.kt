/*
 * Tracks a verification status per purchase SKU, kept in SharedPreferences and mirrored in an
 * in-memory map. Construction loads the stored codes into the map. verifyPurchase answers from the
 * map unless the SKU still needs verification; in that case it calls the payments client, maps the
 * response or error to a status and saves it. observeInventory exposes inventory as a buffered
 * stream of SKU/status pairs.
 */
package com.galtetor.core.endpoints.payments

import android.content.Context
import android.content.SharedPreferences
import com.getkeepsafe.cashier.BillingQueryError
import com.getkeepsafe.cashier.Cashier
import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.app.App
import unnamed.Analytics
import unnamed.ErrorToStatusMapper
import unnamed.InventoryLoader
import unnamed.LazyString
import unnamed.Logger
import unnamed.PaymentsClient
import unnamed.VerificationResponseMapper
import unnamed.VerificationStatus
import rx.Emitter
import rx.Observable
import rx.Single
import rx.functions.Action1
class PaymentManager(private val preferences: SharedPreferences = App.getInstance().getSharedPreferences("com.brivelor.safe.purchases", Context.MODE_PRIVATE),
    private val paymentApi: PaymentsClient = PaymentsClient(),
    internal val analytics: Analytics = App.getAnalytics()) {

  /**
   * Cache of verification states keyed by purchase.sku, mirroring the preferences file; every read
   * and write synchronizes on this map.
   */
  private val states = HashMap<String, VerificationStatus>()

  /**
   * Wraps a billing query failure and puts its code and vendor code in the message.
   */
  class InventoryException(error: BillingQueryError) : Exception("Encountered error ${error.code}:${error.vendorCode} while obtaining inventory")

  init {
    // Runs before any caller can read the map, so the first verifyPurchase already sees stored
    // states.
    loadStates()
  }

  fun observeInventory(cashier: Cashier): Observable<Pair<String, VerificationStatus>> {
    return Observable.create(InventoryLoader<Any>(this, cashier), Emitter.BackpressureMode.BUFFER)
  }

  fun verifyPurchase(purchase: GooglePlayPurchase): Single<VerificationStatus> {
    var oldState = VerificationStatus.NEEDS_VERIFICATION
    synchronized(states) {
      oldState = states[purchase.sku] ?: VerificationStatus.NEEDS_VERIFICATION
    }

    // Only SKUs with no entry or NEEDS_VERIFICATION reach the network; any other stored status is
    // returned as is.
    return if (oldState == VerificationStatus.NEEDS_VERIFICATION) {
      paymentApi.verifyPurchase(purchase)
          .toSingle()
          .map(VerificationResponseMapper(this))
          .onErrorReturn(ErrorToStatusMapper)
          .doOnSuccess(Action1<VerificationStatus> { saveState(purchase, it) })
    } else {
      Single.just(oldState)
    }
  }

  internal fun saveState(purchase: GooglePlayPurchase, state: VerificationStatus) {
    synchronized(states) {
      Logger.d("%s", LazyString({ "Saving purchase info: sku = ${purchase.sku}, state = $state" }))
      states[purchase.sku] = state
      preferences.edit().apply {
        putInt(purchase.sku, state.code)
        // apply() writes to disk asynchronously, but the map is already updated under the lock.
        apply()
      }
    }
  }

  private fun loadStates() {
    synchronized(states) {
      preferences.all.entries.forEach {
        // Entries whose value is not an Int are skipped.
        if (it.value is Int) {
          states[it.key] = VerificationStatus.fromCode(it.value as Int)
        }
      }
    }
  }
}
