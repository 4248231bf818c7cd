package com.syravo.app;

import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to an access key: a grant hides the key panel, a refusal is shown. */
public final class LoginResultCallback implements Callback {
    public final MainActivity activity;
    public final String key;
    public final View view;

    public LoginResultCallback(MainActivity activity, String key, View view) {
        this.activity = activity;
        this.key = key;
        this.view = view;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        finish(false, "Could not reach the server, try again");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject reply = new JSONObject(response.body().string());
            finish(reply.optBoolean("valid", false), reply.optString("message", "Invalid Access Key"));
        } catch (JSONException e) {
            finish(false, "Invalid Access Key");
        }
    }

    private void finish(boolean valid, String message) {
        activity.runOnUiThread(() -> {
            activity.verifyingAccess = false;
            if (valid) {
                activity.grantAccess();
                view.setVisibility(View.GONE);
            }
            activity.showToast(message);
        });
    }
}
