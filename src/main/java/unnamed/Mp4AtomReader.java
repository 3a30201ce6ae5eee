package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Mp4AtomReader {
    protected long position = 0L;

    protected byte[] headerBuffer = new byte[8];
    protected byte[] extBuffer = new byte[8];

    protected ArrayList<Mp4Atom> atoms = new ArrayList<>();
    protected final InputStream stream;

    public Mp4AtomReader(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Stops at end of stream, after the first ftyp when stopAfterFtyp is set, or once ftyp, moov
     * and mdat have all been seen. An unknown type throws.
     */
    public void readAtoms(boolean stopAfterFtyp) throws IOException, IllegalArgumentException {
        boolean foundMdat = false;
        boolean foundMoov = false;
        boolean foundFtyp = false;

        while (readBytes(headerBuffer) > -1) {
            // Header is a four-byte size followed by a four-character type.
            long size = ByteReader.readUnsignedInt(headerBuffer);
            String type = new String(headerBuffer, 4, 4);

            if (size <= 0) {
                size = ByteReader.readUnsignedInt(headerBuffer);
            }
            int offset = 8;

            // A size of 1 means a 64-bit size follows, making the header 16 bytes.
            if (size == 1 && readBytes(extBuffer) > -1) {
                size = ByteReader.readLong(extBuffer);
                offset = 16;
            }

            // position has already passed the header, so subtracting it gives the atom's start
            // offset.
            long offsetPosition = position - offset;
            if (!AtomType.isAtom(type)) {
                throw new IllegalArgumentException("Atom type of " + type + " found at " + offsetPosition +
                        ". This is either a corrupt file or this atom is not standard. Stream size approx " +
                        stream.available() + ". Found moov? " + foundMoov + " found ftyp? " + foundFtyp + " found mdat? " +
                        foundMdat);
            }

            Mp4Atom newAtom = new Mp4Atom(type, offsetPosition, size);
            atoms.add(newAtom);

            // With stopAfterFtyp the loop ends here, before foundFtyp is set.
            if (type.equalsIgnoreCase(AtomType.FTYP.name()) && stopAfterFtyp) {
                break;
            } else if (type.equalsIgnoreCase(AtomType.FTYP.name())) {
                foundFtyp = true;
            } else if (type.equalsIgnoreCase(AtomType.MOOV.name())) {
                foundMoov = true;
            } else if (type.equalsIgnoreCase(AtomType.MDAT.name())) {
                foundMdat = true;
            }

            if (foundMoov && foundFtyp && foundMdat) {
                break;
            }

            // The size includes the header, so only the remainder of the atom is skipped.
            skipBytes(size - offset);
        }
    }

    public ArrayList<Mp4Atom> getAtoms() {
        return atoms;
    }

    /**
     * Decorator to track the position when reading data.
     * @param buffer The buffer to write to.
     * @return The int value of the number of bytes read.
     * @throws IOException If there is a problem reading the data.
     */
    private int readBytes(byte[] buffer) throws IOException {
        // position advances only by bytes actually returned.
        int bytesRead = stream.read(buffer);
        if (bytesRead > -1) {
            position += bytesRead;
        }

        return bytesRead;
    }

    /**
     * Decorator to track the position when skipping data.
     * @param amt The number of bytes to skip.
     * @return The number of bytes skipped.
     * @throws IOException If there is a problem skipping the data.
     */
    private long skipBytes(long amt) throws IOException {
        // Counts what was actually skipped, which can be less than amt.
        long skipped = stream.skip(amt);
        if (skipped > -1) {
            position += skipped;
        }

        return skipped;
    }
}
