/*
 * Holds one decoded DER element: its identifier octet, declared length and content bytes. A
 * constructed element can be reopened as a DerReader over its content, and an INTEGER element can
 * be read as a BigInteger.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

class DerObject {
    protected final int tag;
    protected final int tagNumber;
    protected final int length;
    protected final byte[] content;

    public DerObject(int tag, int length, byte[] content) {
        this.tag = tag;
        // Masking with 31 keeps the low five bits of the identifier, so 0x30 gives 16 and 0x02
        // gives 2.
        this.tagNumber = tag & 31;
        this.length = length;
        this.content = content;
    }

    public int getTagNumber() {
        return this.tagNumber;
    }

    public byte[] getContent() {
        return this.content;
    }

    // Bit 6 of the identifier octet marks a constructed encoding
    public boolean isConstructed() {
        return (this.tag & 32) == 32;
    }

    public DerReader getChildren() throws IOException {
        if(!this.isConstructed()) {
            throw new IOException("Invalid DER: can\'t parse primitive entity");
        } else {
            return new DerReader(this.content);
        }
    }

    public BigInteger asBigInteger() throws IOException {
        // Tag number 2 is the DER INTEGER. Its content is read as big-endian two's complement, so
        // the single byte 0xFF gives -1.
        if(this.tagNumber != 2) {
            throw new IOException("Invalid DER: object is not integer, it is " + this.tagNumber);
        } else {
            return new BigInteger(this.content);
        }
    }
}
