/*
 * Ordered JSON array node that writes itself through a JsonWriter2 and offers index getters that
 * fall back to defaults when the element is null or of the wrong kind.
 */
package unnamed;

import java.util.ArrayList;

class JsonArray extends JsonValue {
    ArrayList<JsonValue> values = new ArrayList<JsonValue>();

    JsonArray() {
    }
    
	boolean isArray() {
		return true;
	}

	/**
	 * Simple when empty or holding one simple element; enclosing containers use this to decide
	 * whether the array can stay inline.
	 */
	boolean isSimple() {
		if (values.size() == 0)
			return true;
		if (values.size() == 1) {
			JsonValue value = values.get(0);
			return value.isSimple();
		}
		return false;
	}

	JsonArray asArray() {
		return this;
	}
	
	void write(JsonWriter2 writer) {
		int len = values.size();
		if (len == 0) {
			writer.writeRaw("[]");
		} else if (len == 1 && values.get(0).isSimple()) {
			writer.writeRaw("[");
			values.get(0).write(writer);
			writer.writeRaw("]");
		} else {
			writer.writeOpen("[");
			writer.indent += 2;
			boolean first = true;
			int count = values.size();
			for (int i = 0; i < count; i++) {
				if (!first) {
					writer.writeSeparator(',');
				} else {
					first = false;
				}
				values.get(i).write(writer);
			}
			writer.newline();
			writer.indent -= 2;
			writer.writeRaw("]");
		}
	}

	int size() {
		return values.size();
	}
	
	void clear() {
		values.clear();
	}
	
    JsonArray add(JsonValue v) {
    	values.add(v);
    	return this;
    }

    JsonArray addString(String s) {
    	return add(new JsonString(s));
    }

    JsonObject2 getObject(int i, JsonObject2 d) {
    	// ArrayList.get throws for an index outside 0 to size-1; only a null or non-object element
    	// falls back to d.
    	JsonValue value = values.get(i);
    	return value != null && value.isObject() ? value.asObject() : d;
    }

    String getString(int i, String d) {
    	JsonValue value = values.get(i);
    	return value != null && value.isString() ? value.asString() : d;
    }

    JsonObject2 getObject(int i) {
    	JsonObject2 o = getObject(i, null);
    	return o == null ? new JsonObject2() : o;
    }

    String getString(int i) {
    	return getString(i, "");
    }
}
