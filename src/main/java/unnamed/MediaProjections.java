/*
 * Column lists for MediaStore queries, held as static arrays.
 */
package unnamed;

import android.provider.MediaStore;

public class MediaProjections {
    /**
     * Album rows: id, bucket name, file path, MIME type and date added.
     */
    public static String[] albumProjection = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    /**
     * Same as albumProjection with MINI_THUMB_MAGIC before DATE_ADDED, so column index 4 differs
     * between the two lists.
     */
    public static String[] albumThumbProjection = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    /**
     * Thumbnail rows: row id, the video id each thumbnail belongs to, and the thumbnail path.
     */
    public static String[] videoProjection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Video.Thumbnails.VIDEO_ID,
            MediaStore.Video.Thumbnails.DATA
    };

    /**
     * Image thumbnail rows: row id, owning image id and thumbnail path.
     */
    public static String[] imageProjection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.DATA
    };
}
