/*
 * Deferred action run through invoke, whose behaviour depends on the type given at construction.
 * Types 0 to 2 inject a JavaScript snippet into the main WebView and pass its result to a
 * JavascriptResultCallback tagged with the same number; types 0 and 1 first check an activity flag
 * and show a toast instead when it is set. Type 3 switches the activity into WinGo mode, refreshes
 * the overlay labels and derives a round period from the URL, while types 4 and 5 hand a
 * TaskRunnable to the UI thread. Every branch works on fields of the shared MainActivity and
 * returns Unit.
 */
package com.syravo.app;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.binding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Types 0-2 run the balance script in the WebView; 3 sets up WinGo for a URL; 4 and 5 post a register URL to the UI thread
public final class BalanceScriptTask implements Function0 {
    public final int type;
    public final MainActivity activity;
    /**
     * Script source for types 0 to 2, the page URL for type 3, or a register URL for types 4 and
     * 5.
     */
    public final String argument;

    public BalanceScriptTask(MainActivity activity, String argument, int type) {
        this.type = type;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String argument = this.argument;
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$ROBUST_BALANCE_SCRIPT");
                // While sliderRunning is set the script is not run at all; the user only gets a
                // wait message.
                if (activity.sliderRunning) {
                    activity.showToast("System recalibrating... please wait");
                } else {
                    ActivityMainBinding binding = activity.binding;
                    if (binding != null) {
                        // evaluateJavascript is asynchronous, so the script's return value arrives
                        // later in the callback, tagged 0 so it can tell which branch started it.
                        binding.webView.evaluateJavascript(argument, new JavascriptResultCallback(activity, 0));
                    } else {
                        // Reached only when binding was read before being set; this call throws,
                        // so the throw null after it never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
            }
            case 1: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$ROBUST_BALANCE_SCRIPT");
                // Unlike type 0, this branch runs the script only while balanceLoaded is false and
                // otherwise shows a toast.
                if (activity.balanceLoaded) {
                    activity.showToast("Calibrating chicken path...");
                } else {
                    ActivityMainBinding binding = activity.binding;
                    if (binding != null) {
                        binding.webView.evaluateJavascript(argument, new JavascriptResultCallback(activity, 1));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
            }
            case 2: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$ROBUST_BALANCE_SCRIPT");
                // Type 2 has no guard flag and runs the script whenever binding is set.
                ActivityMainBinding binding = activity.binding;
                if (binding != null) {
                    binding.webView.evaluateJavascript(argument, new JavascriptResultCallback(activity, 2));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$url");
                // These flags are set before any UI work, so even if a later step throws, the
                // activity is already in WinGo mode with a popup pending.
                activity.currentGame = "WINGO";
                activity.popupPending = true;
                activity.scrapeDone = true;
                ActivityMainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.detailText13;
                SharedPreferences sharedPreferences = activity.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Falls back to the app_name_set string resource when no app_name_overlay
                // preference is stored.
                textView.setText(sharedPreferences.getString("app_name_overlay", activity.getString(R.string.app_name_set)));
                // The second label is set inside a try with an empty catch, so any failure here,
                // including the uninitialized-property exceptions, is swallowed and the rest of
                // the setup still runs.
                try {
                    ActivityMainBinding overlayBinding = activity.binding;
                    if (overlayBinding != null) {
                        TextView overlayTextView = overlayBinding.detailText39;
                        SharedPreferences overlayPreferences = activity.sharedPreferences;
                        if (overlayPreferences != null) {
                            overlayTextView.setText(overlayPreferences.getString("app_name_overlay", activity.getString(R.string.app_name_set)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception unused) {
                }
                ActivityMainBinding headerBinding = activity.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The header row is hidden and the animation ticker stopped before the game UI is
                // refreshed.
                headerBinding.linearLayout1.setVisibility(View.GONE);
                activity.stopAnimationTicker();
                if (activity.showDebugToast) {
                    activity.showToast("Game Detected: WinGo");
                }
                // Derive the round period from the URL
                String period = null;
                // Tests run in order and the first match wins; the second test of each pair is
                // case-sensitive and matches anywhere in the URL, e.g. "WinGo_5M?ref=1M" gives "1
                // Min" because "1M" is tested before the 5-minute case.
                if (StringsKt.contains(argument, "WinGo_30S", true) || StringsKt.contains(argument, "30S", false)) {
                    period = "30 Sec";
                } else if (StringsKt.contains(argument, "WinGo_1M", true) || StringsKt.contains(argument, "1M", false)) {
                    period = "1 Min";
                } else if (StringsKt.contains(argument, "WinGo_3M", true) || StringsKt.contains(argument, "3M", false)) {
                    period = "3 Min";
                } else if (StringsKt.contains(argument, "WinGo_5M", true) || StringsKt.contains(argument, "5M", false)) {
                    period = "5 Min";
                }
                // With no match no TaskRunnable is posted for the period.
                if (period != null) {
                    Handler handler = activity.handler;
                    if (handler != null) {
                        // Posting through the handler runs the period update later on the
                        // handler's looper rather than inline in this call.
                        handler.post(new TaskRunnable(activity, period, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    }
                }
                // Redraws the game UI with the last stored balance; nothing is fetched here.
                activity.updateGameUi(activity.currentBalance);
                return unit;
            }
            case 4: {
                int i = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$newRegisterUrl");
                // runOnUiThread runs the TaskRunnable at once when already on the UI thread and
                // posts it otherwise.
                activity.runOnUiThread(new TaskRunnable(activity, argument, 1));
                return unit;
            }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$newRegisterUrl");
                // Same as type 4 except that TaskRunnable type 9 is chosen for the URL.
                activity.runOnUiThread(new TaskRunnable(activity, argument, 9));
                return unit;
        }
    }

    /**
     * Constructor used by the script types 0 to 2; it always supplies the balance-lookup script as
     * the argument.
     */
    public BalanceScriptTask(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
        // The script tries each CSS selector in turn and takes the first element whose trimmed
        // text holds one of the currency marks it lists, or is a bare number such as "1,234.50",
        // stripping commas to give "1234.50". If no selector matches, it scans common text tags
        // for currency text under 20 characters, then repeats the search in each iframe whose
        // document it can reach; frames that throw are skipped. It returns a string, and "0" means
        // nothing was found, so a real zero balance looks the same as a miss.
        this.argument = "(function() {\n    let balanceSelectors = [\n        '.game-text', '.Wallet__C-balance-l1 > div', '.balanceAssets__main > p',\n        '.totalSavings__container-header__subtitle > span', '.balance_info p span',\n        '.my-balance', '.balance-text', '.amount', '.val.money',\n        '[class*=\"balance\" i]', '[class*=\"wallet\" i]', '[class*=\"amount\" i]'\n    ];\n    \n    function extractNum(txt) {\n        let match = txt.match(/[\\d,]+(\\.\\d+)?/);\n        if (match) return match[0].replace(/,/g, '');\n        return null;\n    }\n    \n    function findBalance(doc) {\n        let bal = '0';\n        for (let sel of balanceSelectors) {\n            try {\n                let els = doc.querySelectorAll(sel);\n                for (let i=0; i<els.length; i++) {\n                    let txt = (els[i].innerText || els[i].textContent || '').trim();\n                    if (txt.includes('\u20b9') || txt.includes('Rs') || txt.includes('INR')) {\n                        let num = extractNum(txt);\n                        if (num) { bal = num; break; }\n                    } else if (/^[\\d,]+(\\.\\d+)?$/.test(txt)) {\n                        let num = extractNum(txt);\n                        if (num) { bal = num; break; }\n                    }\n                }\n            } catch(e) {}\n            if (bal !== '0') return bal;\n        }\n        \n        let allEls = doc.querySelectorAll('div, span, p, h1, h2, h3, b, strong');\n        for (let i=0; i<allEls.length; i++) {\n            let txt = (allEls[i].innerText || allEls[i].textContent || '').trim();\n            if ((txt.includes('\u20b9') || txt.includes('Rs') || txt.includes('INR')) && txt.length < 20) {\n                let num = extractNum(txt);\n                if (num) { bal = num; break; }\n            }\n        }\n        return bal;\n    }\n    \n    let finalBalance = findBalance(document);\n    if (finalBalance !== '0') return finalBalance;\n    \n    let frames = document.querySelectorAll('iframe');\n    for (let i=0; i<frames.length; i++) {\n        try {\n            let fDoc = frames[i].contentDocument || frames[i].contentWindow.document;\n            if (fDoc) {\n                let b = findBalance(fDoc);\n                if (b !== '0') return b;\n            }\n        } catch(e) {}\n    }\n    \n    return '0';\n})();";
    }
}
