package unnamed;

import java.util.List;

/**
 * WorkManager's SynchronizedStartStopTokensImpl, which DelegatingHolder carried. It locks on the
 * private delegate and lock of that class (primary, secondary); WorkManager uses its own.
 * Stays out of the build for good (see the README).
 */
public final class SynchronizedStartStopTokensImpl implements TokenStore {
   public Object primary;
   public Object secondary;

   @Override
   public boolean contains(WorkId id) {
      // All four TokenStore calls lock on secondary, so no two of them run against the wrapped
      // store at once.
      boolean result;
      synchronized (this.secondary) {
         result = ((TokenStore)this.primary).contains(id);
      }
      return result;
   }

   @Override
   public StartToken remove(WorkId id) {
      StartToken token;
      synchronized (this.secondary) {
         token = ((TokenStore)this.primary).remove(id);
      }
      return token;
   }

   @Override
   public List removeAll(String workSpecId) {
      List<StartToken> tokens;
      synchronized (this.secondary) {
         tokens = ((TokenStore)this.primary).removeAll(workSpecId);
      }
      return tokens;
   }

   @Override
   public StartToken tokenFor(WorkId id) {
      StartToken token;
      synchronized (this.secondary) {
         token = ((TokenStore)this.primary).tokenFor(id);
      }
      return token;
   }

   public SynchronizedStartStopTokensImpl(TaggedHolder holder) {
      this.primary = holder;
      // A fresh object no other code can reach, so locking on it excludes only other callers of
      // this holder.
      this.secondary = new Object();
   }
}
