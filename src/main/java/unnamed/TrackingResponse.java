package unnamed;

public class TrackingResponse {
    /**
     * Filled by ResponseParser from the sign-up reply.
     */
    @cyx(a = "tracking_id")
    private String trackingId;

    public String getTrackingId() {
        return trackingId;
    }
}
