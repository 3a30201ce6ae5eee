/*
 * Receives the FAQ entries to display, or null when none could be loaded.
 */
package unnamed;

import java.util.List;

public interface FaqListView {

    void showFaqItems(List<FaqItem> faqItems);
}
