package unnamed;

/**
 * One bundled FAQ article: its title, the address of its page and the page's file name.
 */
public class FaqItem {
    public final String title;
    public final String url;
    public final String fileName;

    public FaqItem(String title, String url, String fileName) {
        this.title = title;
        this.url = url;
        this.fileName = fileName;
    }
}
