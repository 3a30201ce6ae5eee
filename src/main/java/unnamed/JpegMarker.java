package unnamed;

/**
 * JPEG markers that stand alone, without an associated segment length.
 */
public enum JpegMarker {
    SOI(0xD8),
    EOI(0xD9),
    TEM(0x01),
    RST0(0xD0),
    RST1(0xD1),
    RST2(0xD2),
    RST3(0xD3),
    RST4(0xD4),
    RST5(0xD5),
    RST6(0xD6),
    RST7(0xD7);

    int code;

    JpegMarker(int code) {
        this.code = code;
    }

    /**
     * Checks if the given integer matches a marker without an associated segment length.
     * @param test A value to check for being a standalone marker.
     * @return True if the passed value matches a marker without a segment length.
     */
    public static boolean isStandalone(int test) {
        // Linear scan over all eleven codes; false for any other value.
        boolean standalone = false;
        for(JpegMarker mm : JpegMarker.values()) {
            if (mm.code == test) {
                standalone = true;
                break;
            }
        }

        return standalone;
    }
}
