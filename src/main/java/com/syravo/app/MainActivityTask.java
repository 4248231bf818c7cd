package com.syravo.app;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

// One class for several MainActivity runnables; id selects which one runs.
public final class MainActivityTask implements Runnable {
    public final int id;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.id) {
            case 0:
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                if (activityMainBinding != null) {
                    activityMainBinding.progressBar2.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                int i2 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.webView.evaluateJavascript("(function() {\n    var inputField = document.querySelector(\"input[name='userNumber']\");\n    if (inputField) {\n        inputField.value = \"\";\n    }\n})();", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                int i3 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.showToast("Network connection required for first setup");
                return;
            case 3:
                int i4 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.balanceLoaded = false;
                ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                if (activityMainBinding3 != null) {
                    activityMainBinding3.button3.setAlpha(1.0f);
                    ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                    if (activityMainBinding4 != null) {
                        activityMainBinding4.button4.setAlpha(1.0f);
                        ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                        if (activityMainBinding5 != null) {
                            activityMainBinding5.detailText5.setTextColor(-1);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                int i5 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.sliderRunning = false;
                ActivityMainBinding activityMainBinding6 = mainActivity.binding;
                if (activityMainBinding6 != null) {
                    activityMainBinding6.linearLayout4.setAlpha(1.0f);
                    mainActivity.showToast("System Ready for Next Scan");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                int i6 = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityMainBinding activityMainBinding7 = mainActivity.binding;
                if (activityMainBinding7 != null) {
                    activityMainBinding7.progressBar2.setVisibility(8);
                    mainActivity.showToast("Switched to Faster Mirror");
                    ActivityMainBinding activityMainBinding8 = mainActivity.binding;
                    if (activityMainBinding8 != null) {
                        activityMainBinding8.webView.loadUrl(AppConfig.baseUrl);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View inflate = LayoutInflater.from(mainActivity).inflate(2131427358, null);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                AlertDialog create = new AlertDialog.Builder(mainActivity, 2131951907).setView(inflate).setCancelable(false).create();
                Button button = (Button) inflate.findViewById(2131230842);
                Button button2 = (Button) inflate.findViewById(2131230821);
                button.setOnClickListener(new DialogClickListener(mainActivity, create, 0));
                button2.setOnClickListener(new DialogClickListener(mainActivity, create, 1));
                create.show();
                MediaPlayerHolder.playSound(mainActivity, 2131820544);
                ActivityMainBinding activityMainBinding9 = mainActivity.binding;
                if (activityMainBinding9 != null) {
                    activityMainBinding9.webView.post(new MainActivityTask(mainActivity, 1));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int i7 = MainActivity.DEFAULT_STATE;
                mainActivity.openTelegram();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int i8 = MainActivity.DEFAULT_STATE;
                mainActivity.refreshBalance();
                mainActivity.updateGameUi(mainActivity.currentBalance);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int i9 = MainActivity.DEFAULT_STATE;
                mainActivity.refreshBalance();
                mainActivity.updateGameUi(mainActivity.currentBalance);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    new AlertDialog.Builder(mainActivity).setTitle("Connection Error").setMessage("Failed to reach server.").setCancelable(false).setPositiveButton("Retry", new DialogClickListener2(mainActivity, 1)).setNegativeButton("Exit", new DialogClickListener2(mainActivity, 2)).show();
                    return;
                }
                return;
            case 11:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityMainBinding activityMainBinding10 = mainActivity.binding;
                if (activityMainBinding10 != null) {
                    activityMainBinding10.webView.loadUrl(AppConfig.baseUrl);
                    mainActivity.showToast("Domain updated from server");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 12:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.updateGameUi(mainActivity.currentBalance);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int i10 = MainActivity.DEFAULT_STATE;
                mainActivity.fetchDynamicLinks();
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int i11 = MainActivity.DEFAULT_STATE;
                mainActivity.connectWebSocket();
                return;
        }
    }
}
