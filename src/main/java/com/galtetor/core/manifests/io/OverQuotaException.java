/*
 * Checked exception with an optional message and no extra state.
 */
package com.galtetor.core.manifests.io;

public class OverQuotaException extends Exception {
  public OverQuotaException() { }

  public OverQuotaException(String s) {
    super(s);
  }
}
