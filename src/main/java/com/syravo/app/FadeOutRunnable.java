/*
 * Two-step removal of a view from linearLayout17: type 0 fades the view out while sliding it 500
 * pixels left over 500 ms, then chains a type 1 instance as the end action, which removes the view
 * from the layout. Each constructor fixes its type, and their argument orders differ, so swapping
 * the arguments selects the other step.
 */
package com.syravo.app;

import android.view.View;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

// type 0 slides the view out, type 1 then removes it from the details layout
public final class FadeOutRunnable implements Runnable {
    public final int type;
    public final View view;
    public final MainActivity activity;

    public FadeOutRunnable(View view, MainActivity activity) {
        this.type = 0;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View view = this.view;
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Removal waits for the animation to finish; if the animation is cancelled the end
                // action does not run and the view stays in the layout.
                view.animate().alpha(0.0f).translationX(-500.0f).setDuration(500L).withEndAction(new FadeOutRunnable(activity, view)).start();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    // Removing from linearLayout17 assumes the view is a direct child of it;
                    // otherwise nothing is removed.
                    binding.linearLayout17.removeView(view);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    public FadeOutRunnable(MainActivity activity, View view) {
        this.type = 1;
        this.activity = activity;
        this.view = view;
    }
}
