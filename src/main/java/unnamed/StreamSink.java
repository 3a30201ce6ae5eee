/*
 * Outgoing side of one stream: flags, type, text or payload, and close.
 */
package unnamed;

public interface StreamSink {
    void sendFlags(int flags);
    void sendType(int type);
    void sendText(String text);
    void sendPayload(Object payload);
    void close();
}
