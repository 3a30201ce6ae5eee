/*
 * Rx step that reads an HTTP response body and parses it with Gson into the configured class. It
 * emits either the parsed object or an error.
 */
package unnamed;

import okhttp3.Response;
import rx.Observable;
import rx.functions.Func1;
import timber.log.Timber;

class ResponseParser<T> implements Func1 {
    private final Class<T> type;

    /**
     * Raw Func1, so it can be passed to flatMap. The input must be a Response, and this cast sits
     * outside parse's try block.
     */
    @Override
    public Object call(Object o) {
        return parse((Response) o);
    }

    private ResponseParser(Class<T> type) {
        this.type = type;
    }

    public static <T> ResponseParser<T> forType(Class<T> type) {
        return new ResponseParser<T>(type);
    }

    /**
     * Any failure while reading or parsing, unchecked ones included, is handed to Observable.error instead of
     * thrown.
     */
    public Observable<T> parse(Response response) {
        Observable<T> text;
        try {
            // Reading the whole body as a string consumes it, so a response can be parsed only
            // once.
            String s = response.body().string();

            Timber.v("Read content: %d chars", s.length());
            text = Observable.just(GsonProvider.get().fromJson(s, type));
        } catch (Throwable e) {
           text = Observable.error(e);
        }

        return text;
    }
}
