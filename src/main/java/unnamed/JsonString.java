/*
 * JSON string node whose numeric conversions parse the text and give 0 when it cannot be parsed,
 * e.g. "abc" yields 0 and "3.7" yields 3 as an int.
 */
package unnamed;

import java.io.Serializable;

class JsonString extends JsonValue implements Serializable {
	String value;

	JsonString(String s) {
		this.value = s;
	}

	boolean isString() {
		return true;
	}

	String asString() {
		return value;
	}

	double asDouble() {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	int asInt() {
		return (int) asDouble();
	}

	boolean asBoolean() {
		// The comparison ignores case, and only true or yes give true.
		String s = value.toLowerCase();
		return s.equals("true") || s.equals("yes");
	}

	void write(JsonWriter2 writer) {
		writeQuoted(writer, value);
	}
}
