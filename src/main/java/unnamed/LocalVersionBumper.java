/*
 * Increments an item's local version when run; ManifestItem2 passes it to its manifest's
 * replaceItem.
 */
package unnamed;

class LocalVersionBumper implements Runnable {
    final ManifestItem2 item;

    LocalVersionBumper(ManifestItem2 item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.localVersion++;
    }
}
