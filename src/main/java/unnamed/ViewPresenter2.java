/*
 * The whole decision happens in the constructor. A null or empty url calls showLoadError; anything
 * else, even a string of spaces, goes to loadUrl.
 */
package unnamed;

/**
 * Loads the given address into its view as soon as it is created; an empty address shows the
 * load error instead.
 */
public class ViewPresenter2 {

    public ViewPresenter2(BaseView view, String url) {
        if (url == null || url.isEmpty()) {
            view.showLoadError();
        } else {
            view.loadUrl(url);
        }
    }
}
