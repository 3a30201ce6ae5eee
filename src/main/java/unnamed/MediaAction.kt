/*
 * Declares a fixed set of six action constants with no data or behaviour.
 */
package unnamed

enum class MediaAction
{
    IMPORT,
    UNHIDE,
    DELETE,
    MOVE,
    SAFESEND,
    SHARE
}
