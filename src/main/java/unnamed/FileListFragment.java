package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the names of files in the cache folder that pass FileNameFilter and shows them in a
 * RecyclerView with an ItemTouchHelper attached.
 */
public class FileListFragment extends BaseFragment2 {
   public FragmentFilterBinding binding;
   public ArrayList files;
   public View rootView;
   public String filter;
   public BackupListAdapter adapter;
   public RecyclerView recyclerView;
   public Context context;

   /**
    * The path is stored under "filter", and onCreateView reads that same key back, so the two must
    * stay in step.
    */
   public static FileListFragment newInstance(String path) {
      FileListFragment fragment = new FileListFragment();
      Bundle args = new Bundle();
      args.putString("filter", path);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (FragmentFilterBinding) BindingBase.inflateLayout(inflater, 2131492929, container, true, null);
      this.rootView = this.binding.root;
      // This throws if the fragment was not created with arguments, as newInstance does.
      this.filter = this.arguments.getString("filter");
      Toolbar toolbar = this.binding.appBar.toolbar;
      toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_done) {
               FileListFragment.this.closeFragment(false, false);
            }
            return false;
         }
      });
      toolbar.n(R.menu.toolbar_done);
      toolbar.setTitle(R.string.files_mgr);
      // The application context outlives this view, so loadFiles and its toast can still use it
      // from onResume.
      this.context = this.requireContext().getApplicationContext();
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      // Detaching the adapter drops the list's reference to it before the view is released.
      this.recyclerView.setAdapter(null);
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      this.called = true;
      // loadFiles replaces the list object rather than filling the old one, so the adapter must be
      // handed the new reference. If the folder is missing, files keeps its previous value.
      this.loadFiles();
      this.adapter.backupFiles = this.files;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Loads before the adapter exists so the adapter starts with the list. If the folder is
      // missing on this first load, files is still null.
      this.loadFiles();
      this.recyclerView = this.binding.recyclerView;
      this.requireActivity();
      this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
      this.adapter = new BackupListAdapter();
      this.adapter.backupFiles = this.files;
      this.recyclerView.setAdapter(this.adapter);
      ItemTouchCallback callback = new ItemTouchCallback(this);
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
      // attach the touch helper to the list, first detaching it from any list it was on
      RecyclerView target = this.recyclerView;
      RecyclerView previous = itemTouchHelper.r;
      // Attaching again to the same list does nothing.
      if (previous != target) {
         RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.z;
         if (previous != null) {
            previous.g0(itemTouchHelper);
            RecyclerView old = itemTouchHelper.r;
            old.t.remove(touchListener);
            if (old.u == touchListener) {
               old.u = null;
            }
            ArrayList attachListeners = itemTouchHelper.r.F;
            if (attachListeners != null) {
               attachListeners.remove(itemTouchHelper);
            }
            ArrayList recoverAnimations = itemTouchHelper.p;
            for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
               ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) recoverAnimations.get(0);
               animation.g.cancel();
               itemTouchHelper.m_2.getClass();
               ItemTouchHelper.d.a(animation.e);
            }
            // Running animations are cancelled before the list is cleared, so none keeps running
            // after detaching.
            recoverAnimations.clear();
            itemTouchHelper.w = null;
            VelocityTracker velocityTracker = itemTouchHelper.t;
            if (velocityTracker != null) {
               velocityTracker.recycle();
               itemTouchHelper.t = null;
            }
            ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.y;
            if (gestureListener != null) {
               gestureListener.a = false;
               itemTouchHelper.y = null;
            }
            if (itemTouchHelper.x != null) {
               itemTouchHelper.x = null;
            }
         }
         // A null target leaves the helper detached.
         itemTouchHelper.r = target;
         if (target != null) {
            Resources resources = target.getResources();
            // The swipe thresholds and touch slop come from the new list's resources and context,
            // so they are read only after r is set.
            itemTouchHelper.f = resources.getDimension(2131165379);
            itemTouchHelper.g = resources.getDimension(2131165378);
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
            itemTouchHelper.r.i(itemTouchHelper);
            itemTouchHelper.r.t.add(touchListener);
            RecyclerView attached = itemTouchHelper.r;
            // The attach-listener list is created lazily on first use.
            if (attached.F == null) {
               attached.F = new ArrayList<>();
            }
            attached.F.add(itemTouchHelper);
            itemTouchHelper.y = itemTouchHelper.new ItemTouchHelperGestureListener();
            Context listenerContext = itemTouchHelper.r.getContext();
            ItemTouchHelper.ItemTouchHelperGestureListener listener = itemTouchHelper.y;
            itemTouchHelper.x = new GestureDetector(listenerContext, listener);
         }
      }
   }

   @Override
   public final Dialog onCreateDialog() {
      Dialog dialog = new TouchDismissDialog(this.requireActivity());
      dialog.setCanceledOnTouchOutside(true);
      return dialog;
   }

   /**
    * Only names are kept, not full paths, so later lookups must resolve them against the same
    * cache folder.
    */
   public final void loadFiles() {
      File backupFolder = LinkTextUtils.getOrCreateCacheDir(this.context);
      if (backupFolder.exists()) {
         File[] arr = backupFolder.listFiles(new FileNameFilter(this));
         this.files = new ArrayList();

         for (File file : arr) {
            this.files.add(file.getName());
         }
      } else {
         ToastUtils.show(this.context, R.string.no_back_folder);
      }
   }

   /**
    * Any touch the dialog receives closes the fragment before normal handling, not only touches
    * outside the window.
    */
   public final class TouchDismissDialog extends AppCompatDialogBase {
      public TouchDismissDialog(HostActivity activity) {
         super(activity, R.style.BaseDialog);
         this.setupWindow();
      }

      @Override
      public final boolean onTouchEvent(MotionEvent event) {
         FileListFragment.this.closeFragment(false, false);
         return super.onTouchEvent(event);
      }
   }
}
