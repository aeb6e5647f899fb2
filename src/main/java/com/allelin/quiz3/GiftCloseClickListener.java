/*
 * Closes the given dialog through cancel when clicked, and serves as the OK item of the coin gift
 * dialog.
 */
package com.allelin.quiz3;

import android.app.Dialog;
import android.view.View;

class GiftCloseClickListener implements View.OnClickListener {
    private final Dialog dialog;

    GiftCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
