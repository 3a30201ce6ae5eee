/*
 * Lock methods, each with a stored numeric id plus resource ids for its name, change label,
 * fake-change label and icon; from maps a persisted id back to a constant.
 */
package unnamed;

import com.galtetor.app.R;

public enum LockType {
    PIN(0, R.string.pin, R.string.pin_reset, R.string.fake_pin_reset, R.drawable.ic_view_module_white_24dp),
    PATTERN(1, R.string.pattern_lock, R.string.pattern_unlock, R.string.fake_pattern_unlock, R.drawable.ic_gesture_white_24dp);

    /**
     * PinPrefs persists this under pref_lock_type, so changing an existing id makes stored choices
     * resolve to another type or to none.
     */
    public final int id;
    public final int string;
    public final int changeString;
    public final int fakeChangeString;
    public final int component;

    LockType(int id, int string, int changeString, int fakeChangeString, int component) {
        this.id = id;
        this.string = string;
        this.changeString = changeString;
        this.fakeChangeString = fakeChangeString;
        this.component = component;
    }

    /**
     * Linear search over values(); an unknown id such as 5 returns null, which
     * PinPrefs.getLockType replaces with PIN.
     */
    public static LockType from(int id) {
        for (LockType lockType: values()) {
            if (lockType.id == id) {
                return lockType;
            }
        }
        return null;
    }
}
