package unnamed;

class ResponseParser<T> implements hub {
    private final Class<T> type;

    @Override
    public Object call(Object o) {
        return parse((heh) o);
    }

    private ResponseParser(Class<T> type) {
        this.type = type;
    }

    public static <T> ResponseParser<T> forType(Class<T> type) {
        return new ResponseParser<T>(type);
    }

    /**
     * Any failure while reading or parsing, unchecked ones included, is handed to hsf.a instead of
     * thrown.
     */
    public hsf<T> parse(heh response) {
        hsf<T> text;
        try {
            String s = response.g().string();

            ihv.a("Read content: %d chars", s.length());
            text = hsf.a(GsonProvider.get().a(s, type));
        } catch (Throwable e) {
           text = hsf.a(e);
        }

        return text;
    }
}
