/*
 * Chooses at most one hint to show and logs analytics for hint views and actions. selectHint walks
 * the hints array in order and keeps hints that pass the open-count gate, their own shouldShow and
 * isEligible. It then picks the highest priority and breaks ties by the lowest per-hint count
 * stored in SharedPrefs. Each selection writes back to SharedPrefs, so calling selectHint counts
 * as a showing.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import android.content.Context;

import com.galtetor.app.App;

import java.util.Map;

public class HintManager {
    public static final Hint[] hints = new Hint[]{
            new SwitchboardHintCard(),
            new AppUpdateHintCard(),
            new AddEmailHintCard(),
            new TrialProgressHintCard(),
            new FreePremiumProgressHintCard(),
            new QuotaHintCard(),
            new TrialEndingHintCard(),
            new PreDunningHintCard(),
            new AppReviewHintCard()
    };

    public static void logView(Hint hint) {
        App.getAnalytics().track("HINT_ALBUM_VIEW", "name", hint.getKey());
    }

    public static void logPrimaryAction(Hint hint) {
        App.getAnalytics().track("HINT_ALBUM_PRIMARY_ACTION", "name", hint.getKey());
    }

    public static void logSecondaryAction(Hint hint) {
        App.getAnalytics().track("HINT_ALBUM_SECONDARY_ACTION", "name", hint.getKey());
    }

    public static void logSwipe(Hint hint) {
        Map<String, Object> data = new ArrayMap<>(2);
        data.put("type", "swipe");
        data.put("name", hint.getKey());
        App.getAnalytics().track("HINT_ALBUM_SECONDARY_ACTION", data);
    }

    public static Hint selectHint(BaseLockActivity activity, HintLocation location, MediaManifestType currentManifest) {
        // A finishing activity or a FAKE manifest gets no hint, and the stored counts are left
        // untouched.
        if (activity == null || activity.isFinishing() || currentManifest == MediaManifestType.FAKE) {
            return null;
        }

        int openCount = SharedPrefs.getAppOpenCount(activity);
        int minOpenCount = 0;
        Hint selected = null;
        int minLaunches = 0;

        for (Hint hint : hints) {
            // Forced hints skip the fixed gate of five app opens; all others need an openCount of
            // at least 5.
            if ((hint.isForced() || (openCount >= 5)) && hint.shouldShow(activity, location)) {
                if(!isEligible(activity, hint, openCount)) {
                    continue;
                }

                // minOpenCount tracks the lowest stored count seen since the current selection
                int hintOpenCount = SharedPrefs.getHintInt(activity, hint.getKey());
                // Example with two priority-0 hints, A stored at 3 and then B at 1: A is picked
                // with minLaunches 3, then B replaces it below and is saved as 2. When both hold
                // 3, A stays and is saved as 4, so equal hints take turns.
                if (selected == null || hint.getPriority() > selected.getPriority()) {
                    selected = hint;
                    minLaunches = hintOpenCount;
                    minOpenCount = minLaunches;
                } else {
                    // Every eligible hint of lower or equal priority can lower minOpenCount, even
                    // if it is not selected; a zero count only takes effect while minOpenCount is
                    // still 0.
                    if (minOpenCount == 0 || (hintOpenCount > 0 && hintOpenCount < minOpenCount)) {
                        minOpenCount = hintOpenCount;
                    }

                    // In the instance of two hints having the same priority, use the hint with the lowest
                    // stored count.
                    if (hint.getPriority() >= selected.getPriority() && hintOpenCount < minLaunches) {
                        selected = hint;
                        minLaunches = hintOpenCount;
                    }
                }
            }
        }

        if (selected != null) {
            // The saved value is one above the lowest count seen since the last priority change,
            // not the selected hint's own count plus one.
            minOpenCount += 1;

            SharedPrefs.setHintInt(activity, selected.getKey(), minOpenCount);
            if (selected.getMinLaunches() > 0) {
                // Records this showing's open count for isEligible; hints that keep the default
                // getOpenCountKey all write the same key.
                SharedPrefs.setIntPref(activity, selected.getOpenCountKey(), openCount);
            }
        }

        return selected;
    }

    /**
     * A hint is eligible to show at openCount if it has either:
     * - no minimum launches count
     * - never been shown before
     * - its minimum launches count after its last shown openCount <= current openCount
     */
    private static boolean isEligible(Context context, Hint hint, int openCount) {
        // Example: minLaunches 5 and a last showing at open 10 make the hint eligible again from
        // open 15; a stored value of 0 or less counts as never shown.
        int minLaunches = hint.getMinLaunches();
        if (minLaunches > 0) {
            int lastOpenCount = SharedPrefs.getIntPref(context, hint.getOpenCountKey());
            return lastOpenCount <= 0 || openCount >= lastOpenCount + minLaunches;
        }
        return true;
    }
}
