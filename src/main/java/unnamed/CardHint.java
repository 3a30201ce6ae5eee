/*
 * Base class for hints drawn as a card. createView inflates the shared card layout and fills the
 * title, subtitle and icon from the three abstract getters. It sets the background from
 * isAccented, logs a view event and wires clicks. A click goes through handleClick to onCardClick,
 * whose default logs the primary action and reports the hint to the listener; subclasses override
 * onCardClick or isAccented to change this.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import com.galtetor.app.R;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class CardHint extends Hint {
    @Override
    public View createView(BaseLockActivity activity, ViewGroup parent, HintListener hintListener) {
        // attachToRoot is false, so the returned card is not yet inside parent and the caller must
        // add it.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hint_card, parent, false);

        CardView backgroundView = ButterKnife.findById(cardView, R.id.backgroundView);
        TextView titleView = ButterKnife.findById(cardView, R.id.titleView);
        String title = getTitle(activity);
        // isEmpty treats both null and empty as empty, so a subclass can return either to hide the
        // title row.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView subtitleView = ButterKnife.findById(cardView, R.id.subtitleView);
        String subtitle = getSubtitle(activity);
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
        }

        ImageView iconView = ButterKnife.findById(cardView, R.id.iconView);
        iconView.setImageResource(getIconRes());

        // This is logged each time createView runs, so rebuilding the card logs another view.
        HintManager.logView(this);

        if (isAccented()) {
            backgroundView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            titleView.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_light));
            // Alpha is forced to 1 only in the accented branch; the other branch leaves the views'
            // alpha as inflated.
            titleView.setAlpha(1f);
            subtitleView.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text_light));
            subtitleView.setAlpha(1f);
        } else {
            backgroundView.setCardBackgroundColor(DisplayUtils.resolveThemeAttribute(activity, R.attr.colorBackgroundCard));
        }

        cardView.setOnClickListener(v -> handleClick(activity, hintListener, v));

        return cardView;
    }

    void handleClick(BaseLockActivity activity, HintListener hintListener, View v) {
        onCardClick(activity, v, hintListener);
    }

    protected boolean isAccented() {
        return false;
    }

    /**
     * With a null listener the analytics event is still logged; only the callback is skipped.
     */
    protected void onCardClick(BaseLockActivity activity, View view, HintListener hintListener) {
        HintManager.logPrimaryAction(this);

        if (hintListener != null) {
            hintListener.onHintSelected(this);
        }
    }

    protected abstract String getTitle(Context context);
    protected abstract String getSubtitle(Context context);
    protected abstract int getIconRes();
}
