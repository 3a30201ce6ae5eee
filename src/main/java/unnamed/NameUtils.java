package unnamed;

public class NameUtils {
    /**
     * Get file extension without the '.'. Empty string if no file extension.
     */
    public static String getExtension(final String filename) {
        // Uses the last dot: "a.tar.gz" gives "gz", and "name." gives "".
        int extensionIndex = filename.lastIndexOf('.');
        return extensionIndex > -1 ? filename.substring(extensionIndex + 1) : "";
    }
}
