/*
 * Has no members, and its private constructor blocks creating instances elsewhere.
 */
package unnamed

class Placeholder private constructor() {
}
