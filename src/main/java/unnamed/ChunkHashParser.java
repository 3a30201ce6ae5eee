/*
 * Converts between MessagePack bytes and plain Java objects through one shared MessagePack
 * instance. toBytes and write walk the value recursively through pack, and both read forms turn
 * the parsed Value tree back into Java objects through unpack. parse and parseList build on read
 * to get a list of chunk hashes. A type that pack can't handle throws IOException; it is never
 * skipped.
 */
package unnamed;

import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MessagePack for plain Java values: maps, collections, strings, numbers, booleans, byte arrays
 * and null. Written integers read back as Long, floats as Double and raw data as String, so a
 * Long-keyed map reads back with Long keys. Used for the chunk manifests and chunk hash lists of
 * the files API and for the packed manifests on disk.
 */
public final class ChunkHashParser {
    /**
     * One instance serves every call, and each write makes its own Packer.
     */
    private static final MessagePack MSGPACK = new MessagePack();

    private ChunkHashParser() {
    }

    /**
     * Packs into memory; an unsupported type anywhere inside the value throws before any bytes are
     * returned.
     */
    public static byte[] toBytes(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return out.toByteArray();
    }

    public static void write(OutputStream out, Object value) throws IOException {
        Packer packer = MSGPACK.createPacker(out);
        pack(packer, value);
        // out is flushed here but not closed, so the caller keeps ownership of the stream.
        packer.flush();
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(byte[] data) throws IOException {
        return (T) unpack(MSGPACK.read(data));
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(InputStream in) throws IOException {
        return (T) unpack(MSGPACK.read(in));
    }

    /** The chunk hashes of a file, in order. Data that isn't a MessagePack list throws. */
    public static List<String> parse(byte[] data) {
        try {
            // Turns the checked IOException into an unchecked IllegalArgumentException that keeps
            // the cause.
            return parseList(data);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable chunk list", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<String> parseList(byte[] data) throws IOException {
        Object value = read(data);
        // A nil value fails here too, because instanceof is false for null.
        if (!(value instanceof List)) {
            throw new IOException("Expected a list, got " + value);
        }
        // Only the outer type is checked; the elements keep whatever type unpack gave them.
        return (List<String>) value;
    }

    private static void pack(Packer packer, Object value) throws IOException {
        // The order of checks matters: Float and Double come before Number, so they pack as
        // doubles, and every other Number packs through longValue. For example, Integer 7 reads
        // back as Long 7.
        if (value == null) {
            packer.writeNil();
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // Map and array headers carry the element count up front, so size() has to match what
            // the loops then write.
            packer.writeMapBegin(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                pack(packer, entry.getKey());
                pack(packer, entry.getValue());
            }
            packer.writeMapEnd();
        } else if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            packer.writeArrayBegin(collection.size());
            for (Object element : collection) {
                pack(packer, element);
            }
            packer.writeArrayEnd();
        } else if (value instanceof Float || value instanceof Double) {
            packer.write(((Number) value).doubleValue());
        } else if (value instanceof Number) {
            packer.write(((Number) value).longValue());
        } else if (value instanceof Boolean) {
            packer.write(((Boolean) value).booleanValue());
        } else if (value instanceof byte[]) {
            packer.write((byte[]) value);
        } else if (value instanceof String) {
            packer.write((String) value);
        } else if (value instanceof Enum) {
            packer.write(((Enum<?>) value).name());
        } else {
            throw new IOException("Can't pack " + value.getClass().getName());
        }
    }

    private static Object unpack(Value value) {
        // A missing Value and a nil both become Java null.
        if (value == null || value.isNilValue()) {
            return null;
        } else if (value.isBooleanValue()) {
            return value.asBooleanValue().getBoolean();
        } else if (value.isIntegerValue()) {
            return value.asIntegerValue().getLong();
        } else if (value.isFloatValue()) {
            return value.asFloatValue().getDouble();
        } else if (value.isArrayValue()) {
            // Arrays become an ArrayList and maps a HashMap, so the key order of the packed map is
            // not kept.
            List<Object> list = new ArrayList<>();
            for (Value element : value.asArrayValue()) {
                list.add(unpack(element));
            }
            return list;
        } else if (value.isMapValue()) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
                map.put(unpack(entry.getKey()), unpack(entry.getValue()));
            }
            return map;
        } else {
            return value.asRawValue().getString();
        }
    }
}
