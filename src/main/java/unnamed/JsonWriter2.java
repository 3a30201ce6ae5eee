package unnamed;

/**
 * Writes JSON text for JsonValue and its subclasses: raw tokens, single characters and, for values
 * that span lines, newlines indented by indent spaces.
 */
abstract class JsonWriter2 {
    int indent;

    abstract void writeRaw(String text);

    void writeRaw(int value) {
        writeRaw(String.valueOf(value));
    }

    void writeRaw(long value) {
        writeRaw(String.valueOf(value));
    }

    void writeRaw(double value) {
        writeRaw(String.valueOf(value));
    }

    void writeChar(char c) {
        writeRaw(String.valueOf(c));
    }

    /** Opens a multi-line array or object: the bracket, then a new line. */
    void writeOpen(String bracket) {
        writeRaw(bracket);
        newline();
    }

    /** Ends one member of a multi-line array or object. */
    void writeSeparator(char separator) {
        writeChar(separator);
        newline();
    }

    void newline() {
        StringBuilder line = new StringBuilder(indent + 1).append('\n');
        for (int i = 0; i < indent; i++) {
            line.append(' ');
        }
        writeRaw(line.toString());
    }
}
