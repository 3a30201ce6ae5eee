/*
 * Lists the two element kinds the reader looks for, each with a level number, a type label and id
 * bytes, which the constructor wraps in a VarInt for equality checks.
 */
package unnamed;

public enum EbmlElementType {
    EBML       (0, "master", (byte) 0x1a, (byte) 0x45, (byte) 0xdf, (byte) 0xa3),
    DocType    (1, "string", (byte) 0x42, (byte) 0x82);

    public final int level;
    public final String type;
    public final VarInt id;

    EbmlElementType(int level, String type, byte...id) {
        this.level = level;
        this.type = type;
        this.id = new VarInt(id);
    }
}
