/*
 * Implements Converter with MessagePack, as a single-value enum. Reading parses the input into a
 * generic Value and applies one of three templates: id-keyed map, list or single record. All three
 * are built on the permissive long-key map template, and convertValue then turns each field Value
 * into a plain Java object. Writing hands the maps straight to the shared MessagePack instance.
 * Each IOException is rethrown wrapped in a RuntimeException.
 */
package com.getkeepsafe.manifests.converters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import org.msgpack.MessagePack;
import org.msgpack.template.Template;
import org.msgpack.template.Templates;
import org.msgpack.type.Value;


public enum MsgPackConverter implements Converter {
    INSTANCE;

    /**
     * Field maps keep only integer keys and leave values as raw Values, to be converted afterwards
     * by convertValue.
     */
    private static final Template<Map<Long, Value>> RECORD_TEMPLATE = tPermissiveReadLongMap(Templates.TValue);
    /**
     * The top-level map goes from string record id to field map.
     */
    private static final Template<Map<String, Map<Long, Value>>> RECORD_MAP_TEMPLATE = Templates.tMap(Templates.TString, RECORD_TEMPLATE);
    private static final Template<List<Map<Long, Value>>> RECORD_LIST_TEMPLATE = Templates.tList(RECORD_TEMPLATE);
    /**
     * One instance serves every call, both to parse input into a Value and to write output.
     */
    private static final MessagePack msgpack = new MessagePack();

    @Override
    public Map<String, Map<Long, Object>> toRecordsDataById(byte[] serialized) {
        try {
            // The checked IOException is wrapped so the interface methods declare none; every
            // method below follows the same pattern.
            return convertDataToMap(msgpack.read(serialized));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Map<String, Map<Long, Object>> toRecordsDataById(InputStream is) {
        try {
            return convertDataToMap(msgpack.read(is));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Map<Long, Object>> toRecordsData(byte[] serialized) {
        try {
            return convertDataToList(msgpack.read(serialized));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Map<Long, Object>> toRecordsData(InputStream is) {
        try {
            return convertDataToList(msgpack.read(is));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Map<Long, Object> toSingleRecordData(InputStream is) {
        try {
            return convertRecordData(msgpack.read(is));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Map<Long, Object> toSingleRecordData(byte[] record) {
        try {
            return convertRecordData(msgpack.read(record));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] toBytes(Map<String, Map<Long, Object>> data) {
        try {
            // No template is passed, so the library picks one from the runtime class of the data;
            // the permissive templates apply only when reading.
            return msgpack.write(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void toBytes(Map<String, Map<Long, Object>> data, OutputStream os) {
        try {
            msgpack.write(os, data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] toBytes(List<Map<Long, Object>> data) {
        try {
            return msgpack.write(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void toBytes(List<Map<Long, Object>> data, OutputStream os) {
        try {
            msgpack.write(os, data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] recordToBytes(Map<Long, Object> record) {
        try {
            return msgpack.write(record);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void recordToBytes(Map<Long, Object> record, OutputStream os) {
        try {
            msgpack.write(os, record);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<Long, Object> convertRecordData(Value data) throws IOException {
        // This Converter is msgpack's Value reader, not this package's interface; RECORD_TEMPLATE
        // drops non-integer keys during this read.
        final Map<Long, Value> record = new org.msgpack.unpacker.Converter(data).read(RECORD_TEMPLATE);
        final Map<Long, Object> output = new HashMap<>(record.size());

        for (Entry<Long, Value> recordPart : record.entrySet()) {
            output.put(recordPart.getKey(), convertValue(recordPart.getValue()));
        }

        return output;
    }

    private static Map<String, Map<Long, Object>> convertDataToMap(Value data) throws IOException {
        // Record ids keep their string form, and each inner field map is copied into a new map of
        // plain objects.
        final Map<String, Map<Long, Value>> records = new org.msgpack.unpacker.Converter(data).read(RECORD_MAP_TEMPLATE);
        final Map<String, Map<Long, Object>> output = new HashMap<>(records.size());

        for (Entry<String, Map<Long, Value>> entry : records.entrySet()) {
            final Map<Long, Object> record = new HashMap<>(entry.getValue().size());
            for (Entry<Long, Value> recordPart : entry.getValue().entrySet()) {
                record.put(recordPart.getKey(), convertValue(recordPart.getValue()));
            }

            output.put(entry.getKey(), record);
        }

        return output;
    }

    private static List<Map<Long, Object>> convertDataToList(Value data) throws IOException {
        // List order is kept, and each record's fields are converted the same way as for the
        // id-keyed map.
        final List<Map<Long, Value>> records = new org.msgpack.unpacker.Converter(data).read(RECORD_LIST_TEMPLATE);
        final List<Map<Long, Object>> output = new ArrayList<>(records.size());

        for (Map<Long, Value> entry : records) {
            final Map<Long, Object> record = new HashMap<>(entry.size());
            for (Entry<Long, Value> recordPart : entry.entrySet()) {
                record.put(recordPart.getKey(), convertValue(recordPart.getValue()));
            }

            output.add(record);
        }

        return output;
    }

    /**
     * Recursively maps msgpack types to Java: nil to null, booleans to Boolean, integers to Long,
     * floats to Double, arrays to ArrayList and maps to HashMap. For example, an integer 7 stored
     * at any width reads back as 7L, and a float array [1.5] becomes a list holding 1.5 as a
     * Double.
     */
    private static Object convertValue(Value value) {
        final Object result;

        if (value == null || value.isNilValue()) {
            result = null;
        } else if (value.isBooleanValue()) {
            result = value.asBooleanValue().getBoolean();
        } else if (value.isIntegerValue()) {
            result = value.asIntegerValue().getLong();
        } else if (value.isFloatValue()) {
            result = value.asFloatValue().getDouble();
        } else if (value.isArrayValue()) {
            final List<Object> list = new ArrayList<>();
            for (Value msgPackValue : value.asArrayValue()) {
                list.add(convertValue(msgPackValue));
            }

            result = list;
        } else if (value.isMapValue()) {
            final Map<Object, Object> map = new HashMap<>(value.asMapValue().size());
            for (Entry<Value, Value> entry : value.asMapValue().entrySet()) {
                // Unlike field keys, keys of nested maps are converted too and may be of any type,
                // including null.
                map.put(convertValue(entry.getKey()), convertValue(entry.getValue()));
            }

            result = map;
        } else if (value.isRawValue()) {
            // Raw data is returned only as a String through getString; no byte[] result is
            // produced.
            result = value.asRawValue().getString();
        } else {
            throw new ClassCastException("Unexpected data type/format: " + value);
        }

        return result;
    }

    /**
     * The raw cast lets the template serve any key type K, though reading only ever stores Long
     * keys.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Template<Map<K, V>> tPermissiveReadLongMap(Template<V> tvalue) {
        return (Template) new MsgPackConverter$PermissiveReadLongMapTemplate<V>(tvalue);
    }
}
