package com.syravo.app;

import android.content.DialogInterface;

// Buttons of the connection error dialog: type 1 retries, type 2 exits
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public DialogClickListener2(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            activity.handler.post(new MainActivityTask(activity, 13));
        } else {
            activity.finish();
        }
    }
}
