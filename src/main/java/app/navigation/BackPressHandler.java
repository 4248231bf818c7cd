/*
 * Decides what the system back action does, for one of two targets chosen by kind. For kind 0 the
 * target is a FragmentManager: its pending actions run, then the manager either pops its own back
 * stack or forwards the press to its dispatcher. For any other kind the target is MainActivity,
 * and the checks run in this order. A pending popup is dismissed; otherwise the WebView goes back
 * in its history; otherwise a page other than the home URL is replaced by AppConfig.baseUrl;
 * otherwise two presses within 2000 ms close the activity. The activity's lastSyncTime field keeps
 * the time of the previous press between calls.
 */
package app.navigation;

import com.syravo.app.AppConfig;
import com.syravo.app.MainActivity;

import app.binding.ActivityMainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressHandler {
    public final CopyOnWriteArrayList listeners;
    public Function0 callback;
    /**
     * Set only by the constructors. 0 means target is a FragmentManager, and every other value
     * makes handleBackPressed cast target to MainActivity.
     */
    public int kind;
    public Object target;
    public boolean enabled;

    public BackPressHandler(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public final void handleBackPressed() {
        switch (kind) {
            case 0:
                FragmentManager manager = (FragmentManager) target;
                manager.execPendingActions(true);
                if (manager.onBackPressedCallback.enabled) {
                    manager.popBackStackImmediate();
                } else {
                    manager.onBackPressedDispatcher.onBackPressed();
                }
                return;
        }

        MainActivity activity = (MainActivity) target;

        // The flag is cleared before updateGameUi runs, so this press is used up and the next
        // press moves on to the WebView checks.
        if (activity.popupPending) {
            activity.popupPending = false;
            activity.updateGameUi(activity.currentBalance);
            return;
        }

        ActivityMainBinding binding = activity.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        if (binding.webView.canGoBack()) {
            ActivityMainBinding currentBinding = activity.binding;

            if (currentBinding != null) {
                currentBinding.webView.goBack();
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ActivityMainBinding currentBinding = activity.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // A null URL becomes "" so the string checks below can run. An empty URL skips the reload
        // and takes the exit branch.
        String url = currentBinding.webView.getUrl();

        if (url == null) {
            url = "";
        }

        String baseUrl = AppConfig.baseUrl;
        // For example, with baseUrl "B/#/", trimmedBase is "B", so "B/#/", "B/" and "B" all count
        // as home. If baseUrl lacks that suffix, trimmedBase equals baseUrl.
        String trimmedBase = StringsKt.removeSuffix(baseUrl, "/#/");

        // away from the home page: go back to it instead of leaving
        if (!Intrinsics.areEqual(url, baseUrl)) {
            if (!Intrinsics.areEqual(url, trimmedBase.concat("/"))) {
                if (!Intrinsics.areEqual(url, trimmedBase)) {
                    if (!url.endsWith("/#/")) {
                        if (!url.endsWith("/#/home")) {
                            if (url.length() > 0) {
                                ActivityMainBinding homeBinding = activity.binding;

                                if (homeBinding != null) {
                                    homeBinding.webView.loadUrl(baseUrl);
                                    return;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            // For example, with lastSyncTime 10000, a press at 11500 finishes the
                            // activity because 12000 > 11500. A press at 12500 shows the toast
                            // instead and sets lastSyncTime to 12500.
                            if (activity.lastSyncTime + 2000 > System.currentTimeMillis()) {
                                activity.finish();
                                return;
                            }

                            activity.showToast(activity.exitPrompt);
                            activity.lastSyncTime = System.currentTimeMillis();
                            return;
                        }
                    }
                }
            }
        }

        // second press within two seconds closes the app
        if (activity.lastSyncTime + 2000 > System.currentTimeMillis()) {
            activity.finish();
            return;
        }

        activity.showToast(activity.exitPrompt);
        activity.lastSyncTime = System.currentTimeMillis();
    }

    /**
     * Handlers built for the activity start enabled; those built for a FragmentManager, below,
     * start disabled.
     */
    public BackPressHandler(MainActivity activity) {
        this(true);
        this.kind = 1;
        this.target = activity;
    }

    public BackPressHandler(FragmentManager manager) {
        this(false);
        this.kind = 0;
        this.target = manager;
    }

}
