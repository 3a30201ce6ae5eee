/*
 * A shared seconds value, 300 by default, that can only be set from this file.
 */
package unnamed

var seconds: Int = 300
    private set
