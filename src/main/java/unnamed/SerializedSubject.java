/*
 * Relay that forwards subscriptions to the wrapped relay and passes each value through a
 * SerializedEmitter, so the wrapped relay receives values one at a time.
 */
package unnamed;

import com.jakewharton.rxrelay.Relay;

public class SerializedSubject<T, R> extends Relay<T, R> {
    private final Relay<T, R> source;
    private final SerializedEmitter<T> serializer;

    public SerializedSubject(Relay<T, R> source) {
        super(new SubscribeWrapper(source));
        this.source = source;
        serializer = new SerializedEmitter<T>(source);
    }

    // SerializedSubject 实现 call() 方法了,之后调用 SerializedEmitter#call()
    @Override
    public void call(T t) {
        serializer.call(t);
    }

    @Override
    public boolean hasObservers() {
        return source.hasObservers();
    }
}
