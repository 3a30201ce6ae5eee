/*
 * Names where imported media came from. Each value is the text sent as "from" with import
 * analytics events.
 */
package unnamed;

public enum ImportSource {
    MIGRATION("migration"),
    WITHIN_APP("from within app"),
    SYSTEM_SHARE("from system share");

    public final String value;

    ImportSource(String value) {
        this.value = value;
    }
}
