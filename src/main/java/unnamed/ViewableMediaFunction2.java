/*
 * Stateless Func1 that casts its input to BlobRecord2 and returns its viewableMedia(). get()
 * always hands out the one shared instance.
 */
package unnamed;

import rx.functions.Func1;

final class ViewableMediaFunction2 implements Func1 {
   private static final ViewableMediaFunction2 instance = new ViewableMediaFunction2();

   private ViewableMediaFunction2() {
   }

   public static Func1 get() {
      return instance;
   }

   public Object call(Object o) {
      return ((BlobRecord2)o).viewableMedia();
   }
}
