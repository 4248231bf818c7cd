/*
 * Scales a layout with one-finger vertical drags, not a two-finger pinch. ACTION_DOWN saves the
 * raw Y and the layout's current scaleX in shared Ref holders; each ACTION_MOVE sets scaleX and
 * scaleY to that saved scale plus the Y distance moved divided by 500, clamped to 0.5 to 2.
 * Dragging down enlarges and dragging up shrinks. Type 0 scales settingsLayout and any other type
 * scales itemLayout2, with identical logic.
 */
package com.syravo.app;

import android.view.MotionEvent;
import android.view.View;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Vertical drag scales a layout between 0.5x and 2x
public final class PinchZoomTouchListener implements View.OnTouchListener {
    public final int type;
    public final MainActivity activity;
    /**
     * Raw Y of the last ACTION_DOWN, not a distance between fingers.
     */
    public final Ref.FloatRef scaleInitialDistance;
    /**
     * Layout scale captured at ACTION_DOWN, used as the base for every move until the next down.
     */
    public final Ref.FloatRef initialScale;

    public PinchZoomTouchListener(Ref.FloatRef scaleInitialDistance, Ref.FloatRef initialScale, MainActivity activity, int type) {
        this.type = type;
        this.scaleInitialDistance = scaleInitialDistance;
        this.initialScale = initialScale;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float scale;
        MainActivity activity = this.activity;
        Ref.FloatRef initialScale = this.initialScale;
        Ref.FloatRef scaleInitialDistance = this.scaleInitialDistance;
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(scaleInitialDistance, "$scaleInitialDistance");
                Intrinsics.checkNotNullParameter(initialScale, "$initialScale");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked != 2) {
                        // Events other than down and move are not consumed, so e.g. ACTION_UP
                        // falls through to the view's normal handling.
                        return false;
                    }
                    // E.g. saved scale 1.0, down at Y 400, move to Y 650 gives 1.0 + 250/500 =
                    // 1.5; a move to Y 0 gives 0.2, which is clamped to 0.5.
                    scale = initialScale.element + ((motionEvent.getRawY() - scaleInitialDistance.element) / 500.0f);
                    if (scale < 0.5f) {
                        scale = 0.5f;
                    }
                    if (scale > 2.0f) {
                        scale = 2.0f;
                    }
                    ActivityMainBinding binding = activity.binding;
                    if (binding != null) {
                        // Both axes get the same value, keeping the aspect ratio; only scaleX is
                        // read back on down, which is correct as long as the two are always set
                        // together.
                        binding.settingsLayout.setScaleX(scale);
                        ActivityMainBinding scaleBinding = activity.binding;
                        if (scaleBinding != null) {
                            scaleBinding.settingsLayout.setScaleY(scale);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return true;
                }
                scaleInitialDistance.element = motionEvent.getRawY();
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    // Starting from the current scale lets a new drag continue from where the last
                    // one ended instead of resetting to 1.
                    initialScale.element = binding.settingsLayout.getScaleX();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(scaleInitialDistance, "$scaleInitialDistance");
                Intrinsics.checkNotNullParameter(initialScale, "$initialScale");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked != 2) {
                        return false;
                    }
                    // Same formula and clamp as type 0, applied to itemLayout2.
                    scale = initialScale.element + ((motionEvent.getRawY() - scaleInitialDistance.element) / 500.0f);
                    if (scale < 0.5f) {
                        scale = 0.5f;
                    }
                    if (scale > 2.0f) {
                        scale = 2.0f;
                    }
                    ActivityMainBinding binding = activity.binding;
                    if (binding != null) {
                        binding.itemLayout2.setScaleX(scale);
                        ActivityMainBinding scaleBinding = activity.binding;
                        if (scaleBinding != null) {
                            scaleBinding.itemLayout2.setScaleY(scale);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return true;
                }
                scaleInitialDistance.element = motionEvent.getRawY();
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    initialScale.element = binding.itemLayout2.getScaleX();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return true;
            }
        }
    }
}
