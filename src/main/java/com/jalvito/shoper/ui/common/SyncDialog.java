/*
 * Wraps a non-cancelable MaterialDialog that shows a determinate sync progress bar. It keeps a
 * counter in step with the bar, so incrementProgress can add one and push the new value.
 */
package com.jalvito.shoper.ui.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;

import timber.log.Timber;

public class SyncDialog {

    private MaterialDialog materialDialog;
    private int progress;

    public SyncDialog(Context context) {
        // progress(false, 10) gives a determinate bar with a maximum of 10, so ten increments from
        // zero fill it.
        materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.sync)
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(false, 10)
                .build();
    }

    public void clear() {
        // Resets only the counter, not the bar. The bar keeps its old value until the next
        // setProgress.
        progress = 0;
    }

    public void show() {
        materialDialog.show();
    }

    public void setProgress(int progress) {
        Timber.d("set progress: %d", progress);
        this.progress = progress;
        materialDialog.setProgress(progress);
    }

    public void incrementProgress() {
        progress++;
        setProgress(progress);
    }

    public void hide() {
        // hide keeps the dialog for a later show; dismiss removes it.
        materialDialog.hide();
    }

    public void dismiss() {
        materialDialog.dismiss();
    }
}
