/*
 * Numeric keys for item maps: the first group is for maps exchanged with the server, the second
 * for an item's stored form.
 */
package unnamed;

/**
 * Keys used to store and load manifest data.
 */
public interface ManifestKeys {

    Long LOCAL_VERSION = 0L;
    Long ID = 1L;
    Long VERSION = 2L;
    Long DELETED = 3L;

    /**
     * These values repeat the first group's, for example ITEM_ID and ID are both 1.
     */
    Long ITEM_ID = 1L;
    Long ITEM_VERSION = 2L;
    Long SERVER_DATA = 3L;
    Long DELETED_FLAG = 4L;
    Long MODIFIED_FLAG = 5L;
    Long ITEM_STATE = 6L;

    Long LOCAL_DATA = 7L;

    Long SPARE_1 = 1L;
    Long SPARE_2 = 2L;
    Long SPARE_3 = 3L;
    Long SPARE_4 = 4L;
}
