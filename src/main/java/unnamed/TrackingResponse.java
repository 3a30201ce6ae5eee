/*
 * Gson target for a server reply that carries the tracking_id field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TrackingResponse {
    @SerializedName(value = "tracking_id")
    private String trackingId;

    public String getTrackingId() {
        return trackingId;
    }
}
