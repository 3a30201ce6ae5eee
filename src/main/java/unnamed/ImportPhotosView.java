package unnamed;

/**
 * View contract for the photo import screen, covering messages, progress and loading state.
 */
public interface ImportPhotosView {
    void showMessage(String message);

    void setProgress(int progress);

    void hideLoading();

    void onImportStart();

    void showLoading();
}
