/*
 * Loads the localized FAQ list for a help screen on a background executor as soon as the loader is
 * constructed, then hands the list to FaqListView on the main thread. loadFaqContent picks a
 * language folder under the app's files directory, parses its content.json into FaqItem entries
 * and orders them; if reading fails, the view gets the empty state instead. The public open
 * methods launch the web FAQ, the contact form or a single item through the BaseLockActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.galtetor.app.help.view.ContactSupportActivity;
import com.galtetor.app.help.view.FaqActivity;
import com.galtetor.app.web.view.WebActivity;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FaqContentLoader {
    private final FaqListView view;
    private final BaseLockActivity appContext;

    public FaqContentLoader(FaqListView view, BaseLockActivity appContext) {
        this.view = Preconditions.checkNotNull(view, "view");
        this.appContext = Preconditions.checkNotNull(appContext, "context");

        // Loading starts here, so the view must be able to receive showFaqItems once the
        // constructor returns; the result arrives later on the main thread.
        AppExecutors.submit(() -> loadFaqContent());
    }

    /**
     * Maps a language code to the help site's path segment. Supported codes pass through
     * lower-cased, "pt" and "br" both give "pt-br", and anything else, such as "zh", gives "en".
     */
    public static String localizedFaqUrl(String country) {
        String paramLang;
        String lang = country.toLowerCase();
        switch (lang) {
            case "it":
            case "ko":
            case "de":
            case "ar":
            case "es":
            case "fr":
            case "ja":
            case "ru":
            case "tr":
                paramLang = lang;
                break;
            case "pt":
            case "br":
                paramLang = "pt-br";
                break;
            default:
                paramLang = "en";
                break;
        }
        return String.format(Locale.ENGLISH, "http://support.acme.example/hc/%s?source=app", paramLang);
    }

    /**
     * Synchronized so that two loads on the same instance can't run at the same time.
     */
    final synchronized void loadFaqContent() {
        File faqContentDir = new File(appContext.getFilesDir(), "faq-content");
        File localizedContentDir = null;
        String locale = appContext.getResources().getConfiguration().locale.getLanguage();
        String[] contentDirs = faqContentDir.list();

        // First try an exact match to the system locale
        for (String check : contentDirs) {
            // Example: for locale "pt" with folders "en" and "pt-br", this exact match finds
            // nothing.
            if (check.equalsIgnoreCase(locale)) {
                localizedContentDir = new File(faqContentDir, check);
                break;
            }
        }

        // Second, try a fuzzy match
        if (localizedContentDir == null) {
            // The fuzzy match compares only the first two letters, so "pt" now matches "pt-br";
            // the first match in listing order wins.
            String lang = locale.substring(0, 2);
            for (String check : contentDirs) {
                if (check.toLowerCase().startsWith(lang)) {
                    localizedContentDir = new File(faqContentDir, check);
                    break;
                }
            }

            // Finally, fall back to english
            if (localizedContentDir == null) {
                // The English folder is chosen without checking that it exists. If its manifest
                // can't be read, the IOException branch below shows the empty state.
                localizedContentDir = new File(faqContentDir, "en");
            }
        }

        try {
            final List<FaqItem> list = new ArrayList<>(5);
            File localizedManifestFile = new File(localizedContentDir, "content.json");
            String manifestJson = new String(FileUtils.readBytes(localizedManifestFile));

            // content.json must be a JSON array of objects with string "title" and "file" fields.
            // Each file name is resolved inside the chosen folder into a file URI.
            for (JsonElement element : new JsonParser().parse(manifestJson).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                String title = item.get("title").getAsString();
                String file = item.get("file").getAsString();
                list.add(new FaqItem(title, Uri.fromFile(new File(localizedContentDir, file)).toString(), file));
            }

            // The new-phone entry goes first and the fake-PIN entry last; the rest sort by file name
            Collections.sort(list, (FaqItem lhs, FaqItem rhs) -> {
                // Example: a.html, i_have_a_new_phone.html and b.html sort to the new-phone entry,
                // then a.html, then b.html. The fake-PIN file would follow all of them.
                if (lhs.fileName.equalsIgnoreCase("i_have_a_new_phone.html")) {
                    return -1;
                } else if (rhs.fileName.equalsIgnoreCase("i_have_a_new_phone.html")) {
                    return 1;
                } else if (lhs.fileName.equalsIgnoreCase("what_is_the_fake_pin_and_how_do_i_use_it.html")) {
                    return 1;
                } else if (rhs.fileName.equalsIgnoreCase("what_is_the_fake_pin_and_how_do_i_use_it.html")) {
                    return -1;
                } else {
                    return lhs.fileName.compareTo(rhs.fileName);
                }
            });

            // The list is posted to the main thread because the view must be updated there.
            AppExecutors.runOnMainThread(() -> showFaqList(list));
        } catch (IOException e) {
            AppExecutors.runOnMainThread(() -> showEmptyState());
        }
    }

    void showFaqList(List list) {
        view.showFaqItems(list);
    }

    void showEmptyState() {
        // A null list is how the view learns that no content could be loaded.
        view.showFaqItems(null);
    }

    public void openFaqWeb() {
        // The same configuration language is used here that loadFaqContent matched against the
        // content folders.
        String country = appContext.getResources().getConfiguration().locale.getLanguage();
        Intent intent = WebActivity.newIntent(appContext, localizedFaqUrl(country));
        appContext.launchActivity(intent);
    }

    public void openContactSupport() {
        appContext.launchActivity(ContactSupportActivity.newIntent(appContext));
    }

    public void openFaqItem(FaqItem item) {
        appContext.launchActivity(FaqActivity.newIntent(appContext, item.title, item.url, item.fileName));
    }
}
