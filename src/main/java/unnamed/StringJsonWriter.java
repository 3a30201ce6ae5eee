/*
 * Every raw piece the JsonWriter2 base emits is appended in order to one StringBuilder, which
 * toString returns as the JSON text.
 */
package unnamed;

/**
 * A JsonWriter2 that collects the text in memory; toString returns it.
 */
final class StringJsonWriter extends JsonWriter2 {
    private final StringBuilder text = new StringBuilder();

    @Override
    void writeRaw(String raw) {
        text.append(raw);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
