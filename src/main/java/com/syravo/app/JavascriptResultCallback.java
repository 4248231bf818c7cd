package com.syravo.app;

import android.graphics.Color;
import android.webkit.ValueCallback;

import app.binding.ActivityMainBinding;

// Reads the balance the balance script returns: 0 starts the Aviator scan, 1 the Chicken step, 2 only shows it
public final class JavascriptResultCallback implements ValueCallback<String> {
    public final int type;
    public final MainActivity activity;

    public JavascriptResultCallback(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        MainActivity activity = this.activity;
        ActivityMainBinding binding = activity.binding;
        // The script returns a JSON string such as "\"125.50\""
        String balance = value == null ? "0" : value.replace("\"", "");
        double amount;
        try {
            amount = Double.parseDouble(balance);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (type != 2 && amount <= 0) {
            activity.showRechargeDialog();
        } else if (type == 0) {
            activity.sliderRunning = true;
            binding.linearLayout4.setAlpha(0.5f);
            activity.handler.postDelayed(new MainActivityTask(activity, 4), 3000L);
        } else if (type == 1) {
            activity.balanceLoaded = true;
            activity.uiState++;
            binding.button3.setAlpha(0.5f);
            binding.button4.setAlpha(0.5f);
            binding.detailText5.setTextColor(Color.GREEN);
            activity.handler.postDelayed(new MainActivityTask(activity, 3), 3000L);
        }
        activity.updateGameUi(balance);
    }
}
