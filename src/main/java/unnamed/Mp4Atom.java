/*
 * Immutable record of one box's label, start offset and size.
 */
package unnamed;

/**
 * One box of an MP4 file: its four-letter type, where it starts in the stream and its size in
 * bytes, header included.
 */
public class Mp4Atom {
    public final String label;
    public final long offset;
    public final long size;

    public Mp4Atom(String label, long offset, long size) {
        this.label = label;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints as label@offset+size, e.g. "moov@32+1024", which keeps a list of parsed boxes
        // readable in logs.
        return label + "@" + offset + "+" + size;
    }
}
