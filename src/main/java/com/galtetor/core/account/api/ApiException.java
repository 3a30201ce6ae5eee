/*
 * Unchecked exception that carries a numeric status code. isServerError treats any code of 500 or
 * above as a server error, and toString puts the code before the message.
 */
package com.galtetor.core.account.api;

public class ApiException extends RuntimeException {
  private final int statusCode;

  public ApiException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public boolean isServerError() {
    return getStatusCode() >= 500;
  }

  @Override public String toString() {
    String m = getMessage();
    String s = getClass().getSimpleName();
    return (m != null) ? (s + ": " + statusCode + " " + m) : (s + ": " + statusCode);
  }
}
