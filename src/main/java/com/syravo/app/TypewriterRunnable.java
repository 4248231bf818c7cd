/*
 * Reveals text in a TextView one character per tick by reposting itself on the activity's handler
 * every delayMillis until the full text has been shown. The position lives in a Ref.IntRef
 * supplied by the creator, so any code holding that reference sees and changes the same count.
 */
package com.syravo.app;

import android.os.Handler;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TypewriterRunnable implements Runnable {
    public final MainActivity activity;
    public final long delayMillis;
    public final Ref.IntRef state;
    public final String text;
    public final TextView textView;

    public TypewriterRunnable(Ref.IntRef counter, String text, TextView textView, MainActivity mainActivity, long delayMillis) {
        this.state = counter;
        this.text = text;
        this.textView = textView;
        this.activity = mainActivity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        Ref.IntRef counter = this.state;
        String fullText = this.text;
        // counter.element is shared state. Starting from 0 with "abc", the ticks show "", "a", "ab" and
        // "abc", and the fifth tick stops.
        if (counter.element <= fullText.length()) {
            // Post-increment: this tick shows end characters and the next tick shows one more.
            int end = counter.element;
            counter.element = end + 1;
            String visibleText = fullText.substring(0, end);
            Intrinsics.checkNotNullExpressionValue(visibleText, "substring(...)");
            this.textView.setText(visibleText);
            MainActivity mainActivity = this.activity;
            Handler handler = mainActivity.handler;
            if (handler != null) {
                handler.postDelayed(this, this.delayMillis);
            } else {
                // Throws if the activity's handler is not set yet, and no further tick is posted.
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        }
    }
}
