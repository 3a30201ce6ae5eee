/*
 * State of a comparison chain in which every earlier step was equal. Each thenCompare call
 * performs its comparison and moves the chain to less, greater or this same equal state, and dif
 * reports 0.
 */
package unnamed;

final class ComparisonEqual extends ComparisonResult {
    ComparisonEqual() {
        super();
    }

    @Override
    public ComparisonResult thenCompare(Comparable left, Comparable right) {
        return fromSign(left.compareTo(right));
    }

    @Override
    public ComparisonResult thenCompare(long left, long right) {
        return fromSign(ComparisonResult.compareLongs(left, right));
    }

    // arguments swapped so that true orders before false
    @Override
    public ComparisonResult thenCompareTrueFirst(boolean left, boolean right) {
        return fromSign(ComparisonResult.compareBooleans(right, left));
    }

    @Override
    public ComparisonResult thenCompareFalseFirst(boolean left, boolean right) {
        return fromSign(ComparisonResult.compareBooleans(left, right));
    }

    ComparisonResult fromSign(int sign) {
        // Maps any negative sign to less and any positive sign to greater; for example, compareTo
        // returning -7 yields less.
        return sign < 0 ? ComparisonResult.less : (sign > 0 ? ComparisonResult.greater : ComparisonResult.compare);
    }

    @Override
    public int dif() {
        return 0;
    }
}
