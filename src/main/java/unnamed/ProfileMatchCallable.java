package unnamed;

import java.util.concurrent.Callable;

class ProfileMatchCallable implements Callable {
  final AccountComponent accountComponent;
  final String email;

  ProfileMatchCallable(AccountComponent accountComponent, String email) {
    this.accountComponent = accountComponent;
    this.email = email;
  }

  @Override
  public Object call() throws Exception {
    return findProfile();
  }

  /**
   * Matches the trimmed address case-insensitively against stored emails. A match returns Optional.absent()
   * at once; otherwise the untrimmed address goes to lookupEmail.
   */
  public Optional<EmailAddress> findProfile() throws Exception {
    String trimmed = email.trim();
    Optional<EmailAddress> emailAddressOptional;
    for (EmailAddress emailAddress : accountComponent.getEmails()) {
      if (emailAddress.getEmail().equalsIgnoreCase(trimmed)) {
        emailAddressOptional = Optional.absent();
        return emailAddressOptional;
      }
    }
    return Optional.of(AccountComponent.lookupEmail(accountComponent, this.email));
  }
}
