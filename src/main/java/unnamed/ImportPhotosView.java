package unnamed;

/**
 * View contract for the photo import screen, covering messages, the selected count and loading state.
 */
public interface ImportPhotosView {
    void showMessage(String message);

    void setSelectedCount(int count);

    void hideLoading();

    void onImportStart();

    void showLoading();
}
