package unnamed;

/**
 * Screen driven by SupportRequestSender while it sends a support request.
 */
public interface SupportRequestView {

    void setEmailPrefill(String email, boolean editable);

    void setLoading(boolean loading);

    void setErrorVisible(boolean visible);

    void setSuccessVisible(boolean visible);

    void showUpgradePrompt();

    void close();
}
