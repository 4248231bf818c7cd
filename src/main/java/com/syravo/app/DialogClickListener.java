package com.syravo.app;

import android.app.AlertDialog;
import android.view.View;

// Buttons of the register dialog: type 0 opens the register page, type 1 closes the dialog
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogClickListener(MainActivity activity, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (type == 0) {
            new BalanceScriptTask(activity, activity.sharedPreferences.getString("register_url", AppConfig.baseUrl), 5).invoke();
        }
    }
}
