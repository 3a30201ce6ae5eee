/*
 * Serializes record data, where each record is a map from numeric field id to value, in three
 * shapes: records keyed by string id, a list of records, or one record. Each shape can be read
 * from or written to either a byte array or a stream.
 */
package com.getkeepsafe.manifests.converters;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface Converter {
    Map<String, Map<Long, Object>> toRecordsDataById(byte[] serialized);
    Map<String, Map<Long, Object>> toRecordsDataById(InputStream is);
    List<Map<Long, Object>> toRecordsData(byte[] serialized);
    List<Map<Long, Object>> toRecordsData(InputStream is);
    Map<Long, Object> toSingleRecordData(InputStream is);
    Map<Long, Object> toSingleRecordData(byte[] record);

    byte[] toBytes(Map<String, Map<Long, Object>> data);
    byte[] toBytes(List<Map<Long, Object>> data);
    byte[] recordToBytes(Map<Long, Object> record);

    void toBytes(Map<String, Map<Long, Object>> data, OutputStream os);
    void toBytes(List<Map<Long, Object>> data, OutputStream os);
    void recordToBytes(Map<Long, Object> record, OutputStream os);
}
