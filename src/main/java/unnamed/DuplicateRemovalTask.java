/*
 * Marks stored email addresses deleted when they repeat an earlier one ignoring case; the first
 * seen in getEmails order is kept, so of "Ab" and "ab" the second is marked.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

class DuplicateRemovalTask implements Runnable {
  final AccountComponent accountComponent;

  DuplicateRemovalTask(AccountComponent accountComponent) {
    this.accountComponent = accountComponent;
  }

  @Override
  public void run() {
    Iterable<EmailAddress> emailAddressIterable = accountComponent.getEmails();
    Set<String> emails = new HashSet<>();
    for (EmailAddress emailAddress : emailAddressIterable) {
      String value = emailAddress.getEmail().toLowerCase();
      if (!(emails.add(value))) {
        emailAddress.markDeleted();
      }
    }
  }
}
