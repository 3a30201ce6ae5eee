/*
 * Shared true, false and null literal nodes; setBoolean reuses them instead of creating new
 * instances.
 */
package unnamed;

public class JsonLiteral {
	static JsonValue TRUE = new JsonTrue();
	static JsonValue FALSE = new JsonFalse();
	static JsonValue NULL = new JsonNull();
}
