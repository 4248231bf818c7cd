/*
 * Checked-change handler whose target and behaviour depend on type. Type 0 treats the target as
 * the MainActivity and shows exactly one of linearLayout14 and linearLayout15: the first when
 * checked, the second when unchecked. Any other type treats the target as a Chip and forwards the
 * event to the listener held in the chip's private onCheckedChangeListenerInternal field, which is
 * looked up by reflection on every call.
 */
package com.syravo.app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

import app.binding.ActivityMainBinding;
import com.google.android.material.chip.Chip;
import kotlin.jvm.internal.Intrinsics;

// type 0 switches between the two row layouts of MainActivity; otherwise forwards to the chip's listener
public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * A MainActivity for type 0 and a Chip for other types; the cast in onCheckedChanged throws
     * ClassCastException if type and target do not match.
     */
    public final KeyEvent.Callback target;

    public VisibilityToggleListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KeyEvent.Callback target = this.target;
        switch (this.type) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Each change leaves one of the two layouts VISIBLE and the other GONE, so after
                // any toggle they never show together.
                if (z) {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        binding.linearLayout14.setVisibility(View.VISIBLE);
                        ActivityMainBinding otherBinding = mainActivity.binding;
                        if (otherBinding != null) {
                            otherBinding.linearLayout15.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        binding.linearLayout14.setVisibility(View.GONE);
                        ActivityMainBinding otherBinding = mainActivity.binding;
                        if (otherBinding != null) {
                            otherBinding.linearLayout15.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            default: {
                // When the field lookup fails, null comes back and the event is dropped without
                // error.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = internalListener((Chip) target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            }
        }
    }

    /** The chip's internal check listener, which Chip keeps private. */
    private static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        // getDeclaredField searches only Chip itself, not its superclasses; a missing field or a
        // reflective access failure is caught and yields null.
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
