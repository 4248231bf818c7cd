package com.syravo.app;

import android.graphics.Color;
import android.os.SystemClock;
import android.widget.TextView;

import app.binding.ActivityMainBinding;

// type 0 shows the WinGo period and the time left in its round, 1 and 9 take the register URL, 12 shows a server notice
public final class TaskRunnable implements Runnable {
    private static final Object PERIOD_TICKER = new Object();

    public final int type;
    public final MainActivity activity;
    public final String text;

    public TaskRunnable(MainActivity activity, String text, int type) {
        this.type = type;
        this.activity = activity;
        this.text = text;
    }

    public TaskRunnable(String text, MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ActivityMainBinding binding = activity.binding;
        switch (this.type) {
            case 0: {
                // One ticker at a time: a newer period replaces the one already ticking
                activity.handler.removeCallbacksAndMessages(PERIOD_TICKER);
                if (!activity.currentGame.equals("WINGO")) {
                    return;
                }
                // "30 Sec", "1 Min", "3 Min" or "5 Min"
                int amount = Integer.parseInt(text.substring(0, text.indexOf(' ')));
                int roundSeconds = text.endsWith("Sec") ? amount : amount * 60;
                int left = roundSeconds - (int) (System.currentTimeMillis() / 1000 % roundSeconds);
                binding.detailText14.setText("Period: " + text);
                binding.detailText29.setText(String.format("%02d:%02d", left / 60, left % 60));
                activity.handler.postAtTime(this, PERIOD_TICKER, SystemClock.uptimeMillis() + 1000L);
                return;
            }
            case 1:
                activity.sharedPreferences.edit().putString("register_url", text).apply();
                activity.handler.post(new MainActivityTask(activity, 6));
                return;
            case 9:
                binding.webView.loadUrl(text);
                return;
            default: {
                TextView notice = new TextView(activity);
                notice.setText(text);
                notice.setTextColor(Color.WHITE);
                binding.linearLayout17.addView(notice);
                activity.handler.postDelayed(new FadeOutRunnable(notice, activity), 4000L);
            }
        }
    }
}
