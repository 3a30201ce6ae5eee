/*
 * Immutable snapshot of the observer wrappers. add and remove build new instances and leave this
 * one untouched, so an array a reader holds never changes under it.
 */
package unnamed;

final class ObserverArray<T> {
    static final ObserverArray EMPTY = new ObserverArray<>(new SubjectObserver[0]);
    final SubjectObserver[] observers;

    ObserverArray(SubjectObserver[] observers) {
        this.observers = observers;
    }

    ObserverArray add(SubjectObserver bo) {
        int n = observers.length;
        SubjectObserver[] b = new SubjectObserver[n + 1];
        System.arraycopy(observers, 0, b, 0, n);
        b[n] = bo;
        return new ObserverArray<>(b);
    }

    ObserverArray remove(SubjectObserver bo) {
        ObserverArray a = this;
        SubjectObserver[] observers = this.observers;
        int n = observers.length;
        if (n == 1 && observers[0] == bo) {
            a = EMPTY;
        } else if (n != 0) {
            SubjectObserver[] b = new SubjectObserver[n - 1];

            // copy every observer except bo; if bo is not present, keep this instance
            int j = 0;
            for (SubjectObserver bo2 : observers) {
                if (bo2 != bo) {
                    // Finding n non-matching entries means bo is absent, so the unchanged instance
                    // is returned, and callers detect this by identity.
                    if (j == n - 1) {
                        return a;
                    }
                    b[j++] = bo2;
                }
            }
            if (j == 0) {
                a = EMPTY;
            } else if (j < n - 1) {
                SubjectObserver[] c = new SubjectObserver[j];
                System.arraycopy(b, 0, c, 0, j);
                b = c;
                a = new ObserverArray<>(b);
            } else {
                a = new ObserverArray<>(b);
            }
        }
        return a;
    }
}
