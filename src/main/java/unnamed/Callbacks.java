/*
 * Declares the start, stop and reset notifications an implementer receives.
 */
package unnamed;

interface Callbacks {
    void onStart();
    void onStop();

    void onReset();
}
