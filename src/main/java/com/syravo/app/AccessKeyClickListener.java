/*
 * Click handler that either opens a link in an external viewer or submits the typed access key for
 * validation, choosing the branch by the type field set at construction. The three-argument
 * constructor stores a link string, and the two-argument one always sets type 2 with a view as the
 * target, so the cast in onClick depends on that pairing. Key submission reads the activity's
 * input field, trims it, and passes it with a LoginResultCallback to validateAccessKey, using the
 * verifyingAccess flag to block overlapping requests.
 */
package com.syravo.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// type 0 and 1 open a video link, type 2 submits the entered access key
public final class AccessKeyClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;
    /**
     * Holds a String for types 0 and 1 and a View for type 2; onClick casts it by type, so a
     * mismatched type and target would throw ClassCastException.
     */
    public final Object target;

    public AccessKeyClickListener(String link, MainActivity activity, int type) {
        this.type = type;
        this.target = link;
        this.activity = activity;
    }

    public AccessKeyClickListener(MainActivity activity, View view) {
        this.type = 2;
        this.activity = activity;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                String videoLink = (String) target;
                Intrinsics.checkNotNullParameter(videoLink, "$videoLink");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Any exception from startActivity, such as no installed app able to handle
                    // the URI, is caught and shown as a toast instead of crashing the activity.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoLink)));
                } catch (Exception unused) {
                    activity.showToast("Invalid Video Link");
                }
                return;
            }
            case 1: {
                String videoLink = (String) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoLink)));
                } catch (Exception unused) {
                    activity.showToast("Invalid Video Link");
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The input view may be absent from the current layout; a null view leads to an
                // empty key below.
                TextView textView = (TextView) activity.findViewById(R.id.access_key_input);
                CharSequence text = textView != null ? textView.getText() : null;
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // only triggers the prompt toast.
                String key = text != null ? StringsKt.trim(text.toString()).toString() : "";
                if (key.length() == 0) {
                    activity.showToast("Please enter an Access Key");
                } else if (!activity.verifyingAccess) {
                    activity.verifyingAccess = true;
                    activity.showToast("Validating key...");
                    activity.validateAccessKey(key, new LoginResultCallback(activity, key, (View) target));
                }
                return;
            }
        }
    }
}
