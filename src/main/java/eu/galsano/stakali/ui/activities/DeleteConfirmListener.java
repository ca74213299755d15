/*
 * Reacts to a confirmation dialog's click: only the positive button starts an asynchronous box
 * store transaction that runs a RecycleBinTask and reports to a RecycleBinCallback.
 */
package eu.galsano.stakali.ui.activities;

import android.content.DialogInterface;

import eu.galsano.stakali.App;

import unnamed.RecycleBinCallback;
import unnamed.RecycleBinTask;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            App.instance.boxStore.runInTxAsync(
                new RecycleBinTask(1),
                new RecycleBinCallback(18)
            );
        }
    }
}
