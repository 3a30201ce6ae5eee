/*
 * Screens where a hint may appear, passed to each hint's shouldShow check.
 */
package unnamed;

public enum HintLocation {
    ALBUM,
    CONVERSATION
}
