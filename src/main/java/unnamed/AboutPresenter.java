/*
 * Presents the about rows. The constructor checks both collaborators and pushes every AboutItem to
 * the view at once, so the view must be able to accept items during construction. Selections then
 * start WebActivity through the lock activity.
 */
package unnamed;

import com.galtetor.app.web.view.WebActivity;

public class AboutPresenter {
    private final BaseLockActivity activity;
    private final ItemsListener view;

    public AboutPresenter(BaseLockActivity activity, ItemsListener view) {
        this.activity = Preconditions.checkNotNull(activity, "activity");
        this.view = Preconditions.checkNotNull(view, "view");

        this.view.onItemsLoaded(AboutItem.values());
    }

    /**
     * PRIVACY_POLICY and TERMS_OF_SERVICE both launch WebActivity with the same fixed page;
     * VERSION and any other item are ignored.
     */
    public void onItemSelected(AboutItem item) {
        switch (item) {
            case PRIVACY_POLICY:
            case TERMS_OF_SERVICE:
                activity.launchActivity(WebActivity.createIntent(activity, "https://www.vault.example/privacy.html"));
                break;
            case VERSION:
            default:
                break;
        }
    }
}
