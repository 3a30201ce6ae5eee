/*
 * Declares a memberless class whose only constructor is private, so nothing outside it can create
 * one.
 */
package unnamed

class AccessCodeDefaults private constructor()
