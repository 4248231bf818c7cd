/*
 * Touch handler that drags the touched view with the finger; both type branches are identical. On
 * ACTION_DOWN it stores the offset between the view's position and the raw touch point in the
 * shared Ref holders, and on ACTION_MOVE it places the view at the raw point plus that offset, so
 * the view keeps its grab point instead of jumping to the finger. lastAction is set to the last
 * handled action, 0 or 2.
 */
package com.syravo.app;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Moves the touched view along with the finger
public final class DragTouchListener2 implements View.OnTouchListener {
    public final int type;
    public final Ref.IntRef lastAction;
    public final Ref.FloatRef dY;
    public final Ref.FloatRef dX;

    public DragTouchListener2(Ref.FloatRef dX, Ref.FloatRef dY, Ref.IntRef lastAction, int type) {
        this.type = type;
        this.dX = dX;
        this.dY = dY;
        this.lastAction = lastAction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.IntRef lastAction = this.lastAction;
        Ref.FloatRef dY = this.dY;
        Ref.FloatRef dX = this.dX;
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(dX, "$dX");
                Intrinsics.checkNotNullParameter(dY, "$dY");
                Intrinsics.checkNotNullParameter(lastAction, "$lastAction");
                // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and other actions
                // change nothing but are still consumed.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked == 2) {
                        // Raw coordinates are screen-relative and do not shift as the view moves;
                        // e.g. a view at x 100 touched at raw x 150 stores dX -50, and a move to
                        // raw x 200 places it at 150.
                        view.setY(motionEvent.getRawY() + dY.element);
                        view.setX(motionEvent.getRawX() + dX.element);
                        lastAction.element = 2;
                    }
                } else {
                    dX.element = view.getX() - motionEvent.getRawX();
                    dY.element = view.getY() - motionEvent.getRawY();
                    lastAction.element = 0;
                }
                // Returning true consumes every event, so the view keeps receiving the moves after
                // a down and its own click handling never runs.
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(dX, "$dX");
                Intrinsics.checkNotNullParameter(dY, "$dY");
                Intrinsics.checkNotNullParameter(lastAction, "$lastAction");
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked == 2) {
                        view.setY(motionEvent.getRawY() + dY.element);
                        view.setX(motionEvent.getRawX() + dX.element);
                        lastAction.element = 2;
                    }
                } else {
                    dX.element = view.getX() - motionEvent.getRawX();
                    dY.element = view.getY() - motionEvent.getRawY();
                    lastAction.element = 0;
                }
                return true;
            }
        }
    }
}
