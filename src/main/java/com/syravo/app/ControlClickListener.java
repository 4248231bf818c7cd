/*
 * Click handler shared by many MainActivity controls, with type selecting the action. Several
 * types hand a task to checkAccess instead of running it directly: MainActivityAction types 0 and
 * 2, and BalanceScriptTask types 2, 0 and 1 for listener types 1, 5 and 7. Other types open
 * Telegram, forward a click to button3, cycle the difficulty level, report the remaining time, or
 * clear popupPending and redraw the game UI with currentBalance. Many types share identical
 * bodies, so the number mostly decides which view is wired to which action.
 */
package com.syravo.app;

import android.view.View;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

// One listener for many controls of MainActivity, chosen by type
public final class ControlClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public ControlClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.checkAccess(new MainActivityAction(activity, 0));
                return;
            }
            case 1: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Listener type 1 maps to script task type 2, the branch with no guard flag; types
                // 5 and 7 below map to the guarded tasks 0 and 1.
                activity.checkAccess(new BalanceScriptTask(activity, 2));
                return;
            }
            case 2: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.checkAccess(new MainActivityAction(activity, 2));
                return;
            }
            case 3: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    // Reuses button3's own click handling, so this control behaves exactly like a
                    // tap on button3.
                    binding.button3.performClick();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 4: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Types 4, 9 to 13, 15 and 17 all just open Telegram.
                activity.openTelegram();
                return;
            }
            case 5: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.checkAccess(new BalanceScriptTask(activity, 0));
                return;
            }
            case 6: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cycle to the next difficulty level and reset the sequence
                int level = (activity.selectedLevel + 1) % activity.difficultyLevels.size();
                activity.selectedLevel = level;
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    binding.detailText4.setText(activity.difficultyLevels.get(level));
                    // Changing level resets uiState to 0 and the multiplier label to 1.00x, so
                    // progress under the old level is not carried over.
                    activity.uiState = 0;
                    ActivityMainBinding multiplierBinding = activity.binding;
                    if (multiplierBinding != null) {
                        multiplierBinding.detailText5.setText("1.00x");
                        activity.showToast("Mode: " + activity.difficultyLevels.get(activity.selectedLevel) + " - Sequence Reset");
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
            case 7: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.checkAccess(new BalanceScriptTask(activity, 1));
                return;
            }
            case 8: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    // Reports whatever detailText29 currently shows; nothing is recomputed here.
                    activity.showToast("Time left: " + binding.detailText29.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 10: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 11: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 12: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 13: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 14: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is cleared before updateGameUi so the redraw runs with it already
                // false; types 16 and 18 to 21 and the default do the same.
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            case 15: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 16: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            case 17: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openTelegram();
                return;
            }
            case 18: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            case 19: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            case 20: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            case 21: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
            // Any type above 21 lands here.
            default: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.popupPending = false;
                activity.updateGameUi(activity.currentBalance);
                return;
            }
        }
    }
}
