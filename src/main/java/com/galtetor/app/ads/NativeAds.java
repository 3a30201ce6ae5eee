/*
 * Decides whether a native ad may be shown, loads ads as RxJava observables with retry, and fills
 * app views with a loaded NativeAd. loadAd wraps loadAdObservable and resubscribes on failure as
 * NativeAdsErrorFunction decides, while requestAd performs a single load and reports to a
 * subscriber. The bind methods narrow step by step: bindAd looks up the views by id,
 * bindAdWithMedia adds the cover image, and bindAdViews sets the text and icon and then registers
 * the container with the ad.
 */
package com.galtetor.app.ads;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import com.galtetor.app.App;

import java.util.concurrent.TimeUnit;

import unnamed.AccountSession;
import unnamed.AlbumKindResolver;
import unnamed.NativeAdClickListener;
import unnamed.NativeAdLoadListener;
import unnamed.NativeAdsErrorFunction;
import unnamed.NativeAdsLoader;
import unnamed.NetworkStatus;
import unnamed.AppUtils;
import unnamed.SharedPrefs;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NativeAds {

    /**
     * Returns a value indicating whether we should show a native ad.
     */
    public static boolean shouldShowNativeAd(Context context,
                                             NetworkStatus networkStatus,
                                             AccountSession session) {
        // The album kind is checked first, so users whose kind cannot see ads get false before any
        // preference or package lookup.
        if (!AlbumKindResolver.getKind().canSeeAds()) {
            return false;
        }
        // Multiplying by 1000 before comparing with currentTimeMillis means the stored install
        // time is read as seconds.
        long returningTimestamp = SharedPrefs.getInstallTimestamp(context) * 1000L;
        // A user counts as returning at least five days after install, so an install 4 days ago
        // gives false.
        boolean returningUser = System.currentTimeMillis() - returningTimestamp >= TimeUnit.DAYS.toMillis(5);

        String appFBLite = "com.facebook.lite";
        String appFB = "com.facebook.katana";

        // Every condition must hold. networkStatus is null-checked before isBackupAllowed is
        // called, and the package test runs last, where either package name satisfies it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && returningUser
                && networkStatus != null && networkStatus.isBackupAllowed()
                && session.showsAds()
                && (AppUtils.isPackageInstalled(App.getInstance(), appFB)
                        || AppUtils.isPackageInstalled(App.getInstance(), appFBLite));
    }

    public static Observable<NativeAd> loadAd(final Context context, final String placementId) {
        // Each retry resubscribes to the observable from loadAdObservable, which runs the
        // NativeAdsLoader callback again.
        return loadAdObservable(context, placementId).retry(NativeAdsErrorFunction.getInstance());
    }

    /**
     * Returns true only while count is below 5, the latest wifi sync status allows backup and the
     * error is a NativeAds$AdLoadError, so any other Throwable gives false.
     */
    public static Boolean shouldRetryAdLoad(Integer count, Throwable error) {
        // Ad load errors with code 1002 are not retried.
        return count < 5 && App.getWifiSync().getLatestStatus().isBackupAllowed() &&
                error instanceof NativeAds$AdLoadError && ((NativeAds$AdLoadError) error).error.getErrorCode() != 1002;
    }

    public static void bindAd(NativeAd ad, View view, @IdRes int titleId, @IdRes int descId,
                              @IdRes int actionId, @IdRes int iconId, @IdRes int mediaBannerId) {

        // Each id is looked up under view and cast, so a view of another type throws
        // ClassCastException.
        bindAdWithMedia(ad, view,
                (TextView) ButterKnife.findById(view, titleId),
                (TextView) ButterKnife.findById(view, descId),
                (Button) ButterKnife.findById(view, actionId),
                (ImageView) ButterKnife.findById(view, iconId),
                (ImageView) ButterKnife.findById(view, mediaBannerId));
    }

    public static void bindAdWithMedia(NativeAd ad, View adView, TextView titleText,
                                       TextView descriptionText, Button actionButton,
                                       ImageView iconImage, ImageView mediaViewContent) {
        bindAdViews(ad, adView, titleText, descriptionText, actionButton, iconImage);
        NativeAd.displayImage(ad.getCoverImage(), mediaViewContent);
    }

    public static void bindAdViews(NativeAd ad, View adView, TextView titleText,
                                   TextView descriptionText, Button actionButton,
                                   ImageView iconImage) {
        titleText.setText(ad.getTitle());
        descriptionText.setText(ad.getBody());
        actionButton.setText(ad.getCallToAction());
        NativeAd.displayImage(ad.getIcon(), iconImage);

        // The view is registered only after every field is set, so it already shows the ad
        // content.
        ad.registerView(adView);
    }

    public static AdListener toAdListener(Func1<Ad, Void> listener) {
        return new NativeAdClickListener(listener);
    }

    private static Observable<NativeAd> loadAdObservable(final Context context, final String placementId) {
        // Observable.create runs the NativeAdsLoader callback once per subscriber, so each
        // subscription starts its own load.
        return Observable.create(NativeAdsLoader.create(context, placementId));
    }

    public static void requestAd(final Context context, final String placementId, Subscriber observer) {
        NativeAd ad = new NativeAd(context, placementId);
        // The listener is attached before loadAd so the result reaches observer, and each call
        // creates a new NativeAd.
        ad.setAdListener(new NativeAdLoadListener(ad, observer));
        ad.loadAd();
    }

}
