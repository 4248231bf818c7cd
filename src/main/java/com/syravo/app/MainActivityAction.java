package com.syravo.app;

import android.content.SharedPreferences;

import app.binding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// One class for several MainActivity callbacks; id selects which one runs.
public final class MainActivityAction implements Function0 {
    public final int id;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.id) {
            case 0:
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                if (sharedPreferences != null) {
                    sharedPreferences.getBoolean("hack_ui_active", true);
                    mainActivity.popupPending = true;
                    mainActivity.updateGameUi(mainActivity.currentBalance);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            case 1:
                int i2 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                String str = AppConfig.baseUrl;
                SharedPreferences sharedPreferences2 = mainActivity.sharedPreferences;
                if (sharedPreferences2 != null) {
                    String string = sharedPreferences2.getString("last_loaded_url", str);
                    if (string == null) {
                        string = str;
                    }
                    // Never restore the register or login page
                    if (!StringsKt.contains(string, "register", false) && !StringsKt.contains(string, "login", false)) {
                        str = string;
                    }
                    ActivityMainBinding activityMainBinding = mainActivity.binding;
                    if (activityMainBinding != null) {
                        activityMainBinding.webView.loadUrl(str);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            case 2:
                int i3 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.showToast("Scanning for patterns...");
                return unit;
            case 3:
                int i4 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.currentGame = "AVIATOR";
                mainActivity.popupPending = true;
                mainActivity.scrapeDone = true;
                mainActivity.updateGameUi(mainActivity.currentBalance);
                return unit;
            case 4:
                int i5 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.currentGame = "CHICKEN";
                mainActivity.popupPending = true;
                mainActivity.scrapeDone = true;
                mainActivity.updateGameUi(mainActivity.currentBalance);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 11));
                return unit;
        }
    }
}
