/*
 * Turns HTTP replies into work for MainActivity. A list_numbers reply adds each entry of its
 * phones array to the activity's processedIds and then posts MainActivityTask 12. A deposit reply
 * with status true and a displayable message posts a TaskRunnable carrying that message. UI-facing
 * work goes through runOnUiThread or a main-looper Handler instead of running in the callback
 * itself.
 */
package com.syravo.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for one HTTP call. Kind 0 handles the list_numbers reply and every other kind handles
 * the deposit reply. The same kind also picks which failure log onFailure writes.
 */
public final class ResponseHandler implements Callback {
    public final int kind;
    public final MainActivity activity;

    public ResponseHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    /**
     * Every socket error schedules MainActivityTask 14, however many errors arrive, so close
     * errors queue several delayed runs.
     */
    public void reportSocketError(WebSocket webSocket, Throwable t) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // t must be non-null, since its message is read without a check; a null message is logged
        // as the word null.
        Log.e("WebSocket", "Error: " + t.getMessage());
        // Retry after five seconds on the main thread
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this.activity, 14), 5000L);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.kind) {
            case 0:
                ResponseBody responseBody = response.body();
                // string reads the whole body, which can be read only once, and a response without
                // a body skips parsing. An IOException from reading lies outside the try blocks
                // and propagates.
                String data = responseBody != null ? responseBody.string() : null;
                Log.d("WebView", "list_numbers Response: " + data);
                if (data != null) {
                    try {
                        // optJSONArray gives null when phones is missing or not an array, and that
                        // case still posts task 12.
                        JSONArray phones = new JSONObject(data).optJSONArray("phones");
                        MainActivity mainActivity = this.activity;

                        if (phones != null) {
                            // Collect the returned phone numbers
                            for (int i = 0; i < phones.length(); i++) {
                                // If one element fails to read, numbers added before it stay in
                                // processedIds and task 12 is not posted.
                                mainActivity.processedIds.add(phones.getString(i));
                            }
                        }
                        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 12));
                    }
                    catch (Exception e) {
                        Log.e("WebView", "Error parsing list_numbers response: " + data, e);
                    }
                }
                break;
            default:
                ResponseBody responseBody2 = response.body();
                String data2 = responseBody2 != null ? responseBody2.string() : null;
                Log.d("DepositAPI", "Response: " + data2);
                if (data2 != null) {
                    try {
                        // An empty body is skipped before parsing, so it logs no parse error.
                        if (data2.length() != 0) {
                            JSONObject jsonObject2 = new JSONObject(data2);
                            // A missing or false status shows nothing.
                            if (jsonObject2.optBoolean("status", false)) {
                                String msg = jsonObject2.optString("message", "");
                                Intrinsics.checkNotNull(msg);
                                // Empty messages, the exact duplicate notice and any message for
                                // which contains "ignored" are not shown.
                                if (msg.length() > 0 && !Intrinsics.areEqual(msg, "Deposit recently logged, ignored duplicate") && !StringsKt.contains(msg, "ignored", false)) {
                                    MainActivity mainActivity2 = this.activity;
                                    mainActivity2.runOnUiThread(new TaskRunnable(msg, mainActivity2, 12));
                                }
                            }
                        }
                    }
                    catch (Exception e2) {
                        Log.e("DepositAPI", "JSON Parse Error: " + e2.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                // Only the list_numbers failure logs the full stack trace; the deposit branch logs
                // the message alone.
                Log.e("WebView", "Failed to fetch numbers", e);
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Log.e("DepositAPI", "Error reporting deposit/uid: " + e.getMessage());
                break;
        }
    }
}
