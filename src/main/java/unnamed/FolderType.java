/*
 * Lists the special album kinds. Each has a key, a fixed id and resource ids for its title, empty
 * text, badge, scrim colour and icon. A static block indexes all constants by id and by key, so
 * fromId and fromKey are map lookups that return null for unknown input.
 */
package unnamed;

import com.galtetor.app.R;
import java.util.HashMap;
import java.util.Map;

public enum FolderType {
    MAIN(".main_folder", "4fa0c7e3-a91e-43de-9cc7-7d8d6cd8f14f", R.string.album_main, R.string.album_main_empty,
            R.drawable.badge_albums_list, R.color.scrim_group, R.drawable.ic_album_mainfolder),
    @Deprecated DOCUMENTS("documents", "3530a82a-2f4a-49b7-a3d3-6ab394a28b59", R.string.album_documents,
            R.string.album_documents_empty, R.drawable.badge_albums_documents, R.color.scrim_document,
            R.drawable.ic_album_files),
    CARDS("cards", "7fb92f06-cba6-4ca2-9b29-c291268a1447", R.string.album_cards, R.string.album_cards_empty,
            R.drawable.badge_albums_cards, R.color.scrim_card, R.drawable.ic_album_creditcard),
    @Deprecated HEALTH("health", "1b23db9d-ddc8-45fd-a01b-4f5823fa4e96", R.string.album_health,
            R.string.album_health_empty, R.drawable.badge_albums_health, R.color.scrim_medical,
            R.drawable.ic_album_medical),
    TRASH(".trash", "2ed5bb83-3f7a-42c8-acc2-dfcb0385a493", R.string.album_trash, R.string.album_trash_empty,
            R.drawable.badge_albums_trash, R.color.album_trash, R.drawable.ic_album_trash),
    RECEIPTS("receipts", "3a525b4f-0d08-45fa-b88d-b6648bf5a451", R.string.album_receipts, R.string.album_receipts_empty,
            R.drawable.badge_albums_receipts, R.color.scrim_document, R.drawable.ic_album_receipt),
    FINANCIAL("financial", "2ef986c8-1c84-11e6-9bce-ebfb659523bb", R.string.album_financial,
            R.string.album_financial_empty, R.drawable.badge_albums_financial, R.color.scrim_financial,
            R.drawable.ic_album_financial),
    SIGNIFICANT_OTHER("person", "40cb6156-1c6f-11e6-9428-9f10356e30e2", R.string.album_significant_other, R.string.album_significant_other_empty,
            R.drawable.badge_albums_health, R.color.album_health,
            R.drawable.ic_album_relationship),

    VIDEOS("videos", "202c72b4-1c6f-11e6-a98d-037bfb7ecdab", R.string.album_videos,
            R.string.album_videos_empty, R.drawable.badge_albums_videos, R.color.album_videos,
            R.drawable.ic_album_video);

    /**
     * Short name looked up by fromKey and sent by AlbumsPresenter as the "type" analytics value.
     */
    public final String key;
    public final String id;
    public final int emptyText;
    /**
     * String resource that AlbumsPresenter uses as the base name of a new album of this type.
     */
    public final int title;
    public final int badge;
    public final int scrimColor;
    public final int icon;

    /**
     * Arguments run key, id, title, emptyText, badge, scrimColor, icon; title comes before
     * emptyText here even though the fields declare emptyText first.
     */
    FolderType(String key, String id, int title, int emptyText, int badge, int scrimColor, int icon) {
        this.key = key;
        this.id = id;
        this.title = title;
        this.emptyText = emptyText;
        this.badge = badge;
        this.scrimColor = scrimColor;
        this.icon = icon;
    }

    /**
     * Both maps are sized to the number of constants and filled only in the static block below.
     */
    private static final Map<String, FolderType> byId = new HashMap<>(values().length);
    private static final Map<String, FolderType> byKey = new HashMap<>(values().length);

    static {
        // Deprecated constants are indexed too, so DOCUMENTS and HEALTH still resolve; if two
        // constants shared a key or id, the later one would win.
        for (FolderType type : values()) {
            byId.put(type.id, type);
            byKey.put(type.key, type);
        }
    }

    public static FolderType fromKey(String keyLookup) {
        return byKey.get(keyLookup);
    }

    public static FolderType fromId(String idLookup) {
        return byId.get(idLookup);
    }
}
