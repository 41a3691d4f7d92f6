package unnamed;

final class CacheManager$3 implements Runnable {
   final CacheManager manager;

   CacheManager$3(CacheManager manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      this.manager.savedState = this.manager.loadBundle();
      if (this.manager.handler != null) {
         this.manager.handler.sendEmptyMessage(4);
      }

   }
}
