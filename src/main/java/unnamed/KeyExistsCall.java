/*
 * Reports, as a retryable Boolean task, whether the key read through the given reader is accepted
 * by KeyManager.setKeyFileOf.
 */
package unnamed;

import com.galtetor.core.security.KeyManager;

public class KeyExistsCall extends RetryTask<Boolean> {
    final KeyManager keyManager;
    final KeyManager.KeyReader reader;

    public KeyExistsCall(KeyManager keyManager, int retries, Class[] retryableExceptions, KeyManager.KeyReader reader) {
        super(retries, retryableExceptions);
        this.keyManager = keyManager;
        this.reader = reader;
    }

    @Override
    public Boolean execute() throws Throwable {
        return this.checkKeyPresent();
    }

    public Boolean checkKeyPresent() throws java.lang.Throwable {
        KeyFile keyFile = reader.readKey();
        // The result is true only when setKeyFileOf returns non-null. An exception from readKey
        // propagates to RetryTask rather than giving false.
        return KeyManager.setKeyFileOf(keyManager, keyFile) != null;
    }

}
