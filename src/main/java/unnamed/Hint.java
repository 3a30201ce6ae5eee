package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for hints; subclasses override these defaults to change spacing, priority and gating.
 */
public abstract class Hint {
    /**
     * Creates the view that displays this hint.
     */
    public abstract View createView(BaseLockActivity activity, ViewGroup parent,
                                    HintListener hintListener);
    /**
     * The number of launches between showings of this hint.
     *
     * For example, with minimum number of launches = 3:
     * - Launch 1: Show hint
     * - Launch 2: Don't show
     * - Launch 3: Don't show
     * - Launch 4: Show hint
     * - ...
     */
    public int getMinLaunches() {
        // After showing at open count N, the hint is eligible again from N + 5 (see
        // HintManager.isEligible).
        return 5;
    }

    /**
     * Key under which the app open count at the last showing is stored.
     */
    public String getOpenCountKey() {
        // Hints that don't override this share one key, so showing any of them resets the spacing
        // for all.
        return "album_hint_last_launch_open_count";
    }

    /**
     * The priority order is used to select which value to show when multiple actives hints.
     * Highest priority value is given precedence.
     */
    public int getPriority() {
        return 0;
    }

    /**
     * Whether the hint may show before the app has been opened enough times.
     */
    public boolean isForced() {
        // Forced hints skip the rule in HintManager.selectHint that needs at least 5 app opens.
        return false;
    }

    /**
     * Should the hint be dismissible.
     */
    public boolean isDismissible() {
        return true;
    }

    /**
     * A unique key used to track hint analytics.
     */
    public abstract String getKey();

    /**
     * @return True If the card should be displayed at the given location.
     */
    public abstract boolean shouldShow(Context context, HintLocation location);
}
