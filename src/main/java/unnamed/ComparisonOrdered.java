/*
 * State of a comparison chain once a step has found a difference: every later thenCompare call
 * returns this unchanged, so the first difference decides. dif returns the stored value, which is
 * -1 or 1 for the shared instances.
 */
package unnamed;

final class ComparisonOrdered extends ComparisonResult {
    final int value;

    ComparisonOrdered(int value) {
        super();
        this.value = value;
    }

    @Override
    public ComparisonResult thenCompare(Comparable left, Comparable right) {
        return this;
    }

    @Override
    public ComparisonResult thenCompare(long left, long right) {
        return this;
    }

    @Override
    public ComparisonResult thenCompareTrueFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public ComparisonResult thenCompareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public int dif() {
        return value;
    }
}
