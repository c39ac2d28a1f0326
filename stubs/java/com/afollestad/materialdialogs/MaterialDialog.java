// Stand-in for material-dialogs 0.9.x's MaterialDialog (served only for the pre-AndroidX support library): an AndroidX list dialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * Wraps an AlertDialog that callers reach through getDialog, unlike material-dialogs, where
 * MaterialDialog is itself a Dialog.
 */
public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog[] shown = new MaterialDialog[1];
            AlertDialog alert = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, (d, which) -> {
                        if (callback != null) {
                            ListView list = shown[0].dialog.getListView();
                            View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                            callback.onSelection(shown[0], itemView, which, items[which]);
                        }
                    })
                    .create();
            shown[0] = new MaterialDialog(alert);
            alert.show();
            return shown[0];
        }
    }
}
