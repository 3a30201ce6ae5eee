package unnamed;

/**
 * Runnable that sets the modified state on an item.
 */
class ModifiedSetter implements Runnable {
    final ManifestItem2 item;
    final boolean modified;

    /**
     * Built by markChanged and handed to the manifest, which decides when it runs.
     */
    ModifiedSetter(ManifestItem2 item, boolean modified) {
        this.item = item;
        this.modified = modified;
    }

    @Override
    public void run() {
        // Only managed items keep the modified flag.
        if (item.isManaged()) {
            item.modified = modified;
        }
    }
}
