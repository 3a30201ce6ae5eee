/*
 * Gson target for decrypted key JSON: the "key" member fills key, which stays null when that
 * member is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class KeyPayload {
    @SerializedName(value = "key")
    private String key;

    public String getKey() {
        return key;
    }
}
