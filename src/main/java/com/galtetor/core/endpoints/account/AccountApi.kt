/*
 * Holds the default os query value used by the account request methods.
 */
package com.galtetor.core.endpoints.account

val DEFAULT_API_OS = "android"
