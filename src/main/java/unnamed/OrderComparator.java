/*
 * Shared comparator that sorts OrderedRecords by order() in ascending order. For example,
 * comparing order 3 with order 7 gives a negative result, and equal orders give 0.
 */
package unnamed;

import java.util.Comparator;

final class OrderComparator<T extends OrderedRecord> implements Comparator<T> {
  private static final OrderComparator INSTANCE = new OrderComparator();

  private OrderComparator() {}

    @SuppressWarnings("unchecked")
  public static <T extends OrderedRecord> Comparator<T> get() {
    return INSTANCE;
  }

  @Override public int compare(T lhs, T rhs) {
      return new Long(lhs.order()).compareTo(rhs.order());
  }
}
