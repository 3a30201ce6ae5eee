/*
 * Checked exception with an optional message and no extra state.
 */
package com.galtetor.core.io;

public class InvalidFileStateException extends Exception {
  public InvalidFileStateException() { }

  public InvalidFileStateException(String e) {
    super(e);
  }
}
