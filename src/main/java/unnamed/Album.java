/*
 * Wraps one folder record from a media manifest as an album, giving gallery screens its counts,
 * lock state, cover image and live change streams. Counts and the cover candidate are built by
 * recount or by repeated addMedia calls and are kept in memory only, so a fresh Album has zero
 * counts until one of them runs. Lock state combines the record's password, an account feature
 * flag and a set of unlocked ids held outside the Album. The observe methods filter the manifest's
 * add, delete and modify streams down to documents whose location is this album.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.getkeepsafe.manifests.ChangeSet;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import rx.Observable;

public class Album {
    // Trash is compared apart from the rest; then by order, falling back to the creation time
    static final Comparator<Album> ORDER_COMPARATOR = (lhs, rhs) -> ComparisonResult.start()
            .thenCompareFalseFirst(lhs.getSpecialType() == FolderType.TRASH, rhs.getSpecialType() == FolderType.TRASH)
            .thenCompare(lhs.getOrder() >= 0 ? lhs.getOrder() : lhs.getCreatedTime(),
                    rhs.getOrder() >= 0 ? rhs.getOrder() : rhs.getCreatedTime())
            .dif();

    /**
     * Backing folder record; the name, password, cover, order and view mode setters all write
     * straight through to it.
     */
    private final FolderRecord record;
    /**
     * The record's manifest, checked by the constructor to be a MediaManifest, and used to resolve
     * cover and document ids.
     */
    private final MediaManifest manifest;
    /**
     * True when the account has the folder lock feature; without it a stored password is ignored.
     */
    private final boolean locked;
    /**
     * True when the account has the folder icon feature; only then is a custom cover read.
     */
    private final boolean showIcon;
    /**
     * Ids of albums unlocked for this session; unlock adds to this set rather than to any field of
     * this Album.
     */
    private final Set<String> unlockedIds;

    private int photoCount;
    private int videoCount;
    private int fileCount;

    /**
     * Newest media item seen by addMedia, used as the cover when no custom cover applies; null
     * until media is added.
     */
    private MediaItem coverCandidate = null;

    /**
     * Localized name for special folders, or null to fall back to the record's own name.
     */
    private String displayName;
    
    // Cached badge drawable
    private TintedIconDrawable badge = null;

    public Album(Context context, FolderRecord record) {
        this(context, record, App.getAccount(), App.getPendingKeys());
    }

    /**
     * resolveSpecialType must run before resolveDisplayName, because the display name is chosen
     * from the special type it may set.
     */
    public Album(Context context, FolderRecord record, AccountSession session, Set<String> unlockedIds) {
        this.record = record;
        this.unlockedIds = unlockedIds;

        if (!(record.manifest() instanceof MediaManifest)) {
            throw new IllegalArgumentException("Cannot create Album from deleted item " + record);
        }

        resolveSpecialType();
        manifest = (MediaManifest) record.manifest();
        displayName = resolveDisplayName(context);
        locked = session.hasFeature(Feature.FOLDER_LOCK);
        showIcon = session.hasFeature(Feature.FOLDER_ICON);
    }

    /**
     * Returns null when the id is unknown; the cast throws if the id names a record that is not a
     * folder.
     */
    public static Album getById(Context context, StorageManifest manifest, String id) {
        FolderRecord record = (FolderRecord) manifest.getRecord(id);
        if (record == null) {
            return null;
        } else {
            return create(context, record);
        }
    }

    /**
     * Unlike the constructor, this also runs recount, so counts and cover candidate are ready on
     * return.
     */
    public static Album create(Context context, FolderRecord record) {
        Album result = new Album(context, record);
        result.recount();
        return result;
    }

    /**
     * Builds one Album per folder id, creating albums for documents' folders on first sight, and
     * sorts them with ORDER_COMPARATOR. Albums here are built without recount, so their counts
     * come only from the addMedia calls made while the records are collected, and each document is
     * counted once. toBlocking().single() blocks the caller until the manifest's record stream
     * completes.
     */
    public static List<Album> getAllAlbums(final Context context, Manifest manifest) {
        return manifest.records()
                .collect(() -> new HashMap<String, Album>(), (hashMap, record) -> {
                    if (record instanceof FolderRecord) {
                        getOrCreate(context, hashMap, (FolderRecord) record);
                    } else if (record instanceof DocumentRecord) {
                        DocumentRecord documentRecord = (DocumentRecord) record;
                        FolderRecord locationRecord = documentRecord.locationRecord();
                        if (locationRecord == null) {
                            Logger.warn("file record has null location: %s", documentRecord);
                        } else {
                            Album album = getOrCreate(context, hashMap, locationRecord);
                            album.addMedia(documentRecord.viewableMedia());
                        }
                    }
                })
                .map(map -> {
                    ArrayList<Album> albums = new ArrayList<>(map.values());
                    Collections.sort(albums, ORDER_COMPARATOR);
                    return albums;
                })
                .toBlocking()
                .single();
    }

    public String getId() {
        return record.id();
    }

    public int getTotalCount() {
        return photoCount + videoCount + fileCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isNotInTrash() {
        return getSpecialType() != FolderType.TRASH;
    }

    /**
     * Needs both conditions, so an unlocked protected album still counts as inaccessible here.
     */
    public boolean isAccessible() {
        return getSpecialType() != FolderType.TRASH && !isPasswordProtected();
    }

    /**
     * The main and trash folders can never be moved; a protected album can only be moved once it
     * has been unlocked in this session.
     */
    public boolean isMovable() {
        return getSpecialType() != FolderType.MAIN && getSpecialType() != FolderType.TRASH
                && (!isPasswordProtected() || isUnlocked());
    }

    public boolean isSelectable() {
        return getSpecialType() != FolderType.MAIN && getSpecialType() != FolderType.TRASH
                && (!isPasswordProtected() || isUnlocked());
    }

    public boolean isInTrash() {
        return getSpecialType() == FolderType.TRASH;
    }
    
    public String getDisplayName() {
        // The localized name wins when set; otherwise the record's stored name is shown.
        return displayName == null ? record.name() : displayName;
    }

    public void setName(String name) {
        record.setName(name);
    }

    public ViewMode getDisplayType() {
        return record.displayType();
    }

    public void setDisplayType(ViewMode mode) {
        record.setDisplayType(mode);
    }

    /**
     * Rejects empty names, names starting with a dot, and names equal to the localized titles of
     * the main or trash folders.
     */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name)
                && !name.startsWith(".")
                && !name.equals(App.getInstance().getString(FolderType.MAIN.title))
                && !name.equals(App.getInstance().getString(FolderType.TRASH.title));
    }

    public FolderType getSpecialType() {
        return record.specialType();
    }

    public boolean isPasswordProtected() {
        // A password on the record alone is not enough; the folder lock feature must also be
        // enabled.
        return !TextUtils.isEmpty(getPassword()) && locked;
    }

    public void setPassword(String password) {
        // A null password is stored as an empty string, which isPasswordProtected treats as no
        // password.
        record.setPassword(password == null ? "" : password);
    }

    public boolean unlock(final CharSequence password) {
        // TextUtils.equals compares the stored password with the given text; on a match the id is
        // remembered in the shared set, so isUnlocked stays true for any Album built with the same
        // set.
        final boolean unlocked = TextUtils.equals(getPassword(), password);
        if (unlocked) {
            unlockedIds.add(getId());
        }
        return unlocked;
    }

    public boolean isUnlocked() {
        return unlockedIds.contains(getId());
    }

    public boolean hasOwnCover() {
        // The cover is this album's own only when its id names a document record that still lives
        // in this folder.
        if (!TextUtils.isEmpty(record.cover())) {
            ManifestRecord record = manifest.getRecord(this.record.cover());
            return record != null
                    && record instanceof DocumentRecord
                    && ((DocumentRecord) record).location().equals(this.record.id());
        }
        return false;
    }

    public String getCoverId() {
        // Returns the id of the cover record only when hasOwnCover holds, otherwise null.
        return hasOwnCover() ? manifest.getRecord(record.cover()).id() : null;
    }

    public void setCover(MediaItem mediaItem) {
        record.setCover((mediaItem == null) ? null : mediaItem.getId());
    }

    public long getOrder() {
        return record.order();
    }

    public void setOrder(long order) {
        record.setOrder(order);
    }

    public long getCreatedTime() {
        return record.createdTime();
    }

    public boolean isSpaceSaveContents() {
        return record.spaceSaveContents();
    }

    public void setSpaceSaveContents(final boolean enabled) {
        record.setSpaceSaveContents(enabled);
    }

    public Observable<List<MediaItem>> observeFiles() {
        // Emits the viewable media list of each contained document; the cast assumes
        // containedFiles yields only document records.
        return record.containedFiles().map(record -> ((DocumentRecord) record).allViewableMedia());
    }

    public Observable<String> observeAddedFileIds() {
        // Merges two sources: documents newly added with this album as location, and existing
        // documents whose location changed to this album.
        return manifest.recordAddedObservable()
                .ofType(DocumentRecord.class)
                .filter(f -> isLocatedHere(f))
                .map(f -> f.id())
                .mergeWith(manifest.recordModifiedObservable()
                        .filter(r -> isMovedInto(r))
                        .map(c -> c.record.id()));
    }

    Boolean isLocatedHere(DocumentRecord f) {
        return getId().equals(f.location());
    }

    /**
     * True only when the location really moved in: old "A" to new "B" is a move into album "B",
     * while a change where both values are "B" is not.
     */
    Boolean isMovedInto(ChangeSet.RecordChanges r) {
        if (!(r.record instanceof DocumentRecord)) {
            return false;
        }

        // 32 is the key of the location change
        ChangeSet.Change locationChange = r.changes.get(32L);
        if (locationChange == null) {
            return false;
        }

        String oldLocation = (String) locationChange.oldValue;
        String newLocation = (String) locationChange.newValue;
        return !getId().equals(oldLocation) && getId().equals(newLocation);
    }

    public Observable<String> observeRemovedFileIds() {
        // Mirror of observeAddedFileIds: documents deleted from this album, plus documents whose
        // location changed away from it.
        return manifest.recordDeletedObservable()
                .ofType(DocumentRecord.class)
                .filter(f -> isFileHere(f))
                .map(f -> f.id())
                .mergeWith(manifest.recordModifiedObservable()
                        .filter(r -> isMovedOutOf(r))
                        .map(c -> c.record.id()));
    }

    Boolean isFileHere(DocumentRecord f) {
        return getId().equals(f.location());
    }

    /**
     * True when the old location is this album and the new one is not, so album "A" sees old "A"
     * to new "B" as a removal.
     */
    Boolean isMovedOutOf(ChangeSet.RecordChanges r) {
        if (!(r.record instanceof DocumentRecord)) {
            return false;
        }

        // 32 is the key of the location change
        ChangeSet.Change locationChange = r.changes.get(32L);
        if (locationChange == null) {
            return false;
        }

        String oldLocation = (String) locationChange.oldValue;
        String newLocation = (String) locationChange.newValue;
        return getId().equals(oldLocation) && !getId().equals(newLocation);
    }

    public Observable<MediaItem> observeMediaChanges() {
        // Emits the updated media of any modified document currently located in this album,
        // whatever field changed.
        return manifest.recordModifiedObservable()
                .filter(r -> isChangeHere(r))
                .map(change -> ((DocumentRecord) change.record).viewableMedia());
    }

    Boolean isChangeHere(ChangeSet.RecordChanges r) {
        return r.record instanceof DocumentRecord
                && getId().equals(((DocumentRecord) r.record).location());
    }

    // Thumbnails
    public void showThumbnail(ImageView imageView, MediaVariant variant, boolean hasChildren) {
        // Branch order matters: trash is checked first, then a locked album hides its cover behind
        // a folder badge, and only then is the cover or a fallback badge shown.
        Context context = imageView.getContext();
        // With children, the badge is padded 48dp on its right side; otherwise it gets no padding.
        int padding = hasChildren ? DisplayUtils.dpToPx(context, 48) : 0;
        if (getSpecialType() == FolderType.TRASH) {
            TintedIconDrawable badge = getBadge(context, FolderType.TRASH.badge, FolderType.TRASH.scrimColor, Gravity.CENTER);
            badge.setPadding(0, 0, padding, 0);
            imageView.setImageDrawable(badge);
        } else if (isPasswordProtected() && !isUnlocked()) {
            TintedIconDrawable badge = getBadge(context, R.drawable.ic_folder_white_24px, R.color.a_trans70_black,
                    Gravity.CENTER);
            badge.setPadding(0, 0, padding, 0);
            imageView.setImageDrawable(badge);
        } else {
            MediaItem coverMedia = getCoverMedia();
            if (coverMedia != null) {
                String mimeType = coverMedia.getMimeType();
                // Media the thumbnail generator cannot render shows a themed background and a
                // file-type icon instead.
                if (ThumbnailGenerator.isSupportedMedia(mimeType)) {
                    loadCover(imageView, coverMedia, variant);
                } else {
                    imageView.setBackgroundColor(DisplayUtils.resolveThemeAttribute(imageView.getContext(), R.attr.pin_background));
                    imageView.setImageResource(getIconForType(mimeType));
                }
            } else {
                // No cover at all: a protected album shows an open lock once unlocked and a folder
                // icon while locked.
                if (isPasswordProtected()) {
                    TintedIconDrawable badge = getBadge(context,
                            isUnlocked() ? R.drawable.ic_lock_open_white_24px : R.drawable.ic_folder_white_24px,
                            R.color.a_trans70_black, Gravity.CENTER);
                    badge.setPadding(0, 0, padding, 0);
                    imageView.setImageDrawable(badge);
                } else {
                    TintedIconDrawable badge = getDefaultBadge(context, Gravity.CENTER);
                    badge.setPadding(0, 0, padding, 0);
                    imageView.setImageDrawable(badge);
                }
            }
        }
    }

    /**
     * Picks a file-type icon from the MIME type, checking PDF, spreadsheet, presentation, archive
     * and audio in that order, with a generic file icon when none match.
     */
    private static int getIconForType(String mimeType) {
        int theme = R.drawable.pin_icon_file;
        if (MimeTypes.isPdf(mimeType)) {
            theme = R.drawable.pin_icon_pdf;
        } else if (MimeTypes.isSpreadsheet(mimeType)) {
            theme = R.drawable.pin_icon_sheets;
        } else if (MimeTypes.isPresentation(mimeType)) {
            theme = R.drawable.pin_icon_slides;
        } else if (MimeTypes.isArchive(mimeType)) {
            theme = R.drawable.pin_icon_archive;
        } else if (MimeTypes.isAudio(mimeType)) {
            theme = R.drawable.pin_icon_media;
        }
        return theme;
    }

    /**
     * Caches one drawable per Album, rebuilding it only when the icon resource changes; the same
     * icon with a different scrim or gravity returns the cached drawable.
     */
    private TintedIconDrawable getBadge(Context context, int icon, int scrimColor, int gravity) {
        if (this.badge == null || icon != this.badge.resId) {
            this.badge = new TintedIconDrawable(context, icon, scrimColor, gravity);
        }
        return this.badge;
    }

    /**
     * Returns true only when a cover item was loaded; badges are anchored bottom-end with 8dp
     * right and 16dp bottom insets.
     */
    public boolean showPreview(ImageView holder) {
        boolean hasPreview = false;
        Context context = holder.getContext();
        int rightInset = DisplayUtils.dpToPx(context, 8);
        int bottomInset = DisplayUtils.dpToPx(context, 16);
        if (getSpecialType() == FolderType.TRASH) {
            TintedIconDrawable badge = getBadge(context, FolderType.TRASH.badge, FolderType.TRASH.scrimColor,
                    Gravity.BOTTOM | Gravity.END);
            badge.setPadding(0, 0, rightInset, bottomInset);
            // 0x4c is 76 of 255, so the badge paints at about 30% opacity.
            badge.setPaintAlpha(0x4c);
            holder.setImageDrawable(badge);
        } else {
            MediaItem coverItem = getCoverMedia();
            if (coverItem != null) {
                loadCover(holder, coverItem, MediaVariant.PREVIEW);
                hasPreview = true;
            } else {
                TintedIconDrawable badge = getDefaultBadge(context, Gravity.BOTTOM | Gravity.END);
                badge.setPadding(0, 0, rightInset, bottomInset);
                badge.setPaintAlpha(0x4c);
                holder.setImageDrawable(badge);
            }
        }
        return hasPreview;
    }

    /**
     * Resets counts and the cover candidate, then rebuilds both from the record's contained
     * documents, skipping documents with no blob record ids. It blocks until the contained-files
     * stream completes.
     */
    public void recount() {
        fileCount = 0;
        videoCount = 0;
        photoCount = 0;
        coverCandidate = null;

        record.containedFiles()
                .filter(document -> !((DocumentRecord) document).getBlobRecordIds().isEmpty())
                .map(document -> ((DocumentRecord) document).viewableMedia())
                .toBlocking()
                .forEach(mediaItem -> addMedia(mediaItem));
    }

    /**
     * Counting always happens; the cover candidate changes only for a strictly newer date taken,
     * so on a tie the earlier item stays.
     */
    public void addMedia(MediaItem mediaItem) {
        adjustCount(mediaItem, 1);

        // The newest item becomes the cover candidate
        if (coverCandidate == null || mediaItem.getDateTaken() > coverCandidate.getDateTaken()) {
            coverCandidate = mediaItem;
        }
    }

    /**
     * Adds media only if the id names a document located in this album; any other id is ignored.
     */
    public void addRecordById(String mimeType) {
        ManifestRecord manifestRecord = manifest.getRecord(mimeType);
        if (manifestRecord instanceof DocumentRecord
                && getId().equals(((DocumentRecord) manifestRecord).location())) {
            addMedia(((DocumentRecord) manifestRecord).viewableMedia());
        }
    }

    /**
     * Removing the current cover candidate triggers a full recount so a new candidate is chosen;
     * any other item just lowers its count by one.
     */
    public void removeMedia(MediaItem mediaItem) {
        if (coverCandidate != null && mediaItem.getId().equals(coverCandidate.getId())) {
            recount();
        } else {
            adjustCount(mediaItem, -1);
        }
    }

    public void deleteContents() {
        record.deleteFolderContents();
    }

    public void moveToTrash() {
        // The main and trash folders are permanent and are only logged here, not moved.
        if (getSpecialType() == FolderType.MAIN || getSpecialType() == FolderType.TRASH) {
            Logger.debug("Tried to move permanent album to trash: %s", getSpecialType());
            return;
        }

        // Make sure Trash exists, may need to be created
        FolderRecord trash = (FolderRecord) manifest.getRecord(FolderType.TRASH.id);
        if (trash == null) {
            trash = manifest.addSpecialAlbum(FolderType.TRASH);
        }

        // The folder's record is merged into the trash folder.
        manifest.mergeFolders(record, trash, false);
    }

    private String getPassword() {
        return record.password();
    }

    /**
     * Special folders use their own badge and scrim; ordinary folders use the generic thumbnail
     * icon with a 50% black scrim.
     */
    private TintedIconDrawable getDefaultBadge(Context context, int gravity) {
        FolderType type = getSpecialType();
        if (type != null) {
            return getBadge(context, type.badge, type.scrimColor, gravity);
        }
        return getBadge(context, R.drawable.ic_thumbnail_white_24px, R.color.a_trans50_black, gravity);
    }

    /**
     * Verified items are counted as files before their MIME type is checked. Counts are clamped at
     * zero, so a decrement on a fileCount of 0 leaves it at 0.
     */
    private void adjustCount(MediaItem mediaItem, int length) {
        if (mediaItem.isVerified()) {
            fileCount = Math.max(0, fileCount + length);
        } else if (MimeTypes.isPhoto(mediaItem.getMimeType())) {
            photoCount = Math.max(0, photoCount + length);
        } else if (MimeTypes.isVideo(mediaItem.getMimeType())) {
            videoCount = Math.max(0, videoCount + length);
        } else {
            // Other types get added to file count
            fileCount = Math.max(0, fileCount + length);
        }
    }

    /**
     * The main folder always returns its localized title. Other special folders whose stored name
     * equals their key are renamed on the record to the localized title, and null is returned so
     * getDisplayName reads that stored name. Trash and main return the title without renaming.
     */
    private String resolveDisplayName(Context context) {
        if (TextUtils.equals(FolderType.MAIN.key, record.name())) {
            return context.getString(FolderType.MAIN.title);
        }

        if (TextUtils.equals(".wallet", record.name())) {
            // This rename writes to the record, so it persists beyond this Album.
            record.setName(context.getString(R.string.external_capture));
        }

        FolderType specialType = getSpecialType();
        if (specialType != null) {
            String title = context.getString(specialType.title);
            if (specialType == FolderType.TRASH || specialType == FolderType.MAIN) {
                return title;
            }

            if (specialType.key.equals(record.name())) {
                record.setName(title);
            }
        }
        return null;
    }

    private void resolveSpecialType() {
        // A type already on the record is kept; otherwise one is derived from the record id, and
        // stays unset when the id matches none.
        if (getSpecialType() == null) {
            FolderType type = FolderType.fromId(record.id());
            if (type != null) {
                record.setSpecialType(type);
            }
        }
    }

    /**
     * A custom cover is used only with the folder icon feature; lookup errors are logged and the
     * code falls through to the cover candidate. The candidate is returned only if its record
     * still exists and resolves to a document located in this album, with blob records resolved
     * through their file record. Otherwise it is cleared, and a recount runs when the counts say
     * items remain, so a fresh candidate is returned.
     */
    private MediaItem getCoverMedia() {
        ManifestRecord coverMedia = null;
        if (showIcon && record.cover() != null) {
            // Custom cover
            coverMedia = manifest.getRecord(record.cover());
        }
        if (coverMedia != null) {
            try {
                if (coverMedia instanceof DocumentRecord) {
                    return ((DocumentRecord) coverMedia).viewableMedia();
                }

                if (coverMedia instanceof BlobRecord2) {
                    return ((BlobRecord2) coverMedia).viewableMedia();
                }
            } catch (Exception e) {
                Logger.error(e, "error getting cover media");
            }
        }

        if (coverCandidate != null) {
            DocumentRecord file = null;
            ManifestRecord record = manifest.getRecord(coverCandidate.getId());
            if (record == null) {
                coverCandidate = null;
            } else {
                if (record instanceof DocumentRecord) {
                    file = (DocumentRecord) record;
                } else if (record instanceof BlobRecord2) {
                    file = ((BlobRecord2) record).fileRecord();
                }

                if (file != null) {
                    if (getId().equals(file.location())) {
                        return coverCandidate;
                    }
                }
                coverCandidate = null;
            }
        }
        if (getTotalCount() > 0) {
            recount();
        }
        return coverCandidate;
    }

    private static void loadCover(ImageView holder, MediaItem coverItem, MediaVariant variant) {
        if (coverItem == null) {
            return;
        }
        // The item's EXIF orientation code holds its rotation.
        ThumbnailGenerator.createRequest(coverItem, variant).setRotation(RotationUtil.toDegrees(coverItem.getExifOrientation())).into(holder);
    }

    /**
     * Keeps exactly one Album per folder id in the map, so documents of the same folder add to the
     * same Album.
     */
    private static Album getOrCreate(Context context, Map<String, Album> albums, FolderRecord folder) {
        Album album = albums.get(folder.id());
        if (album == null) {
            album = new Album(context, folder);
            albums.put(folder.id(), album);
        }

        return album;
    }
}
