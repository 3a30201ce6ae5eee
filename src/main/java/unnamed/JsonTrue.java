/*
 * JSON true literal; it converts to 1 as a number and to true as a boolean, and writes true.
 */
package unnamed;

class JsonTrue extends JsonValue {
	JsonTrue() {
	}

	boolean isTrue() {
		return true;
	}

	String asString() {
		return "true";
	}

	double asDouble() {
		return 1;
	}

	int asInt() {
		return 1;
	}

	boolean asBoolean() {
		return true;
	}

	void write(JsonWriter2 writer) {
		writer.writeRaw("true");
	}
}
