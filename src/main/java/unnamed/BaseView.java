/*
 * The screen implements this, and its presenter drives it with these two calls.
 */
package unnamed;

/**
 * A screen that shows one page from an address: the presenter hands it the address to load, or
 * tells it that there is nothing to load.
 */
public interface BaseView {

    void loadUrl(String url);

    void showLoadError();
}
