/*
 * A bare IOException subtype; only its type sets it apart from other I/O failures.
 */
package com.galtetor.core.api;

import java.io.IOException;

public class NoInternetConnectionException extends IOException {
}
