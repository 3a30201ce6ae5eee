/*
 * An element whose payload is decoded once as UTF-8 text at construction; the second constructor
 * wraps an element that has already been read.
 */
package unnamed;

import java.nio.charset.Charset;

public class EbmlStringElement extends EbmlElement {
    public final String text;

    public EbmlStringElement(VarInt id, VarInt size, byte[] data) {
        super(id, size, data);
        this.text = new String(data, Charset.forName("UTF-8"));
    }

    public EbmlStringElement(EbmlElement element) {
        this(element.id, element.size, element.data);
    }
}
