/*
 * Builds a bottom bar with a message and an action button, attached to the nearest FrameLayout at
 * or above a given view. make() finds that parent. The constructor inflates the layout into a
 * SlidingPanel, binds the text and button, and installs the default action. show() adds the panel
 * and slides it up from one panel-height below, waiting for a first layout when needed. slideOut()
 * animates it back down and hands SnackbarDismissCallback this instance.
 */
package com.galtetor.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.R;

import unnamed.Preconditions;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import unnamed.SlidingPanel;
import unnamed.SnackbarClickListener;
import unnamed.SnackbarDismissCallback;
import unnamed.SnackbarLayoutListener;
import android.support.v4.view.ViewCompat;

public class PermissionSnackbar {
    @Bind(R.id.snackbar_text) TextView mText;
    @Bind(R.id.snackbar_action) Button mAction;

    private final SlidingPanel container;
    private final ViewGroup parent;

    // Accessors for the dismiss animation's listener.
    public static ViewGroup getParentView(PermissionSnackbar snackbar) { return snackbar.parent; }
    public static SlidingPanel getContainer(PermissionSnackbar snackbar) { return snackbar.container; }

    /**
     * Created before the constructor body runs, so show() and slideIn() add and remove the same
     * listener instance.
     */
    private final View.OnLayoutChangeListener layoutListener = SnackbarLayoutListener.create(this);
    private PermissionSnackbar(ViewGroup parent) {
        this.parent = Preconditions.checkNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent only to get matching LayoutParams; attachToRoot is false because
        // the SlidingPanel, not the content, is what joins parent.
        View contentView = inflater.inflate(R.layout.permission_snackbar, parent, false);
        contentView.setId(R.id.permission_snackbar);
        container = new SlidingPanel(parent.getContext(), contentView, true);
        // The panel takes over the content's LayoutParams so it sizes and aligns in parent the way
        // the inflated layout asked.
        container.setLayoutParams(contentView.getLayoutParams());
        container.addView(contentView);

        // Must run before setActionText and setActionListener below, since mAction stays null
        // until bound.
        ButterKnife.bind(this, container);

        setActionText(R.string.permission_action);
        setActionListener(SnackbarClickListener.create(this, parent));
    }

    /**
     * Starts the slide-in on a layout change; slideIn removes layoutListener first, so only the
     * first layout after show() triggers it.
     */
    public void onContainerLayoutChange(View v, int left, int top, int right, int bottom,
                                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        slideIn();
    }

    public static PermissionSnackbar make(Activity activity, CharSequence message) {
        View contentView = activity.findViewById(android.R.id.content);
        return make(contentView, message);
    }

    public static PermissionSnackbar make(View contentView, CharSequence message) {
        ViewGroup parent = findParentFrameLayout(contentView);
        PermissionSnackbar snackbar = new PermissionSnackbar(parent);
        snackbar.setMessage(message);
        return snackbar;
    }

    /**
     * Slides the bar away, then opens the system app-details settings screen for this app,
     * addressed by a package: URI built from App's package name.
     */
    public void openAppSettings(ViewGroup parent, View v) {
        slideOut();

        Context context = parent.getContext();
        Uri uri = Uri.parse("package:" + App.getInstance().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        context.startActivity(intent);
    }

    /**
     * Returns contentView itself if it is a FrameLayout, otherwise the closest FrameLayout
     * ancestor. A null start, or reaching a parent that is not a View, yields null, which the
     * constructor then passes to checkNotNull.
     */
    private static ViewGroup findParentFrameLayout(View contentView) {
        ViewGroup parent = null;

        View v = contentView;
        while (!(v instanceof FrameLayout)) {
            if (v != null) {
                ViewParent parentView = v.getParent();
                if (parentView instanceof View) {
                    v = (View)parentView;
                } else {
                    v = null;
                }
            }

            if (v == null) {
                break;
            }
        }

        if (v instanceof ViewGroup) {
            parent = (ViewGroup)v;
        }
        return parent;
    }

    public PermissionSnackbar setMessage(CharSequence message) {
        mText.setText(message);
        return this;
    }

    public PermissionSnackbar setActionText(int actionText) {
        mAction.setVisibility(View.VISIBLE);
        mAction.setText(actionText);
        return this;
    }

    public PermissionSnackbar setActionListener(View.OnClickListener listener) {
        mAction.setOnClickListener(listener);
        return this;
    }

    public void show() {
        // Adds the panel only if it has no parent yet, so a second show() does not add it twice.
        if (container.getParent() == null) {
            parent.addView(container);
        }

        // Before the first layout the panel's height is 0, so the slide would start with no
        // offset; waiting for layout gives a real height.
        if (ViewCompat.isLaidOut(container)) {
            slideIn();
        } else {
            container.addOnLayoutChangeListener(layoutListener);
        }

        container.bringToFront();
    }

    private void slideIn() {
        container.removeOnLayoutChangeListener(layoutListener);

        // Shifts the panel down by its full height, then eases it back to 0 over 250 ms; a 144 px
        // panel starts at 144 and ends at 0.
        ViewCompat.setTranslationY((View) container, (float) container.getHeight());

        ViewCompat.animate(container).translationY(0.0F)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(250L)
                .start();
    }

    public void slideOut() {
        // Reverses slideIn: it eases down by the panel's current height over 250 ms, and the
        // listener then receives this snackbar.
        ViewCompat.animate(container).translationY(container.getHeight())
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(250L)
                .setListener(new SnackbarDismissCallback(this))
                .start();
    }
}
