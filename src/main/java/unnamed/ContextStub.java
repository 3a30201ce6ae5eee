/*
 * checkStatus returns 1 and lookupString returns null for every input, ignoring all arguments.
 */
package unnamed;

import android.content.Context;

class ContextStub {
    public int checkStatus(Context context, String key, String value) {
        return 1;
    }

    public String lookupString(String key) {
        return null;
    }
}
