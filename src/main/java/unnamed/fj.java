package unnamed;

class fj implements Runnable {
   final fi a;

   fj(fi a) {
      this.a = a;
   }

   @Override
   public void run() {
      float u;
      u = ((float)(a.e() - a.d)) * 1.0F / (float)a.e;
      // A value above 1, or a.c without a parent, is forced to 1. That takes the finishing branch
      // instead of another 16 ms repost.
      if (u > 1.0F || a.c.getParent() == null) {
         u = 1.0F;
      }

      a.f = u;
      a.d();
      if (a.f >= 1.0F) {
         a.g();
      } else {
         a.c.postDelayed(a.i, 16L);
      }
   }
}
