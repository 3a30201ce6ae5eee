/*
 * Mutable holder pairing an int index with a boolean flag.
 */
package unnamed;

class ItemState {

    int index;

    boolean flag;

    ItemState() {
    }
}
