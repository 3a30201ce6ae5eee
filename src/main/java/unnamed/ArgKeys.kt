/*
 * Holds the intent extra key for the vault action; code outside this file can read it but cannot
 * reassign it.
 */
package unnamed

var argKey = "ARG_FOR_CREATION"
    private set
