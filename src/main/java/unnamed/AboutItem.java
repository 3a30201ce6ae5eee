/*
 * Rows of the about screen, each with a string resource title and optional subtitle text; only
 * VERSION has a subtitle, and it is formatted once when the enum is initialized.
 */
package unnamed;

import com.galtetor.app.R;

public enum AboutItem {
    VERSION(R.string.version, String.format("%s/%s (%s)", "Vault 7.7.2", 724, "docs")),
    PRIVACY_POLICY(R.string.privacy_policy, null),
    TERMS_OF_SERVICE(R.string.terms_of_service, null);

    public final int title;
    public final String subtitle;

    AboutItem(int title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
