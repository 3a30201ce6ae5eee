/*
 * JSON object node that keeps values in a HashMap for lookup and the keys in a separate list, so
 * output follows first-insertion order. Typed getters return a value only when its kind matches
 * and return a default otherwise. The one-argument forms supply an empty container, an empty
 * string, zero or false as that default. Setters wrap plain Java values in the matching node and
 * go through put.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

class JsonObject2 extends JsonValue implements Serializable {
    HashMap<String, JsonValue> map = new HashMap<String, JsonValue>();
    /**
     * Holds each key once, in the order it was first put, and must stay in step with map.
     */
    ArrayList<String> keys = new ArrayList<String>();

    JsonObject2() {
    }
    
	boolean isObject() {
		return true;
	}

	boolean isSimple() {
		// Simple when empty or when its only value is simple, which lets write keep it on one
		// line.
		return map.size() == 0 ? true : map.size() == 1 ? map.get(keys.get(0))
				.isSimple() : false;
	}

	JsonObject2 asObject() {
		return this;
	}

	void write(JsonWriter2 writer) {
		int len = keys.size();
		if (len == 0) {
			writer.writeRaw("{}");
		} else if (len == 1 && map.get(keys.get(0)).isSimple()) {
			writer.writeRaw("{");
			String key = keys.get(0);
			JsonValue value = map.get(key);
			writeQuoted(writer, key);
			writer.writeChar(':');
			value.write(writer);
			writer.writeRaw("}");
		} else {
			writer.writeOpen("{");
			writer.indent += 2;
			boolean first = true;
			int count = keys.size();
			for (int i = 0; i < count; i++) {
				if (!first) {
					writer.writeSeparator(',');
				} else {
					first = false;
				}
				String key = keys.get(i);
				JsonValue value = map.get(key);
				writeQuoted(writer, key);
				writer.writeChar(':');
				// A nested non-simple value starts on a fresh line after the colon.
				if (!value.isSimple())
					writer.newline();
				value.write(writer);
			}
			writer.newline();
			writer.indent -= 2;
			writer.writeRaw("}");
		}
	}

	JsonObject2 getObject(String key, JsonObject2 d) {
		JsonValue value = map.get(key);
		return value != null && value.isObject() ? value.asObject() : d;
	}

	JsonArray getArray(String key, JsonArray d) {
		JsonValue value = map.get(key);
		return value != null && value.isArray() ? value.asArray() : d;
	}

	ArrayList<String> getList(String key, ArrayList<String> d) {
		ArrayList<String> res;
		// Each element is read through getString(i), so a non-string element becomes an empty
		// string.
		JsonArray a = getArray(key);
		if (a != null) {
			res = new ArrayList<String>();
			for (int i = 0; i < a.size(); i++) {
				String s = a.getString(i);
				if (s != null)
					res.add(s);
			}
		} else {
			res = d;
		}
		return res;
	}

	String getString(String key, String d) {
		JsonValue value = map.get(key);
		return value != null && value.isString() ? value.asString() : d;
	}

	double getDouble(String key, double d) {
		JsonValue value = map.get(key);
		return value != null && value.isNumber() ? value.asDouble() : d;
	}

	int getInt(String key, int d) {
		JsonValue value = map.get(key);
		// asInt truncates a double, e.g. 3.8 gives 3; strings are not parsed here because isNumber
		// is false for them.
		return value != null && value.isNumber() ? value.asInt() : d;
	}

	boolean getBoolean(String key, boolean d) {
		JsonValue value = map.get(key);
		// Strings count too, so "yes" or "TRUE" read as true and any other text reads as false.
		return value != null && (value.isTrue() || value.isString()) ? value
				.asBoolean() : d;
	}

	JsonObject2 getObject(String key) {
		JsonObject2 o = getObject(key, null);
		return o == null ? new JsonObject2() : o;
	}

	JsonArray getArray(String key) {
		JsonArray r = getArray(key, null);
		return r == null ? new JsonArray() : r;
	}

	ArrayList<String> getList(String key) {
		ArrayList<String> r = getList(key, null);
		return r == null ? new ArrayList<String>() : r;
	}

	String getString(String key) {
		return getString(key, "");
	}

	double getDouble(String key) {
		return getDouble(key, 0);
	}

	int getInt(String key) {
		return getInt(key, 0);
	}

	boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	
	void put(String key, JsonValue value) {
		// Putting an existing key again replaces its value but keeps its original position in the
		// output.
		if (!map.containsKey(key))
			keys.add(key);
		map.put(key, value);
	}
	
	void setString(String key, String s) {
		put(key, new JsonString(s));
	}

	void setDouble(String key, double d) {
		put(key, new JsonDouble(d));
	}

	void setInt(String key, int i) {
		put(key, new JsonInt(i));
	}

	void setBoolean(String key, boolean b) {
		put(key, b ? JsonLiteral.TRUE : JsonLiteral.FALSE);
	}
}
