/*
 * Picks one implementation at class load, a ResolverImpl on API level M or later and a plain
 * ContextStub otherwise, and forwards both static calls to that shared instance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class PlatformHelper {
    private static ContextStub impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new ResolverImpl();
        } else {
            impl = new ContextStub();
        }
    }

    public static String lookup(String permission) {
        return impl.lookupString(permission);
    }

    public static int checkPermission(Context context, String permission, String pid) {
        return impl.checkStatus(context, permission, pid);
    }
}
