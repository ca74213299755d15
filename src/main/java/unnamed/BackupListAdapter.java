/*
 * Shows backup file names in a RecyclerView and lets the user share or restore each one. Binding a
 * row sets its title to the name with ".json" removed and attaches two click handlers. The share
 * handler sends the same-named file from the cache directory through a FileProvider URI. The
 * options handler opens a confirm dialog whose positive button starts a BookmarkImportTask for
 * that file. The contexts captured in onCreateViewHolder are reused by both handlers, and share
 * failures or missing files are reported as ShowMessageEvent posts on the default EventBus.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

public final class BackupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both contexts are set in onCreateViewHolder, and the share and restore listeners read them
     * from here.
     */
    public Context viewContext;
    public Context appContext;

    /**
     * Must be set before the list is shown: getItemCount calls size() on it, which throws on null.
     */
    public List<String> backupFiles;

    /**
     * Runs for each row as it is bound, so fresh listeners are created on every rebind, each
     * capturing the file name for that position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int bindViewPosition) {

        BackupListAdapter.BackupViewHolder backupViewHolder = (BackupListAdapter.BackupViewHolder) recyclerViewHolder;

        String backupFileName = backupFiles.get(bindViewPosition);
        // replace removes every ".json" occurrence, not only the suffix; "home_bookmarks.json"
        // shows as "home_bookmarks".
        String title = backupFileName.replace(".json", "");

        backupViewHolder.titleView.setText(title);
        backupViewHolder.optionsButton.setOnClickListener(new BackupListAdapter.BackupItemClickListener(this, backupFileName));
        backupViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The file to share is looked up by name in the cache directory, the same
                // directory the restore listener reads from.
                File cacheDir = LinkTextUtils.getOrCreateCacheDir(appContext);

                // If the cache directory is still missing after getOrCreateCacheDir, a toast is
                // shown and nothing is sent.
                if (!cacheDir.exists()) {
                    ToastUtils.showToast(viewContext, R.string.error_failed_to_create_cache_directory);
                    return;
                }

                File shareableFile = new File(cacheDir.getPath() + File.separator + backupFileName);

                if (shareableFile.exists()) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);

                    try {
                        // The authority must match a FileProvider declared for the app.
                        // getUriForFile throws IllegalArgumentException for a file outside that
                        // provider's configured paths, and the catch below turns such failures
                        // into a message.
                        Uri content = FileProvider.getUriForFile(appContext, "eu.galsano.stakali.fileprovider", shareableFile);

                        shareIntent.putExtra(Intent.EXTRA_STREAM, content);
                        // Lets the receiving app read the content URI without needing its own
                        // storage access.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Required because the activity is started from the application context
                        // rather than from an activity.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setType("text/plain");
                        appContext.startActivity(shareIntent);
                    } catch (Exception e) {
                        // MessageFormat replaces the {0} placeholder in the resource string with
                        // the file name.
                        String resolvedMessage = MessageFormat.format(appContext.getString(R.string.error_file_share_ios_may_not_be_shared), backupFileName);
                        EventBus.getDefault().post(new ShowMessageEvent(resolvedMessage));
                    }
                } else {
                    String resolvedMessage = MessageFormat.format(appContext.getString(R.string.error_message_source_file_not_found_in_path), backupFileName);
                    EventBus.getDefault().post(new ShowMessageEvent(resolvedMessage));
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        // Both contexts are refreshed on every holder creation; viewType is not consulted because
        // all rows use one layout.
        viewContext = recyclerView.getContext();
        appContext = viewContext.getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TagItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_jsonfiles, recyclerView, false);
        return new BackupListAdapter.BackupViewHolder(binding);
    }

    /** A swiped row whose deletion was cancelled comes back. */
    public final void onItemCancelled(int position) {
        // Rebinding restores the row's title and listeners from backupFiles at that position.
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return backupFiles.size();
    }

    public final class BackupViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView optionsButton;
        public final ImageView shareButton;

        /**
         * Maps the binding's views: nameView shows the title, iconView opens the options dialog
         * and badgeView shares.
         */
        public BackupViewHolder(TagItemBinding itemBinding) {
            super(itemBinding.getRoot());
            CardView cardView = (CardView) itemBinding.getRoot();
            this.titleView = itemBinding.nameView;
            this.optionsButton = itemBinding.iconView;
            this.shareButton = itemBinding.badgeView;
        }
    }

    public static final class BackupItemClickListener implements View.OnClickListener {

        public final BackupListAdapter adapter;
        public final String fileName;

        public BackupItemClickListener(BackupListAdapter adapter, String fileName) {
            this.adapter = adapter;
            this.fileName = fileName;
        }

        @Override
        public void onClick(View view) {
            DialogHolder restoreListener = DialogHolder.wrap(new RestoreConfirmListener(this));
            DialogHolder cancelListener = DialogHolder.wrap(new BackupItemClickListener.DismissListener());

            // The dialog is built on the view context because a dialog window needs an
            // activity-backed context, while its strings come from the application context.
            AlertDialog dialog = new AlertDialog.Builder(adapter.viewContext).create();
            dialog.setTitle(adapter.appContext.getString(R.string.options_menu_restore));
            dialog.setMessage(MessageFormat.format(adapter.appContext.getString(R.string.message_restore_backup), fileName));
            // Positive restores and neutral only dismisses; no negative button is set.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    adapter.appContext.getString(R.string.options_menu_restore), restoreListener);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                    adapter.appContext.getString(android.R.string.cancel), cancelListener);
            dialog.show();
            cancelListener.clearOnDetach(dialog);
            restoreListener.clearOnDetach(dialog);
        }

        public static final class RestoreConfirmListener implements DialogInterface.OnClickListener {

            public final BackupItemClickListener listener;

            public RestoreConfirmListener(BackupItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public final void onClick(DialogInterface dialog, int i) {
                Context appContext = listener.adapter.appContext;
                List<String> list = LinkTextUtils.lazyImageAttrs;
                String fileName = listener.fileName;
                File filesDir = null;

                // The three suffix checks are independent ifs, but a name can end with only one of
                // these suffixes, so at most one import starts. A name with none of them does
                // nothing.
                if (fileName.endsWith("_bookmarks.json")) {
                    filesDir = LinkTextUtils.getOrCreateCacheDir(appContext);

                    if (!filesDir.exists()) {
                        ToastUtils.showToast(appContext, R.string.error_failed_to_create_cache_directory);
                    } else {
                        // Builds cacheDir + separator + fileName, the same path the share button
                        // uses.
                        filesDir = new File(SpannableUtils.appendAll(new StringBuilder().append(filesDir.getPath()), File.separator, fileName));
                        // new Handler() binds to the looper of the thread handling the dialog
                        // click and runs the import later on it; mode 1 marks the bookmarks file.
                        new Handler().post(new BookmarkImportTask(filesDir, fileName, appContext, 1));
                    }
                }

                if (fileName.endsWith("_metadata.json")) {
                    filesDir = LinkTextUtils.getOrCreateCacheDir(appContext);

                    if (!filesDir.exists()) {
                        ToastUtils.showToast(appContext, R.string.error_failed_to_create_cache_directory);
                    } else {
                        filesDir = new File(SpannableUtils.appendAll(new StringBuilder().append(filesDir.getPath()), File.separator, fileName));
                        // Mode 2 marks the metadata file.
                        new Handler().post(new BookmarkImportTask(filesDir, fileName, appContext, 2));
                    }
                }

                if (fileName.endsWith("_recyclebin.json")) {
                    filesDir = LinkTextUtils.getOrCreateCacheDir(appContext);

                    if (!filesDir.exists()) {
                        ToastUtils.showToast(appContext, R.string.error_failed_to_create_cache_directory);
                    } else {
                        filesDir = new File(SpannableUtils.appendAll(new StringBuilder().append(filesDir.getPath()), File.separator, fileName));
                        // Mode 0 marks the recycle bin file.
                        new Handler().post(new BookmarkImportTask(filesDir, fileName, appContext, 0));
                    }
                }
            }
        }

        public static final class DismissListener implements DialogInterface.OnClickListener {

            public DismissListener() {}

            @Override
            public final void onClick(DialogInterface dialog, int i) {
                // Closes the dialog without restoring anything.
                dialog.dismiss();
            }
        }
    }
}
