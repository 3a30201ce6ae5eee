/*
 * Base JSON node whose type tests answer false and whose conversions give null, 0 or false, so
 * each subclass overrides only what applies to it. Its string forms render the node through a
 * StringJsonWriter. writeQuoted supplies the escaping shared by keys and string values.
 */
package unnamed;

class JsonValue {
	boolean isObject() {
		return false;
	}

	boolean isArray() {
		return false;
	}

	boolean isString() {
		return false;
	}

	boolean isNumber() {
		return isDouble() || isInt();
	}

	boolean isDouble() {
		return false;
	}

	boolean isInt() {
		return false;
	}

	boolean isTrue() {
		return false;
	}

	/**
	 * Leaf values count as simple; the array and object nodes override this.
	 */
	boolean isSimple() {
		return true;
	}

	JsonObject2 asObject() {
		return null;
	}

	JsonArray asArray() {
		return null;
	}

	String asString() {
		return toJsonString();
	}

	double asDouble() {
		return 0;
	}

	int asInt() {
		return 0;
	}

	boolean asBoolean() {
		return false;
	}

	public String toString() {
		return toJsonString();
	}

	String toJsonString() {
		StringJsonWriter writer = new StringJsonWriter();
		write(writer);
		return writer.toString();
	}

	void write(JsonWriter2 writer) {
	}

	void writeQuoted(JsonWriter2 writer, String s) {
		// A null string writes nothing at all, not even the quotes.
		if (s != null) {
			writer.writeChar('"');
			for (int i = 0, len = s.length(); i < len; i++) {
				char c = s.charAt(i);
				switch (c) {
				case '"':
					writer.writeRaw("\\\"");
					break;
				case '\\':
					writer.writeRaw("\\\\");
					break;
				case '/':
					writer.writeRaw("\\/");
					break;
				case '\b':
					writer.writeRaw("\\b");
					break;
				case '\f':
					writer.writeRaw("\\f");
					break;
				case '\n':
					writer.writeRaw("\\n");
					break;
				case '\r':
					writer.writeRaw("\\r");
					break;
				case '\t':
					writer.writeRaw("\\t");
					break;
				default:
					if (c < 32 || c > 126) {
						writer.writeRaw("\\u");
						int v = c;
						for (int j = 0; j < 4; j++) {
							int d = (v >> 12) & 15;
							v <<= 4;
							if (d <= 9) {
								writer.writeRaw(d);
							} else {
								// 'a' is (int) 97
								writer.writeChar((char) ('a' + d - 10));
							}
						}
					} else {
						writer.writeChar(c);
					}
				}
			}
			writer.writeChar('"');
		}
	}
}
