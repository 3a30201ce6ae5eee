/*
 * Lists the app features with the integer code each one has on the server. It converts a server
 * code back to a feature by a linear scan over all values.
 */
package unnamed;

public enum Feature {
    SYNC(1),
    VIDEO_SYNC(2),
    FOLDER_LOCK(3),
    FOLDER_ICON(4),
    BREAKIN_ALERTS(5),
    FAKE_PIN(6),
    GIF_ANIMATION(7),
    PIN_TIMEOUT(8),
    SHARING(9),
    SECRET_DOOR(10),
    MAILIN(11),
    FACE_DOWN_LOCK(12),
    FAKE_PIN_SYNC(13),
    TOUCHID(14),
    PIN_THEMES(15),
    EXCLUSIVE(16),
    MESSAGING(17),
    FILEPICKER(18),
    TRASH(19),
    NO_ADS(20),
    SPACE_SAVER(21);

    private final int serverCode;

    Feature(final int serverCode) {
        this.serverCode = serverCode;
    }

    public int getServerCode() {
        return serverCode;
    }

    /**
     * Returns absent for any code outside 1 to 21, such as 0 or 22, so callers must handle server
     * features this enum does not know.
     */
    public static Optional<Feature> fromServerCode(int code) {
        for (final Feature feature : Feature.values()) {
            if (code == feature.getServerCode()) {
                return Optional.of(feature);
            }
        }

        return Optional.absent();
    }

    /**
     * Returns true for every feature, whichever one it is called on.
     */
    public boolean canUse() {
        return true;
    }
}
