/*
 * Presenter for a single FAQ page. On construction it tracks a view event for faqKey and, if that
 * key has not been rated yet, shows an overlay asking whether the page helped. Either answer sends
 * a feedback event carrying the file and language, closes the view and marks the key as rated, so
 * the overlay is not shown again for that key.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.galtetor.app.App;

import java.util.HashMap;
import java.util.Map;

public class HelpFaqItemPresenter extends ViewPresenter2 {
    private final HelpFaqView view;
    private final String faqKey;
    private final String locale;

    public HelpFaqItemPresenter(Context context, HelpFaqView view, String title, String contentUri, String faqKey) {
        super(view, contentUri);
        this.view = Preconditions.checkNotNull(view, "view");
        Preconditions.checkNotNull(title, "title");
        Preconditions.checkNotNull(contentUri, "url");
        this.faqKey = Preconditions.checkNotNull(faqKey, "key");
        Preconditions.checkNotNull(context);
        // The language is captured once here and sent with every feedback event from this
        // presenter.
        locale = context.getResources().getConfiguration().locale.getLanguage();

        App.getAnalytics().track("HELP_FAQ_VIEW", "file", faqKey);

        // The rating is stored per key: once a user has answered on one page, reopening that page
        // skips the overlay, while pages with other keys still ask.
        if (!SharedPrefs.isRated(context, faqKey)) {
            ConfirmOverlay.create(context,
                    view1 -> onHelpfulClick(context, faqKey, view1),
                    view1 -> onNotHelpfulClick(context, faqKey, view1)).show();
        }
    }

    void onHelpfulClick(Context context, String faqKey, View view) {
        sendYesFeedback();
        // The key is marked rated only after feedback is sent, by which point sendYesFeedback has
        // already closed the view.
        SharedPrefs.setRated(context, faqKey);
    }

    void onNotHelpfulClick(Context context, String faqKey, View view) {
        sendNoFeedback();
        SharedPrefs.setRated(context, faqKey);
    }

    public void sendYesFeedback() {
        Map<String, String> params = feedbackParams();
        params.put("val", "yes");
        App.getAnalytics().track("HELP_FAQ_FEEDBACK", params);
        view.close();
    }

    public void sendNoFeedback() {
        Map<String, String> params = feedbackParams();
        params.put("val", "no");
        App.getAnalytics().track("HELP_FAQ_FEEDBACK", params);
        view.close();
    }

    private Map<String, String> feedbackParams() {
        Map<String, String> params = new HashMap<>();
        params.put("file", faqKey);
        params.put("locale", locale);
        return params;
    }
}
