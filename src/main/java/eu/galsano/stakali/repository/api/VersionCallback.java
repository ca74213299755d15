/*
 * Receives the version-check reply and stores its status code in preferences. It ends the update
 * run by queuing an UpdateService stop on both a reply and an error.
 */
package eu.galsano.stakali.repository.api;

import android.content.Context;
import android.content.SharedPreferences;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.json.VersionStatus;
import eu.galsano.stakali.services.UpdateService;

import rx.Subscriber;

import unnamed.ContextUtils;

public final class VersionCallback extends Subscriber<Object> {

    public final Context context;

    public VersionCallback(Context context) {
        super();

        this.context = context;
    }

    @Override
    public final void onCompleted() { }

    @Override
    public final void onError(Throwable e) { UpdateService.enqueueStop(context); }

    @Override
    public final void onNext(Object obj) {
        // The observable from Stakali's checkVersion emits VersionStatus, and this cast relies on
        // that.
        VersionStatus status = (VersionStatus) obj;
        Context context = this.context;

        // A null reply skips the save but still queues the stop below. apply writes the preference
        // asynchronously.
        if (status != null) {
            int latestStatus = status.getStatus();

            //Save version status
            SharedPreferences.Editor editor = ContextUtils.getPreferences(context).edit();
            editor.putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), latestStatus);
            editor.apply();
        }

        UpdateService.enqueueStop(context);
    }
}
