/*
 * Dialog button listener that holds the arguments of an unhide request. When any button is
 * clicked, it passes them, together with the dialog and the button index, to the owner's
 * unhideMedia.
 */
package unnamed;

import rx.functions.Action0;

import android.content.DialogInterface;

import java.util.Collection;

final class SafeSendDialogClickListener implements DialogInterface.OnClickListener {

    private final UnhideMediaHelper owner;
    private final String source;
    private final String key;
    private final Collection files;
    private final Action0 callback;

    private SafeSendDialogClickListener(UnhideMediaHelper owner, String source, Collection files, String key, Action0 callback) {
        this.owner = owner;
        this.source = source;
        this.key = key;
        this.files = files;
        this.callback = callback;
    }

    /**
     * The only way to build one; it returns the object typed as the platform listener interface.
     */
    public static DialogInterface.OnClickListener create(UnhideMediaHelper owner, String source, Collection files, String key, Action0 callback) {
        return new SafeSendDialogClickListener(owner, source, files, key, callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.unhideMedia(source, files, key, callback, dialog, which);
    }
}
