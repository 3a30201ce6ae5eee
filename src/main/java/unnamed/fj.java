package unnamed;

class fj implements Runnable {
   final DefaultAnimation a;

   fj(DefaultAnimation a) {
      this.a = a;
   }

   @Override
   public void run() {
      float u;
      u = ((float)(a.getTime() - a.startTime)) * 1.0F / (float)a.duration;
      // A value above 1, or a.target without a parent, is forced to 1. That takes the finishing branch
      // instead of another 16 ms repost.
      if (u > 1.0F || a.target.getParent() == null) {
         u = 1.0F;
      }

      a.fraction = u;
      a.notifyUpdateListeners();
      if (a.fraction >= 1.0F) {
         a.dispatchEnd();
      } else {
         a.target.postDelayed(a.loopRunnable, 16L);
      }
   }
}
