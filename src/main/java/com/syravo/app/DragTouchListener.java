/*
 * Lets the user drag the activity's panelLayout2 with a finger. A down event stores the gap
 * between the panel's position and the touch point. Each later move event places the panel at the
 * finger's raw position plus that gap, so the grabbed point stays under the finger.
 */
package com.syravo.app;

import android.view.MotionEvent;
import android.view.View;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DragTouchListener implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;
    public final MainActivity activity;

    public DragTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        MainActivity mainActivity = this.activity;
        switch (event.getAction()) {
            case 0:
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    // Example: a panel at x 100 touched at raw x 130 gives offsetX -30, so a move
                    // to raw x 200 puts the panel at 170.
                    this.offsetX = binding.panelLayout2.getX() - event.getRawX();
                    ActivityMainBinding binding2 = mainActivity.binding;
                    if (binding2 != null) {
                        this.offsetY = binding2.panelLayout2.getY() - event.getRawY();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
            default:
                // ACTION_UP and any other action return false. Returning true for the down event
                // is what keeps that gesture's move events coming to this listener.
                return false;
            case 2:
                ActivityMainBinding binding3 = mainActivity.binding;
                if (binding3 != null) {
                    // Zero duration makes each move take effect at once.
                    binding3.panelLayout2.animate().x(event.getRawX() + this.offsetX).y(event.getRawY() + this.offsetY).setDuration(0L).start();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
        return true;
    }
}
