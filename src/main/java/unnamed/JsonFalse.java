/*
 * JSON false literal, written and shown as a string as false.
 */
package unnamed;

class JsonFalse extends JsonValue {
	JsonFalse() {}

	boolean isTrue() {
		return true;
	}

	String asString() {
		return "false";
	}

	void write(JsonWriter2 writer) {
		writer.writeRaw("false");
	}
}
