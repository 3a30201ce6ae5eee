/*
 * Form view driven by SupportRequestSender, which sets the prefilled email, the error flags and
 * the sending state, and also triggers the upgrade prompt and closing.
 */
package unnamed;

public interface SupportRequestView {

    void setEmailPrefill(String email, boolean editable);

    void setEmailInvalid(boolean invalid);

    void setSending(boolean sending);

    void setMessageTooShort(boolean tooShort);

    void showUpgradePrompt();

    void close();
}
