/*
 * Base of a fluent comparison chain: start returns the shared equal state, each thenCompare step
 * either decides the order or passes it on, and dif gives the final sign. Example:
 * start().thenCompare(3, 5).thenCompareTrueFirst(true, false).dif() returns -1, because the first
 * step already found 3 less than 5.
 */
package unnamed;

public abstract class ComparisonResult {
    static final ComparisonResult compare = new ComparisonEqual();
    static final ComparisonResult less = new ComparisonOrdered(-1);
    static final ComparisonResult greater = new ComparisonOrdered(1);

    ComparisonResult() {
    }

    public static ComparisonResult start() {
        return compare;
    }

    static int compareBooleans(boolean bool1, boolean bool2) {
        // Orders false before true, so (true, false) gives 1.
        return bool1 ? (bool2 ? 0 : 1) : (bool2 ? -1 : 0);
    }

    static int compareLongs(long long1, long long2) {
        return long1 < long2 ? -1 : (long1 > long2 ? 1 : 0);
    }

    public abstract ComparisonResult thenCompare(long long1, long long2);

    public abstract ComparisonResult thenCompare(Comparable<?> comparable, Comparable<?> comparable2);

    public abstract ComparisonResult thenCompareTrueFirst(boolean bool, boolean bool2);

    public abstract int dif();

    public abstract ComparisonResult thenCompareFalseFirst(boolean bool, boolean bool2);
}
