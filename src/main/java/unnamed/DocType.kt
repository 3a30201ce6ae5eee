/*
 * The three document kinds: photo, card and doc.
 */
package unnamed

enum class DocType { PHOTO, CARD, DOC }
