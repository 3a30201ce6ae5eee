package unnamed;

import android.content.Context;

/**
 * Delegates both overloads straight to fw with the same arguments.
 */
class ResolverImpl extends fv {
    ResolverImpl() {
    }

    @Override
    public String a(String requestType) {
        return fw.a(requestType);
    }

    @Override
    public int a(Context origin, String identity, String contextTag) {
        return fw.a(origin, identity, contextTag);
    }
}
