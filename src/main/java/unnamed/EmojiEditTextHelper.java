/*
 * Makes an EditText emoji-aware through an EmojiEditHelper kept beside it. The constructor pairs
 * the two. loadAttributes reads the enabled flag and hands it to setEmojiEnabled, which switches
 * the helper's text watcher on or off. wrapKeyListener and createInputConnection put emoji-aware
 * wrappers around the field's key listener and input connection, and leave ones already wrapped as
 * they are.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * emoji2's EmojiEditTextHelper (with AppCompat's emoji EditText attribute reading), which
 * DelegatingHolder carried. It reads the helper's private implementation, text watcher and
 * EmojiCompat's private lock and callback set; the app's EditTexts use emoji2's own.
 * Stays out of the build for good (see the README).
 */
public final class EmojiEditTextHelper {
   /**
    * primary is the EditText and secondary the EmojiEditHelper built for it; each method casts
    * them back to these types.
    */
   public Object primary;
   public Object secondary;

   public KeyListener wrapKeyListener(KeyListener keyListener) {
      // Number key listeners and already wrapped listeners come back unchanged, null stays null,
      // and any other listener is wrapped once.
      if (!(keyListener instanceof NumberKeyListener)) {
         if (!(keyListener instanceof EmojiAwareKeyListener)) {
            KeyListener wrapped;
            if (keyListener == null) {
               wrapped = null;
            } else {
               wrapped = keyListener;
               if (!(keyListener instanceof NumberKeyListener)) {
                  wrapped = new EmojiAwareKeyListener(keyListener);
               }
            }

            keyListener = wrapped;
         }
      }

      return keyListener;
   }

   public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
      EditText editText = (EditText)this.primary;
      TypedArray array = editText.getContext().obtainStyledAttributes(attrs, Styleables.EMOJI_EDIT_TEXT, defStyleAttr, 0);
      boolean enabled;

      try {
         // When index 14 is absent the flag defaults to true, so emoji stay on unless the layout
         // turns them off.
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         // Recycling in finally returns the array even when reading it throws.
         array.recycle();
      }

      setEmojiEnabled(enabled);
   }

   public EmojiAwareInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
      EmojiEditHelper helper = (EmojiEditHelper)this.secondary;
      // A null connection stays null, and one that is already emoji-aware is not wrapped again.
      if (inputConnection == null) {
         inputConnection = null;
      } else {
         EmojiEditHelper.HelperImpl impl = helper.impl;
         if (!(inputConnection instanceof EmojiAwareInputConnection)) {
            inputConnection = new EmojiAwareInputConnection(impl.editText, inputConnection, editorInfo);
         }
      }

      return (EmojiAwareInputConnection)inputConnection;
   }

   public void setEmojiEnabled(boolean enabled) {
      EmojiWatcher watcher = ((EmojiEditHelper)this.secondary).impl.textWatcher;
      // Setting the current state again does nothing.
      if (watcher.enabled != enabled) {
         if (watcher.initCallback != null) {
            EmojiCompat emoji = EmojiCompat.get();
            EmojiWatcher.InitCallback callback = watcher.initCallback;
            Checks.checkNotNull(callback, "initCallback cannot be null");
            // The callback is taken out of EmojiCompat's callback set while its init write lock is
            // held.
            ReentrantReadWriteLock lock = emoji.mInitLock;
            ((ReadWriteLock)lock).writeLock().lock();

            try {
               emoji.mInitCallbacks.remove(callback);
            } finally {
               ((ReadWriteLock)lock).writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         if (enabled) {
            // Passing the current load state lets processOnLoad handle the text for the stage
            // EmojiCompat has reached.
            int loadState = EmojiCompat.get().getLoadState();
            EmojiWatcher.processOnLoad(watcher.editText, loadState);
         }
      }
   }

   public EmojiEditTextHelper(EditText editText) {
      this.primary = editText;
      this.secondary = new EmojiEditHelper(editText);
   }
}
