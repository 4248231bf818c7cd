package com.syravo.app;

import android.os.Handler;
import android.widget.TextView;

/**
 * Reveals text one character per tick by reposting itself on the activity handler.
 */
public final class TypewriterRunnable implements Runnable {
    public final MainActivity activity;
    public final long delayMillis;
    public final p2.m_2 state;
    public final String text;
    public final TextView textView;

    public TypewriterRunnable(p2.m_2 counter, String text, TextView textView, MainActivity mainActivity, long delayMillis) {
        this.state = counter;
        this.text = text;
        this.textView = textView;
        this.activity = mainActivity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        p2.m_2 counter = this.state;
        String fullText = this.text;
        // counter.d is shared state. Starting from 0 with "abc", the ticks show "", "a", "ab" and
        // "abc", and the fifth tick stops.
        if (counter.d <= fullText.length()) {
            int end = counter.d;
            counter.d = end + 1;
            String visibleText = fullText.substring(0, end);
            p2.h_2.d(visibleText, "substring(...)");
            this.textView.setText(visibleText);
            MainActivity mainActivity = this.activity;
            Handler handler = mainActivity.handler;
            // A null handler throws after the text is already set.
            if (handler != null) {
                handler.postDelayed(this, this.delayMillis);
            } else {
                p2.h_2.h("handler");
                throw null;
            }
        }
    }
}
