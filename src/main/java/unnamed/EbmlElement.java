/*
 * Holds one parsed element: its variable-length id, its size field and its raw payload bytes.
 */
package unnamed;

public class EbmlElement {
    public final VarInt id;
    public final VarInt size;
    public final byte[] data;

    public EbmlElement(VarInt id, VarInt size, byte[] data) {
        this.id = id;
        this.size = size;
        this.data = data;
    }
}
