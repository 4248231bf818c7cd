package com.syravo.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for one HTTP call. Kind 0 handles the list_numbers reply and every other kind handles
 * the deposit reply. The same kind also picks which failure log i writes.
 */
public final class ResponseHandler implements F2.d_2 {
    public final int kind;
    public final MainActivity activity;

    public ResponseHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    /**
     * Every socket error schedules ActivityRunnable 14, however many errors arrive, so close
     * errors queue several delayed runs.
     */
    public void reportSocketError(F2.D_2 webSocket, Throwable t) {
        p2.h_2.e(webSocket, "webSocket");
        Log.e("WebSocket", "Error: " + t.getMessage());
        // Retry after five seconds on the main thread
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this.activity, 14), 5000L);
    }

    @Override
    public void f(J2.j call, F2.z_2 response) {
        switch (this.kind) {
            case 0:
                F2.A_2 responseBody = response.j;
                String data = responseBody != null ? responseBody.l() : null;
                Log.d("WebView", "list_numbers Response: " + data);
                // A missing body gives null data and skips parsing, so runnable 12 is not posted.
                if (data != null) {
                    try {
                        JSONArray phones = new JSONObject(data).optJSONArray("phones");
                        MainActivity mainActivity = this.activity;

                        // A reply with no "phones" array adds nothing but still posts runnable 12.
                        // A parse error skips that post.
                        if (phones != null) {
                            // Collect the returned phone numbers
                            for (int i = 0; i < phones.length(); i++) {
                                mainActivity.processedIds.add(phones.getString(i));
                            }
                        }
                        mainActivity.runOnUiThread(new ActivityRunnable(mainActivity, 12));
                    }
                    catch (Exception e) {
                        Log.e("WebView", "Error parsing list_numbers response: " + data, e);
                    }
                }
                break;
            default:
                F2.A_2 responseBody2 = response.j;
                String data2 = responseBody2 != null ? responseBody2.l() : null;
                Log.d("DepositAPI", "Response: " + data2);
                if (data2 != null) {
                    try {
                        // An empty body is skipped without parsing. A false or missing "status"
                        // shows nothing.
                        if (data2.length() != 0) {
                            JSONObject jsonObject2 = new JSONObject(data2);
                            if (jsonObject2.optBoolean("status", false)) {
                                String msg = jsonObject2.optString("message", "");
                                p2.h_2.b(msg);
                                // Empty messages, the exact duplicate notice and any message for
                                // which w2.e.W with "ignored" returns true are not shown.
                                if (msg.length() > 0 && !p2.h_2.a(msg, "Deposit recently logged, ignored duplicate") && !w2.e.W(msg, "ignored", false)) {
                                    MainActivity mainActivity2 = this.activity;
                                    mainActivity2.runOnUiThread(new UiActionRunnable(msg, mainActivity2, 12));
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
    public void i(J2.j call, IOException e) {
        switch (this.kind) {
            case 0:
                // A failed list_numbers request is only logged and is not retried.
                p2.h_2.e(call, "call");
                Log.e("WebView", "Failed to fetch numbers", e);
                break;
            default:
                p2.h_2.e(call, "call");
                Log.e("DepositAPI", "Error reporting deposit/uid: " + e.getMessage());
                break;
        }
    }
}
