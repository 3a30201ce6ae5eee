/*
 * ContextStub subclass that answers its two lookups from the Android support library's
 * AppOpsManagerCompat, mapping a permission name to an op and noting a proxy op.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.AppOpsManagerCompat;

/**
 * Delegates both overloads straight to AppOpsManagerCompat with the same arguments.
 */
class ResolverImpl extends ContextStub {
    ResolverImpl() {
    }

    @Override
    public String lookupString(String requestType) {
        return AppOpsManagerCompat.permissionToOp(requestType);
    }

    @Override
    public int checkStatus(Context origin, String identity, String contextTag) {
        return AppOpsManagerCompat.noteProxyOp(origin, identity, contextTag);
    }
}
