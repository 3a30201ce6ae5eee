/*
 * Bottom message bar with a title, a message and a circular progress bar, inflated into a given
 * parent and animated in and out on its Y translation. show attaches the view if needed and slides
 * it in once it is laid out, using a layout listener when layout has not happened yet. animateOut
 * slides it down, and its callback detaches the view and sets removed, so the next show attaches
 * it again. setLoading swaps the message text for the progress bar's success animation.
 */
package unnamed;

import android.support.v4.view.animation.FastOutLinearInInterpolator;

import android.support.v4.view.animation.LinearOutSlowInInterpolator;

import android.support.v4.view.ViewPropertyAnimatorListener;

import android.support.v4.view.ViewCompat;

import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galtetor.app.R;
import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class MessageBar {

    private boolean loading;
    private final TextView titleView;
    private final TextView messageView;
    private final SuccessCircleProgressBar progressBar;
    /**
     * One listener instance is kept so that animateIn removes the same object that show
     * registered.
     */
    private final View.OnLayoutChangeListener layoutListener = MessageBarLayoutListener.create(this);

    final View view;
    final ViewGroup parent;
    /**
     * Set by the slide-out callback after it detaches the view; show checks it to decide whether
     * to re-add the view.
     */
    boolean removed;

    private MessageBar(ViewGroup parent) {
        this.parent = Preconditions.checkNotNull(parent);
        // Inflated without being attached; show adds it to the parent.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_bar_layout, parent, false);
        view.setClickable(true);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        messageView = (TextView) view.findViewById(R.id.message_text_view);
        progressBar = (SuccessCircleProgressBar) view.findViewById(R.id.circle_progressbar);
        removed = false;
    }

    void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        animateIn();
    }

    public static MessageBar create(CoordinatorLayout parent) {
        return new MessageBar(parent);
    }

    public MessageBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageBar setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public void show() {
        // Re-adding covers both a bar detached by animateOut and one that was never added.
        if (removed || view.getParent() == null) {
            parent.addView(view);
            removed = false;
        }

        // The slide-in callback uses the view's height, so a view that is not yet laid out waits
        // for its first layout change.
        if (ViewCompat.isLaidOut(view)) {
            animateIn();
        } else {
            view.addOnLayoutChangeListener(layoutListener);
        }

        view.bringToFront();
    }

    private void animateIn() {
        // Removing the listener first makes the layout path start the slide-in only once.
        view.removeOnLayoutChangeListener(layoutListener);
        ViewCompat.animate(view)
                .translationY(0)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(250L)
                .setListener(new SlideInCallback(this))
                .start();
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // When loading, the message is hidden and the bar plays its success animation without a
        // listener; otherwise the message returns and the bar resets.
        if (loading) {
            messageView.setVisibility(View.GONE);
            progressBar.playSuccess((Animation.AnimationListener) null);
        } else {
            messageView.setVisibility(View.VISIBLE);
            progressBar.reset();
        }
    }

    public void setProgress(float progress) {
        progressBar.setProgressAnimated(progress);
    }

    public void animateOut() {
        ViewCompat.animate(view)
                .translationY(view.getHeight())
                .setInterpolator(new FastOutLinearInInterpolator())
                .setDuration(250L)
                .setListener(new SlideOutCallback(this))
                .start();
    }
}
