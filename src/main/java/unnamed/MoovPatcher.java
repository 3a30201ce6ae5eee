package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads a MOOV atom into memory and rewrites its chunk offset tables so they remain valid once the
 * MOOV is served ahead of the MDAT. Every offset grows by the MOOV size.
 */
public class MoovPatcher {

    private final ArrayList<String> names = new ArrayList<>();
    private int position = 0;
    private final InputStream input;
    private final Mp4Atom moovAtom;
    private byte[] data;

    public MoovPatcher(InputStream input, Mp4Atom moovAtom) {
        this.input = input;
        this.moovAtom = moovAtom;
        // The whole atom is held in one byte array, so its size must be non-negative and fit in an
        // int.
        if (this.moovAtom.size < 0 || this.moovAtom.size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Bad MOOV atom size: " + this.moovAtom.size);
        }
        data = new byte[(int) this.moovAtom.size];
    }

    /**
     * Load the MOOV byte array and shift the chunk offsets in its STCO and
     * CO64 atoms by the size of the MOOV atom.
     *
     * @throws java.io.IOException
     */
    public void parseAtoms() throws IOException, IllegalArgumentException {

        // The stream must be at the start of the file so that skipping moovAtom.offset lands on
        // the MOOV header. data then begins with that header, and every index below is relative to
        // the MOOV start.
        loadData();

        if (data != null) {
            // Every byte offset is tried as an atom header made of a 4-byte size and a 4-byte
            // type. The bound keeps those eight bytes inside data.
            for (int currentIndex = 0; currentIndex < data.length - 8; currentIndex++) {

                position = currentIndex;

                final int atomSize = readInt();
                final String name = readType();
                final Mp4Atom adjustAtom = new Mp4Atom(name, currentIndex, atomSize);

                // This matches because the constant names STCO and CO64 equal their labels
                // ignoring case.
                if (name.equalsIgnoreCase(AtomType.STCO.name())) { //32-bit offset values
                    shiftStco(adjustAtom);
                    // Jump past the rewritten table so its shifted entries are not scanned as
                    // headers.
                    currentIndex += atomSize;

                } else if (name.equalsIgnoreCase(AtomType.CO64.name())) { //64-bit offset values
                    shiftCo64(adjustAtom);
                    currentIndex += atomSize;
                }
            }
        }
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Add the MOOV atom size to each of the 32-bit chunk offsets
     * in the MOOV atom data.
     */
    private void shiftStco(Mp4Atom stco) throws IOException {

        // An stco atom holds size (4), type (4), version and flags (4) and entry count (4), then
        // 4-byte entries. It must therefore be at least 16 bytes long and lie wholly inside data.
        if (stco.size < 16 || stco.offset < 0 || stco.offset + stco.size > data.length) {
            throw new IOException("Bad atom size in " + stco.label + " of MOOV atom,"
                    + " currentIndex: " + position + " atomSize: "
                    + stco.size + " AtomData: " + data.length);
        }

        //get the number of offsets in the table, it is 4 bytes long.
        final int entryCount = ByteReader.readIntAt(data, (int) stco.offset + 12);
        //starting position of the offset table itself
        int entryOffset = (int) stco.offset + 16;
        //the offset table must fit in the MOOV data
        if (entryCount < 0 || (long) entryCount * 4 + entryOffset > data.length) {
            throw new IOException("Bad atom size in " + stco.label + " of MOOV atom");
        }
        //shift each 4-byte offset and write it back to the data
        for (int i = 0; i < entryCount; i++) {

            final int currentIndex = i * 4 + entryOffset;

            // For example, with a 5000-byte MOOV an entry of 48 becomes 5048.
            final long newIndex = ByteReader.readUnsignedIntAt(data, currentIndex) + moovAtom.size;

            ByteWriter.writeInt(data, currentIndex, newIndex);

            // Reading the value back catches a shifted offset that no longer fits in 32 unsigned
            // bits, so a truncated offset is never kept.
            if (ByteReader.readUnsignedIntAt(data, currentIndex) != newIndex) {
                throw new IOException("Data corruption!");
            }
        }
    }

    /**
     * Add the MOOV atom size to each entry in the 64-bit chunk offsets.
     */
    private void shiftCo64(Mp4Atom co64) throws IOException {
        if (co64.size < 16 || co64.offset < 0 || co64.offset + co64.size > data.length) {
            throw new IOException("Bad atom size in " + co64.label + " of MOOV atom,"
                    + " currentIndex: " + position + " atomSize: " + co64.size + " AtomData: " + data.length);
        }

        //get the number of entries in the offset table
        final int entryCount = ByteReader.readIntAt(data, (int) co64.offset + 12);
        //starting position of the table itself
        int entryOffset = (int) co64.offset + 16;

        // Each co64 entry is 8 bytes. The long cast keeps a huge count from overflowing the bound
        // check.
        if (entryCount < 0 || (long) entryCount * 8 + entryOffset > data.length) {
            throw new IOException("Bad atom size in " + co64.label + " of MOOV atom");
        }

        for (int i = 0; i < entryCount; i++) {
            final int currentIndex = i * 8 + entryOffset;
            // This local shadows the field, so the field still holds the header position used in
            // error messages.
            final long position = ByteReader.readLongAt(data, currentIndex) + moovAtom.size;

            ByteWriter.writeLong(data, currentIndex, position);

            if (ByteReader.readLongAt(data, currentIndex) != position) {
                throw new IOException("Data corruption!:");
            }
        }

    }

    private String readType() {
        ensureAvailable(4);
        final String type = new String(data, position, 4);
        position += 4;
        return type;
    }

    private int readInt() {
        ensureAvailable(4);
        int value = ByteReader.readIntAt(data, position);
        position += 4;
        return value;
    }

    private void ensureAvailable(int nbrBytes) {
        // Reads past the MOOV data throw an unchecked exception, not IOException.
        if (this.position > this.data.length || this.position < 0 || this.position + nbrBytes > this.data.length) {
            throw new ArrayIndexOutOfBoundsException("Trying to read outside of the MOOV atom's data... pos=" + position + " MOOV size=" + this.data.length + " " + namesString());
        }
    }

    private String namesString() {
        StringBuilder builder = new StringBuilder();
        for (String s : names) {
            builder.append(s).append(", ");
        }
        return builder.toString();
    }

    private void loadData() throws IOException {
        input.skip(moovAtom.offset);

        input.read(data);
    }

}
