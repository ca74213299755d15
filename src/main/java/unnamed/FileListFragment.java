/*
 * Shows the names of files in the app's cache folder in a dialog list that supports touch
 * gestures. newInstance puts a filter string into the arguments. onCreateView reads that filter,
 * sets up the toolbar and keeps the application context. onViewCreated then loads the names and
 * gives the list to a new adapter. onResume loads them again and hands the new list to the same
 * adapter. The dialog closes on the toolbar's done item, on a touch outside it, or on any touch
 * event that reaches its window.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

import java.io.File;
import java.util.ArrayList;

public class FileListFragment extends DialogFragment {
   public FragmentDialogJsonfilesBinding binding;
   /**
    * Raw list of file-name strings. Each loadFiles call replaces it with a new object, so the
    * adapter's reference must be set again afterwards.
    */
   public ArrayList files;
   public View rootView;
   public String filter;
   public BackupListAdapter adapter;
   public RecyclerView recyclerView;
   /**
    * Application context set in onCreateView and read by loadFiles, so it must be set before the
    * first load in onViewCreated.
    */
   public Context context;

   /**
    * The filter lives in the fragment's arguments, which are restored when the fragment is
    * re-created.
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
      this.binding = DataBindingUtil.inflate(inflater, 2131492929, container, true);
      this.rootView = this.binding.getRoot();
      // requireArguments throws if no arguments were set, so the fragment must be built through
      // newInstance.
      this.filter = this.requireArguments().getString("filter");
      Toolbar toolbar = this.binding.appBar.toolbar;
      toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(MenuItem item) {
            // Only the done item dismisses. The method returns false for every item, so the click
            // is never reported as handled.
            if (item.getItemId() == R.id.action_done) {
               FileListFragment.this.dismiss();
            }
            return false;
         }
      });
      toolbar.inflateMenu(R.menu.toolbar_done);
      toolbar.setTitle(R.string.files_mgr);
      this.context = this.requireContext().getApplicationContext();
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      // Detaches the adapter so the list lets go of its views. The binding is left in place.
      this.recyclerView.setAdapter(null);
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Reloading on each resume picks up files that changed while paused. The adapter needs the
      // new list object because loadFiles does not edit the old one.
      this.loadFiles();
      this.adapter.backupFiles = this.files;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Must run before the adapter is built, which takes this list.
      this.loadFiles();
      this.recyclerView = this.binding.recyclerView;
      this.requireActivity();
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
      this.adapter = new BackupListAdapter();
      this.adapter.backupFiles = this.files;
      this.recyclerView.setAdapter(this.adapter);
      ItemTouchCallback callback = new ItemTouchCallback(this);
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
      // attach the touch helper to the list, first detaching it from any list it was on
      // Attaching again to the same list does nothing.
      itemTouchHelper.attachToRecyclerView(this.recyclerView);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // A touch outside cancels the dialog. A touch inside that reaches the window dismisses it
      // through TouchDismissDialog.
      Dialog dialog = new TouchDismissDialog(this.requireActivity());
      dialog.setCanceledOnTouchOutside(true);
      return dialog;
   }

   /**
    * Lists the folder through a FileNameFilter given this fragment and copies each name into a
    * fresh list. If the folder is missing, it only shows a toast, and files keeps its previous
    * value, which is null before any successful load.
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

   public final class TouchDismissDialog extends AppCompatDialog {
      public TouchDismissDialog(Context activity) {
         super(activity, R.style.BaseDialog);
         this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      }

      /**
       * Any touch event handled by the dialog dismisses it first, then goes on to the default
       * handling.
       */
      @Override
      public final boolean onTouchEvent(MotionEvent event) {
         FileListFragment.this.dismiss();
         return super.onTouchEvent(event);
      }
   }
}
