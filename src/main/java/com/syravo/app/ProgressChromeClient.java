/*
 * Shows the activity's progressBar1 while a WebView page loads and hides it once reported progress
 * reaches 80, setting the visibility again on every progress callback.
 */
package com.syravo.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public ProgressChromeClient(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        MainActivity mainActivity = this.activity;
        View progressView;
        int visibility;
        // Show the progress indicator until the page is 80% loaded
        if (i < 80) {
            ActivityMainBinding binding = mainActivity.binding;
            if (binding == null) {
                // Throws if the activity's binding has not been set yet, so progress must not
                // arrive before it is.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            progressView = binding.progressBar1;
            visibility = View.VISIBLE;
        } else {
            ActivityMainBinding binding = mainActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            progressView = binding.progressBar1;
            visibility = View.GONE;
        }
        progressView.setVisibility(visibility);
    }
}
