/*
 * A msgpack template for maps with long keys whose values use a supplied template. Writing emits a
 * map header, then each key as a long and each value through the value template, or nil for a null
 * map that is not required. Reading accepts keys of any type and decodes every value, but keeps
 * only entries with integer keys. Maps holding string or other keys therefore lose those entries
 * instead of failing to decode.
 */
package com.getkeepsafe.manifests.converters;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.msgpack.MessageTypeException;
import org.msgpack.packer.Packer;
import org.msgpack.template.AbstractTemplate;
import org.msgpack.template.Template;
import org.msgpack.template.Templates;
import org.msgpack.type.Value;
import org.msgpack.unpacker.Unpacker;


public class MsgPackConverter$PermissiveReadLongMapTemplate<V> extends AbstractTemplate<Map<Long, V>> {
    /**
     * Keys are first read as generic Values so that a non-integer key does not raise an error
     * while decoding.
     */
    private Template<Value> objectTemplate = Templates.TValue;
    private Template<Long> keyTemplate = Templates.TLong;
    private Template<V> valueTemplate;

    public MsgPackConverter$PermissiveReadLongMapTemplate(Template<V> valueTemplate) {
        this.valueTemplate = valueTemplate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(Packer packer, Map<Long, V> target, boolean required) throws IOException {
        // A null map becomes nil when not required and an error when required.
        if (!(target instanceof Map)) {
            if (target != null) {
                throw new MessageTypeException("Target is not a Map but " + target.getClass());
            } else if (required) {
                throw new MessageTypeException("Attempted to write null");
            } else {
                packer.writeNil();
            }
        } else {
            Map<Long, V> map = (Map<Long, V>) target;
            int mapSize = map.size();
            packer.writeMapBegin(mapSize);
            Iterator<Map.Entry<Long, V>> entryIter = map.entrySet().iterator();

            while(entryIter.hasNext()) {
                Map.Entry<Long, V> entry = entryIter.next();
                keyTemplate.write(packer, entry.getKey());
                valueTemplate.write(packer, entry.getValue());
            }

            packer.writeMapEnd();
        }
    }

    @Override
    public Map<Long, V> read(Unpacker unpacker, Map<Long, V> to, boolean required) throws IOException {
        // When not required, a nil in the stream yields null instead of a map.
        if (!required && unpacker.trySkipNil()) {
            to = null;
        } else {
            int mapSize = unpacker.readMapBegin();
            // A map passed in is cleared and refilled; otherwise a new HashMap sized to the entry
            // count is created.
            if (to != null) {
                to.clear();
            } else {
                to = new HashMap<>(mapSize);
            }

            // Entries whose key is not an integer are skipped
            for(int i = 0; i < mapSize; ++i) {
                Value keyObject = this.objectTemplate.read(unpacker, null);
                // The value is read even when its key will be dropped, keeping the unpacker
                // aligned on the next entry.
                V value = this.valueTemplate.read(unpacker, null);
                if (keyObject.isIntegerValue()) {
                    // If the same integer key appears twice, the later value replaces the earlier
                    // one.
                    to.put(keyObject.asIntegerValue().getLong(), value);
                }
            }

            unpacker.readMapEnd();
        }

        return to;
    }
}
