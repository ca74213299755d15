package unnamed;

/**
 * EventBus's PendingPostQueue, which DelegatingHolder carried. The queue class and PendingPost.next
 * are package-private in EventBus; EventBus uses its own.
 * Stays out of the build for good (see the README).
 */
public final class PendingPostQueue {
   public Object primary;
   public Object secondary;

   /**
    * Queue rule: primary is the head and secondary the tail, and both are null or both non-null; a
    * head without a tail throws here.
    */
   public synchronized void enqueue(PendingItem item) {
      PendingItem tail = (PendingItem)this.secondary;
      if (tail != null) {
         tail.next = item;
         this.secondary = item;
      } else {
         if ((PendingItem)this.primary != null) {
            throw new IllegalStateException("Head present, but no tail");
         }

         this.secondary = item;
         this.primary = item;
      }

      // Wakes any thread waiting in take().
      this.notifyAll();
   }

   public synchronized PendingItem poll() {
      PendingItem head = (PendingItem)this.primary;
      // Removing the last item also clears the tail, restoring the both-null state that enqueue
      // checks.
      if (head != null && (this.primary = head.next) == null) {
         this.secondary = null;
      }

      return head;
   }

   /**
    * Waits only once and for at most one second, so this can return null after a timeout or an
    * early wake; InterruptedException is not caught.
    */
   public synchronized PendingItem take() throws InterruptedException {
      if ((PendingItem)this.primary == null) {
         this.wait(1000L);
      }

      return this.poll();
   }

   /**
    * Both fields start null, which is the empty-queue state enqueue and poll expect.
    */
   public PendingPostQueue() {
   }
}
