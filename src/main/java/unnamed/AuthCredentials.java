/*
 * Gson-bound holder for an auth token and tracking id, read from the JSON keys token and
 * tracking_id; absent keys leave null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AuthCredentials {
    @SerializedName(value = "token")
    private String authToken;

    @SerializedName(value = "tracking_id")
    private String trackingId;

    AuthCredentials() {}

    public String getAuthToken() {
        return authToken;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
