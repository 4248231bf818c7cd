package com.syravo.app;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.FloatRef;

/** Drags the view with the finger; a release close to the start point counts as a click. */
public final class DragTouchListener3 implements View.OnTouchListener {
    public final FloatRef startX;
    public final FloatRef startY;
    public final FloatRef dX;
    public final FloatRef dY;

    public DragTouchListener3(FloatRef dX, FloatRef dY, FloatRef startX, FloatRef startY) {
        this.dX = dX;
        this.dY = dY;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this.dX, "$dX");
        Intrinsics.checkNotNullParameter(this.dY, "$dY");
        Intrinsics.checkNotNullParameter(this.startX, "$startX");
        Intrinsics.checkNotNullParameter(this.startY, "$startY");
        int action = event.getActionMasked();
        if (action == 0) {
            this.dX.element = v.getX() - event.getRawX();
            this.dY.element = v.getY() - event.getRawY();
            this.startX.element = event.getRawX();
            this.startY.element = event.getRawY();
            return true;
        } else if (action == 2) {
            v.setY(event.getRawY() + this.dY.element);
            v.setX(event.getRawX() + this.dX.element);
            return true;
        } else if (action != 1) {
            return false;
        } else {
            float diffX = Math.abs(event.getRawX() - this.startX.element);
            float diffY = Math.abs(event.getRawY() - this.startY.element);
            if (diffX < 10.0f && diffY < 10.0f) {
                v.performClick();
            }
            return true;
        }
    }
}
