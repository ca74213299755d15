package unnamed;

import android.graphics.Rect;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

/**
 * The window-insets listener that androidx ViewPager installs on itself, which DelegatingHolder
 * carried. It fills ViewPager's private scratch rect (primary); ViewPager uses its own. (Not named
 * ViewPager, which would hide androidx's ViewPager from the other files of this package.)
 * Stays out of the build for good (see the README).
 */
public final class ViewPagerInsetsListener implements InsetsListener {
   public Object primary;
   public Object secondary;

   public ViewPagerInsetsListener(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
      // Consumed insets are returned untouched. Otherwise the rect, reused as scratch, starts at
      // the applied insets and keeps each side's smallest value after every page child receives
      // the same applied insets; e.g. top 50 with one child returning top 0 gives top 0.
      WindowInsetsWrapper applied = ViewInsets.applyInsets(view, insets);
      if (applied.impl.isConsumed()) {
         return applied;
      } else {
         int left = applied.getLeft();
         Rect rect = (Rect)this.primary;
         rect.left = left;
         rect.top = applied.getTop();
         rect.right = applied.getRight();
         rect.bottom = applied.getBottom();
         ViewPager pager = (ViewPager)this.secondary;
         int childCount = pager.getChildCount();
         if (childCount > 0) {
            int index = 0;

            while (true) {
               WindowInsetsWrapper childInsets = ViewInsets.dispatchInsets(pager.getChildAt(index), applied);
               rect.left = Math.min(childInsets.getLeft(), rect.left);
               rect.top = Math.min(childInsets.getTop(), rect.top);
               rect.right = Math.min(childInsets.getRight(), rect.right);
               rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
               if (index + 1 >= childCount) {
                  break;
               }

               ++index;
            }
         }

         return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
      }
   }
}
