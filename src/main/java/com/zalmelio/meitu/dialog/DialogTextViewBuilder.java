/*
 * Wraps AlertDialog.Builder in a chain of constructor, optional twoButton and listener calls, then
 * build, which shows the dialog. The first button hands off to a ListenerRealize, whose default
 * oneClick does nothing, so a dialog without a listener simply closes.
 */
package com.zalmelio.meitu.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Text dialog whose first button calls the listener and second button closes it.
 */
public class DialogTextViewBuilder {

    public static class ListenerRealize {
        public void oneClick() {
        }
    }

    public static class Builder {
        private final AlertDialog.Builder dialog;
        private ListenerRealize listener = new ListenerRealize();

        public Builder(Context context, String title, String content, String oneButton) {
            // The lambda reads the listener field only when the button is clicked, so a listener
            // set after the constructor still takes effect.
            dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(oneButton, (d, which) -> listener.oneClick());
        }

        public Builder twoButton(String twoButton) {
            dialog.setNegativeButton(twoButton, null);
            return this;
        }

        public Builder listener(ListenerRealize listener) {
            this.listener = listener;
            return this;
        }

        public void build(boolean cancelable) {
            dialog.setCancelable(cancelable).show();
        }
    }
}
