/*
 * Each create reads System.currentTimeMillis, so the date follows the device clock as it is set.
 */
package unnamed;

/**
 * Dates requests with the device's current time.
 */
public class DefaultClientFactory implements ContextFactory {
    @Override
    public RequestDate create() {
        return new RequestDate(System.currentTimeMillis());
    }
}
