package com.syravo.app;

import android.view.MotionEvent;
import android.view.View;

import app.binding.ActivityMainBinding;

/**
 * Drags panelLayout2 by following the finger in raw screen coordinates.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;
    public final MainActivity activity;

    public DragTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        p2.h_2.e(view, "view");
        p2.h_2.e(event, "event");
        MainActivity mainActivity = this.activity;
        switch (event.getAction()) {
            // On ACTION_DOWN the offset from finger to panel is stored, so the panel keeps its
            // grip point. With panel x at 100 and raw x at 150 the offset is -50, and a move to
            // raw x 200 puts the panel at 150.
            case 0:
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    this.offsetX = binding.panelLayout2.getX() - event.getRawX();
                    ActivityMainBinding binding2 = mainActivity.binding;
                    if (binding2 != null) {
                        this.offsetY = binding2.panelLayout2.getY() - event.getRawY();
                    } else {
                        p2.h_2.h("binding");
                        throw null;
                    }
                } else {
                    p2.h_2.h("binding");
                    throw null;
                }
                break;
            // ACTION_UP and any other action return false, so these events are not consumed.
            case 1:
            default:
                return false;
            case 2:
                ActivityMainBinding binding3 = mainActivity.binding;
                if (binding3 != null) {
                    // Zero duration moves the panel at once on each ACTION_MOVE.
                    binding3.panelLayout2.animate().x(event.getRawX() + this.offsetX).y(event.getRawY() + this.offsetY).setDuration(0L).start();
                } else {
                    p2.h_2.h("binding");
                    throw null;
                }
                break;
        }
        return true;
    }
}
