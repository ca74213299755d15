/*
 * Restores and saves a saved-state registry's bundle under one fixed key, working on the
 * SavedStateImpl held in primary. performRestore attaches if needed, must run before the owner
 * reaches STARTED, and may run only once. performSave merges the restored bundle with a fresh
 * bundle from each provider, keyed by the provider's key.
 */
package unnamed;

import android.os.Bundle;
import java.util.Map;
import java.util.Set;

/**
 * androidx.savedstate's SavedStateRegistryController and the registry implementation behind it,
 * which DelegatingHolder carried. It reads the implementation's private attached/restored flags,
 * lock and providers; activities and fragments use the library's own.
 * Stays out of the build for good (see the README).
 */
public final class SavedStateRegistryController {
   public Object primary;
   public Object secondary;

   public void performAttach() {
      ((SavedStateImpl)this.primary).performAttach();
   }

   public void performRestore(Bundle savedState) {
      SavedStateImpl impl = (SavedStateImpl)this.primary;
      if (!impl.attached) {
         impl.performAttach();
      }

      LifecycleHost owner = impl.owner;
      // Restoring is refused once the owner's state is STARTED or any later state.
      if (owner.lifecycle().currentState.compareTo(LifecycleModel.Stage.STARTED) >= 0) {
         throw new IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle().currentState);
      }

      if (impl.restored) {
         throw new IllegalStateException("SavedStateRegistry was already restored.");
      }

      // A null savedState or a missing key leaves restoredState null, but the registry still
      // counts as restored.
      impl.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
         ? BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
         : null;
      impl.restored = true;
   }

   public void performSave(Bundle outBundle) {
      SavedStateImpl impl = (SavedStateImpl)this.primary;
      Bundle bundle = Bundles.create(new KeyValue[0]);
      Bundle restoredState = impl.restoredState;
      if (restoredState != null) {
         // Restored entries are copied first, so a provider with the same key overwrites them,
         // while unclaimed entries carry over to this save.
         bundle.putAll(restoredState);
      }

      // The providers are read under impl.lock.
      synchronized (impl.lock) {
         for (Map.Entry entry : (Set<Map.Entry>)impl.providers.entrySet()) {
            String key = (String)entry.getKey();
            Bundle saved = ((SavedStateStore.StateProvider)entry.getValue()).saveState();
            bundle.putBundle(key, saved);
         }
      }

      // An empty result adds no key to outBundle.
      if (!bundle.isEmpty()) {
         outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
      }
   }

   public SavedStateRegistryController(SavedStateImpl impl) {
      this.primary = impl;
      this.secondary = new SavedStateStore(impl);
   }
}
