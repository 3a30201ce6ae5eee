/*
 * Shared stateless Rx two-argument function. It casts its inputs to Integer and Float and returns
 * MediaSelectionController.addProgress applied to them.
 */
package unnamed;

import rx.functions.Func2;

final class IndexScaleCombiner implements Func2 {

  private static final IndexScaleCombiner INSTANCE = new IndexScaleCombiner();

  private IndexScaleCombiner() {
  }

  public static Func2 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object index, Object scale) {
    return MediaSelectionController.addProgress((Integer) index, (Float) scale);
  }
}
