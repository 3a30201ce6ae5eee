package unnamed;

/**
 * JSON body of a legacy key: a single "key" string, expected to be 64 hex characters.
 */
public class KeyPayload {
    @JsonField(value = "key")
    private String key;

    public String getKey() {
        return key;
    }
}
