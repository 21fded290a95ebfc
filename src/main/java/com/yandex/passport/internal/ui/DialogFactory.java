/*
 * Builds and shows a progress dialog from the passport_progress_dialog layout over a transparent
 * window background.
 */
package com.yandex.passport.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.yandex.passport.R;

public class DialogFactory {
    public static Dialog createProgressDialog(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.passport_progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT, so the dialog spans the screen width. The copied attributes are
        // applied after show(), and the caller gets the dialog back already showing.
        params.width = -1;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
