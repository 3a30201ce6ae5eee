/*
 * Looks up a MIME type by file extension in a fixed table and sorts MIME type strings into kinds.
 * Every predicate lowercases its input with Locale.US and returns false for null. The kind checks
 * match by prefix, exact type or substring, so some also accept types that are not in the table.
 * Several build on others: isPhoto is isImage without GIF, isText leaves out what isSpreadsheet
 * accepts, and isPreviewable and isSupported combine the image, video and PDF checks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types of the files the vault keeps: the type of a file name, and what kind of media a type
 * is. Records store the type as their label, so the predicates take a MIME type; a null or
 * unrecognised type counts as unknown ("*&#47;*").
 */
public final class MimeTypes {
    /**
     * Also what isUnknown accepts, along with null and the empty string.
     */
    public static final String UNKNOWN = "*/*";

    /**
     * Keys are lowercase extensions without the dot; filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, String> BY_EXTENSION = new HashMap<>();

    static {
        // Several extensions share a type, e.g. jpg and jpeg or tif and tiff, so a type does not
        // lead back to a single extension.
        String[][] table = {
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"tif", "image/tiff"}, {"tiff", "image/tiff"},
                {"heic", "image/heic"},
                {"mp4", "video/mp4"}, {"m4v", "video/mp4"}, {"3gp", "video/3gpp"}, {"mov", "video/quicktime"},
                {"webm", "video/webm"}, {"mkv", "video/x-matroska"}, {"avi", "video/x-msvideo"},
                {"wmv", "video/x-ms-wmv"}, {"flv", "video/x-flv"},
                {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"wav", "audio/x-wav"},
                {"ogg", "audio/ogg"}, {"flac", "audio/flac"}, {"amr", "audio/amr"},
                {"pdf", "application/pdf"},
                {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"odt", "application/vnd.oasis.opendocument.text"}, {"rtf", "application/rtf"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ods", "application/vnd.oasis.opendocument.spreadsheet"}, {"csv", "text/csv"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {"odp", "application/vnd.oasis.opendocument.presentation"},
                {"txt", "text/plain"}, {"html", "text/html"}, {"htm", "text/html"},
                {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"}, {"7z", "application/x-7z-compressed"},
                {"tar", "application/x-tar"}, {"gz", "application/gzip"},
        };
        for (String[] row : table) {
            // A repeated extension would keep the type of its last row.
            BY_EXTENSION.put(row[0], row[1]);
        }
    }

    private MimeTypes() {
    }

    /** The type of a file from its extension, or UNKNOWN. */
    public static String fromFileName(String fileName) {
        if (fileName == null) {
            return UNKNOWN;
        }
        int dot = fileName.lastIndexOf('.');
        // No dot, or a dot at the very end as in "photo.", gives UNKNOWN; a leading dot as in
        // ".png" still counts as an extension.
        if (dot < 0 || dot == fileName.length() - 1) {
            return UNKNOWN;
        }
        // Only the text after the last dot is looked up, lowercased with Locale.US so the device
        // locale can't change letters: "clip.tar.GZ" looks up "gz" and gets application/gzip, and
        // "SCAN.TIF" finds "tif" even on a Turkish-locale device.
        String type = BY_EXTENSION.get(fileName.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? UNKNOWN : type;
    }

    /**
     * Same result as fromFileName, as is mimeTypeOf below.
     */
    public static String getMimeType(String fileName) {
        return fromFileName(fileName);
    }

    public static String mimeTypeOf(String fileName) {
        return fromFileName(fileName);
    }

    public static boolean isUnknown(String mime) {
        return mime == null || mime.isEmpty() || UNKNOWN.equals(mime);
    }

    public static boolean isImage(String mime) {
        return startsWith(mime, "image/");
    }

    public static boolean isGif(String mime) {
        // Exact match after lowercasing, so "IMAGE/GIF" counts as a GIF.
        return "image/gif".equals(lower(mime));
    }

    /** Still images, i.e. images that aren't animated. */
    public static boolean isPhoto(String mime) {
        // GIF is the only type treated as animated, so every other image, webp included, counts as
        // a photo.
        return isImage(mime) && !isGif(mime);
    }

    public static boolean isAnimated(String mime) {
        return isGif(mime);
    }

    public static boolean isVideo(String mime) {
        return startsWith(mime, "video/");
    }

    public static boolean isAudio(String mime) {
        return startsWith(mime, "audio/");
    }

    public static boolean isPdf(String mime) {
        return "application/pdf".equals(lower(mime));
    }

    public static boolean isDocument(String mime) {
        String m = lower(mime);
        // Matched by substring, so related types also count, e.g.
        // "application/vnd.oasis.opendocument.text-template".
        return m != null && (m.equals("application/msword") || m.equals("application/rtf")
                || m.contains("wordprocessingml") || m.contains("opendocument.text"));
    }

    public static boolean isSpreadsheet(String mime) {
        String m = lower(mime);
        // text/csv is accepted here, and isText relies on that to leave it out.
        return m != null && (m.equals("application/vnd.ms-excel") || m.equals("text/csv")
                || m.contains("spreadsheetml") || m.contains("opendocument.spreadsheet"));
    }

    public static boolean isPresentation(String mime) {
        String m = lower(mime);
        return m != null && (m.equals("application/vnd.ms-powerpoint")
                || m.contains("presentationml") || m.contains("opendocument.presentation"));
    }

    public static boolean isText(String mime) {
        // text/plain and text/html pass, while text/csv starts with text/ but is left out as a
        // spreadsheet.
        return startsWith(mime, "text/") && !isSpreadsheet(mime);
    }

    public static boolean isArchive(String mime) {
        String m = lower(mime);
        // Exact matches only: the five archive types of the table and nothing else.
        return m != null && (m.equals("application/zip") || m.equals("application/x-rar-compressed")
                || m.equals("application/x-7z-compressed") || m.equals("application/x-tar")
                || m.equals("application/gzip"));
    }

    /** Types the app draws a preview and a thumbnail for. */
    public static boolean isPreviewable(String mime) {
        // All images, GIF included, all videos and PDF; documents, audio and archives are not
        // previewable.
        return isImage(mime) || isVideo(mime) || isPdf(mime);
    }

    /** Types shown from their preview even when the original is at hand. */
    public static boolean isPreviewOnly(String mime) {
        return isPdf(mime);
    }

    /** Types Space Saver may remove locally once uploaded: photos and videos it can preview. */
    public static boolean isSupported(String mime) {
        // Any image, GIF included, and any video; PDF is left out even though isPreviewable
        // accepts it.
        return isImage(mime) || isVideo(mime);
    }

    /** Containers the platform player of older devices can't stream from the vault. */
    public static boolean needsLegacyPlayer(String mime) {
        String m = lower(mime);
        // Matched exactly against the AVI, WMV and FLV types of the table.
        return m != null && (m.equals("video/x-msvideo") || m.equals("video/x-ms-wmv") || m.equals("video/x-flv"));
    }

    private static boolean startsWith(String mime, String prefix) {
        String m = lower(mime);
        return m != null && m.startsWith(prefix);
    }

    private static String lower(String mime) {
        // Null-tolerant lowercasing shared by the predicates; Locale.US gives the same result on
        // every device locale.
        return mime == null ? null : mime.toLowerCase(Locale.US);
    }
}
