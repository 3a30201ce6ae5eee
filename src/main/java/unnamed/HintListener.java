/*
 * Callback through which a hint reports that the user selected it.
 */
package unnamed;

public interface HintListener {
    void onHintSelected(Hint hint);
}
