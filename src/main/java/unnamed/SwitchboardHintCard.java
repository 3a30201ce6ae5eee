/*
 * Renders a hint whose key, icon, texts, labels and target URL come from the remote config block
 * "remote-album-hint". shouldShow loads the JSON into this instance's fields, so it must succeed
 * before createView. Without a load, createView returns the bare layout with no text, listeners or
 * view log. The primary action logs, notifies the listener and opens the configured URL. The
 * secondary button appears only when a secondary label was supplied.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetor.app.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A customizable hint card that loads its values from the provided JSON
 */
public class SwitchboardHintCard extends Hint {
    /**
     * Becomes part of getKey, and through it the open-count key, once loaded.
     */
    private String switchboardId = "";
    @DrawableRes
    private int iconResId = -1;
    private String titleText = "";
    private String descriptionText = "";
    private String primaryLabelText = "";
    @Nullable
    private String secondaryLabelText = null;
    private String actionUrl = "";
    /**
     * Set only after every required field has loaded. createView fills the card only when this is
     * true.
     */
    private boolean loaded = false;

    @Override
    public View createView(final BaseLockActivity activity, ViewGroup container, final HintListener listener) {
        View result = LayoutInflater.from(container.getContext()).inflate(R.layout.view_hint_card, container, false);
        // Without a prior successful load, the inflated layout is returned as is.
        if (loaded) {
            ((TextView) ButterKnife.findById(result, R.id.titleView)).setText(titleText);
            ((TextView) ButterKnife.findById(result, R.id.descriptionView)).setText(descriptionText);
            ((ImageView) ButterKnife.findById(result, R.id.iconView)).setImageResource(iconResId);

            Button primaryButton = ButterKnife.findById(result, R.id.primaryButton);
            primaryButton.setText(primaryLabelText);
            primaryButton.setOnClickListener(view -> onPrimaryClick(activity, listener, view));

            Button secondaryButton = ButterKnife.findById(result, R.id.secondaryButton);
            // With no secondary label, the button is set to GONE and never gets a click listener.
            if (secondaryLabelText != null) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(secondaryLabelText);
                secondaryButton.setOnClickListener(view -> onSecondaryClick(listener, view));
            } else {
                secondaryButton.setVisibility(View.GONE);
            }

            ((CardView) ButterKnife.findById(result, R.id.cardView)).setCardBackgroundColor(
                    DisplayUtils.resolveThemeAttribute(container.getContext(), R.attr.colorsCloudAboveBase));

            HintManager.logView(this);
        }
        return result;
    }

    void onPrimaryClick(BaseLockActivity activity, HintListener listener, View view) {
        onPrimaryAction(activity, view, listener);
    }

    void onSecondaryClick(HintListener listener, View view) {
        onSecondaryAction(view, listener);
    }

    @Override
    public String getKey() {
        // Before loading, the id is empty, giving "switchboard-".
        return "switchboard-" + switchboardId;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        // Loading runs first, so the key used for the open count already contains the loaded id.
        // The card shows only while the stored count for that key is -1 or lower.
        return loadFromJson(context)
                && SharedPrefs.getIntPref(context, getOpenCountKey()) <= -1;
    }

    public void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        HintManager.logPrimaryAction(this);
        if (listener != null) {
            listener.onHintSelected(this);
        }

        Uri uri;
        // The URL comes from the loaded "url" field.
        uri = Uri.parse(actionUrl);

        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void onSecondaryAction(View view, HintListener listener) {
        HintManager.logSecondaryAction(this);
        if (listener != null) {
            listener.onHintSelected(this);
        }
    }

    @Override
    public String getOpenCountKey() {
        // Combines a prefix with getKey. For example, id "spring" gives
        // "hint-last-open-count-switchboard-switchboard-spring".
        return "hint-last-open-count-switchboard-" + getKey();
    }

    private boolean loadFromJson(Context context) {
        boolean loadSuccess = false;
        JSONObject hintJson = App.getFeatureFlags().getExperimentValues(context, "remote-album-hint");
        if (hintJson != null) {
            // Six keys are required. "sec_label" is optional.
            if (hintJson.has("id")
                    && hintJson.has("icon")
                    && hintJson.has("title")
                    && hintJson.has("desc")
                    && hintJson.has("prim_label")
                    && hintJson.has("url")) {
                try {
                    switchboardId = hintJson.getString("id");
                    @DrawableRes
                    int resId = context.getResources().getIdentifier(hintJson.getString("icon"), "drawable", context.getPackageName());
                    if (resId == 0) {
                        // Returning here leaves the new switchboardId in place but keeps the
                        // earlier icon and texts.
                        return false;
                    }
                    iconResId = resId;
                    titleText = hintJson.getString("title");
                    descriptionText = hintJson.getString("desc");
                    primaryLabelText = hintJson.getString("prim_label");
                    actionUrl = hintJson.getString("url");
                    // When "sec_label" is absent, the field keeps its previous value, which is
                    // null on a fresh instance.
                    if (hintJson.has("sec_label")) {
                        secondaryLabelText = hintJson.getString("sec_label");
                    }
                } catch (JSONException e) {
                    // loadSuccess is still false here. Fields assigned before the failing read
                    // keep their new values.
                    return loadSuccess;
                }
                loaded = true;
            }
            // When required keys are missing, the result falls back to an earlier load's flag. A
            // card that loaded before therefore still reports success.
            loadSuccess = loaded;
        }
        return loadSuccess;
    }
}
