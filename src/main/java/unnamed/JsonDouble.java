/*
 * JSON number node holding a double; asInt truncates toward zero, e.g. 2.9 gives 2.
 */
package unnamed;

class JsonDouble extends JsonValue {
	double value;

	JsonDouble(double d) {
		this.value = d;
	}

	boolean isDouble() {
		return true;
	}

	double asDouble() {
		return value;
	}

	int asInt() {
		return (int) value;
	}

	void write(JsonWriter2 writer) {
		writer.writeRaw(value);
	}
}
