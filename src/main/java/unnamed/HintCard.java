/*
 * Base for standard hint cards. createView inflates the shared hint layout and fills it through
 * template methods: title and description resolved from string ids unless overridden, an icon, and
 * two button labels. Both buttons are wired to onPrimaryAction and onSecondaryAction. Subclasses
 * override those actions and call super first, so each tap is logged and the listener is told the
 * hint was selected before the subclass launches anything. Each createView call also logs a view.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class HintCard extends Hint {
    @Override
    public View createView(final BaseLockActivity activity, ViewGroup container, final HintListener listener) {
        // attachToRoot is false, so the caller decides when to add the returned view to the
        // container.
        View result = LayoutInflater.from(container.getContext()).inflate(R.layout.view_hint_card, container, false);

        ((TextView) ButterKnife.findById(result, R.id.titleView)).setText(getTitle(activity));
        ((TextView) ButterKnife.findById(result, R.id.descriptionView)).setText(getDescription(activity));
        ((ImageView) ButterKnife.findById(result, R.id.iconView)).setImageResource(getIconRes());

        Button primary = ButterKnife.findById(result, R.id.primaryButton);
        primary.setText(getPrimaryLabelRes());
        // The lambda captures activity and listener so the click can route to onPrimaryAction with
        // them.
        primary.setOnClickListener(view -> onPrimaryClick(activity, listener, view));

        Button secondary = ButterKnife.findById(result, R.id.secondaryButton);
        secondary.setText(getSecondaryLabelRes());
        secondary.setOnClickListener(view -> onSecondaryClick(listener, view));

        ((CardView)ButterKnife.findById(result, R.id.cardView)).setCardBackgroundColor(
                DisplayUtils.resolveThemeAttribute(container.getContext(), R.attr.colorsCloudAboveBase));

        // Logged on every createView call, including repeated inflations of the same card.
        HintManager.logView(this);
        return result;
    }

    void onPrimaryClick(BaseLockActivity activity, HintListener listener, View view) {
        onPrimaryAction(activity, view, listener);
    }

    void onSecondaryClick(HintListener listener, View view) {
        onSecondaryAction(view, listener);
    }

    /**
     * Subclasses can override this to build text at runtime instead of supplying a fixed resource.
     */
    protected String getTitle(Context context) {
        return context.getString(getTitleRes());
    }

    protected String getDescription(Context context) {
        return context.getString(getDescriptionRes());
    }

    @StringRes
    protected int getPrimaryLabelRes() {
        // Default labels apply unless a subclass overrides them.
        return R.string.hint_card_continue;
    }

    @StringRes
    protected int getSecondaryLabelRes() {
        return R.string.hint_card_no_thanks;
    }

    /**
     * The listener may be null, in which case only the log entry is written.
     */
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        HintManager.logPrimaryAction(this);
        if (listener != null) {
            listener.onHintSelected(this);
        }
    }

    protected void onSecondaryAction(View view, HintListener listener) {
        HintManager.logSecondaryAction(this);
        if (listener != null) {
            listener.onHintSelected(this);
        }
    }

    @StringRes
    protected abstract int getTitleRes();

    @StringRes
    protected abstract int getDescriptionRes();

    @DrawableRes
    protected abstract int getIconRes();
}
