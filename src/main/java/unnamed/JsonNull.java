/*
 * JSON null literal; it writes null and reports null as its string form.
 */
package unnamed;

class JsonNull extends JsonValue {
	JsonNull() {
	}

	String asString() {
		return "null";
	}

	void write(JsonWriter2 writer) {
		writer.writeRaw("null");
	}
}
