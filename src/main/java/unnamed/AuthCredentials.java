package unnamed;

/**
 * Has no setters, so both fields stay null unless filled in from outside.
 */
public class AuthCredentials {
    @cyx(a = "token")
    private String authToken;

    @cyx(a = "tracking_id")
    private String trackingId;

    AuthCredentials() {}

    public String getAuthToken() {
        return authToken;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
