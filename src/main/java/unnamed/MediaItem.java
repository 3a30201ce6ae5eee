/*
 * Contract for a media entry that exposes per-variant file, thumbnail and progress access, plus
 * metadata such as dimensions, size, hash and status flags. Implementations are Comparable, and
 * dateOrder sorts them newest first by date taken, or by date added when date taken is negative.
 */
package unnamed;

import rx.Observable;

import java.io.File;
import java.util.Comparator;

public interface MediaItem extends Comparable<MediaItem> {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * comparator instance.
     */
    Comparator<MediaItem> dateOrder = MediaItemDateComparator.getInstance();

    boolean isAvailableFor(MediaVariant variant);

    void reset();

    long getDateTaken();

    long getDateAdded();

    File fileFor(MediaVariant variant);

    Observable<File> thumbnailFor(MediaVariant variant);

    Observable<Float> progressFor(MediaVariant variant);

    Observable<Float> getProgress();

    String getId();

    void refresh();

    String getHash();

    String getName();

    String getMimeType();

    int getWidth();

    int getHeight();

    boolean isUploaded();

    int getExifOrientation();

    void setExifOrientation(int exifOrientation);

    boolean isFavorite();

    boolean isHidden();

    boolean isVerified();

    boolean isLocked();

    long getSize();
}
