/*
 * Unchecked exception with an optional message and no extra state.
 */
package com.galtetor.core.manifests.io;

public class Response404Exception extends RuntimeException {
  public Response404Exception() { }

  public Response404Exception(String s) {
    super(s);
  }
}
