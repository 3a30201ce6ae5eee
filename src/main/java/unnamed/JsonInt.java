/*
 * JSON integer node; asDouble widens the int, and write hands the int to the writer unchanged.
 */
package unnamed;

class JsonInt extends JsonValue {
	int value;

	JsonInt(int value) {
		this.value = value;
	}

	boolean isInt() {
		return true;
	}

	double asDouble() {
		return value;
	}

	int asInt() {
		return value;
	}

	void write(JsonWriter2 writer) {
		writer.writeRaw(value);
	}
}
