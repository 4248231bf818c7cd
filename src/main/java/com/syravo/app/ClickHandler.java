package com.syravo.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.binding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// One class for two dialog button handlers; id selects which one runs.
public final class ClickHandler implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;
    public final Object payload;
    public final MainActivity activity;

    public ClickHandler(MainActivity mainActivity, String str, AlertDialog alertDialog) {
        this.id = 0;
        this.activity = mainActivity;
        this.payload = str;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        Object obj = this.payload;
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "$rechargeUrl");
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                if (activityMainBinding != null) {
                    String url = activityMainBinding.webView.getUrl();
                    if (url == null) {
                        url = AppConfig.baseUrl;
                    }
                    // Prefer the recharge page on the host currently loaded
                    try {
                        Uri parse = Uri.parse(url);
                        String host = parse.getHost();
                        if (host != null) {
                            if (host.length() != 0) {
                                String str2 = parse.getScheme() + "://" + parse.getHost();
                                String str3 = str2 + "/#/wallet/Recharge";
                                ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                                if (activityMainBinding2 != null) {
                                    activityMainBinding2.webView.loadUrl(str3);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                                if (activityMainBinding3 != null) {
                                    activityMainBinding3.webView.loadUrl(str);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                            if (activityMainBinding4 != null) {
                                activityMainBinding4.webView.loadUrl(str);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } catch (Exception unused) {
                        ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                        if (activityMainBinding5 != null) {
                            activityMainBinding5.webView.loadUrl(str);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(obj, "$notif");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialog.dismiss();
                String optString = ((JSONObject) obj).optString("click_action", "app");
                String optString2 = ((JSONObject) obj).optString("link", "");
                if (optString != null) {
                    switch (optString.hashCode()) {
                        case -1390155754:
                            if (optString.equals("register_link")) {
                                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("my_prefs", 0);
                                String string = sharedPreferences.getString("domain", "");
                                if (string == null) {
                                    string = "";
                                }
                                String string2 = sharedPreferences.getString("referral_code", "");
                                String str4 = string2 != null ? string2 : "";
                                if (string.length() > 0) {
                                    String str5 = string + "/#/register?invitationCode=" + str4;
                                    Intent intent = new Intent(mainActivity, MainActivity.class);
                                    intent.putExtra("target_url", str5);
                                    mainActivity.startActivity(intent);
                                }
                                return;
                            }
                            break;
                        case -1360467711:
                            if (optString.equals("telegram")) {
                                Intrinsics.checkNotNull(optString2);
                                if (optString2.length() > 0) {
                                    try {
                                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(optString2)));
                                        return;
                                    } catch (Exception unused2) {
                                        mainActivity.showToast("Invalid link provided.");
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            }
                            break;
                        case 150940456:
                            if (optString.equals("browser")) {
                                Intrinsics.checkNotNull(optString2);
                                if (optString2.length() > 0) {
                                    try {
                                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(optString2)));
                                        return;
                                    } catch (Exception unused3) {
                                        mainActivity.showToast("Invalid link provided.");
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            }
                            break;
                    }
                }
                // Any other action opens the link inside the app
                Intrinsics.checkNotNull(optString2);
                if (optString2.length() > 0) {
                    Intent intent2 = new Intent(mainActivity, MainActivity.class);
                    intent2.putExtra("target_url", optString2);
                    mainActivity.startActivity(intent2);
                    return;
                }
                return;
        }
    }

    public ClickHandler(AlertDialog alertDialog, JSONObject jSONObject, MainActivity mainActivity) {
        this.id = 1;
        this.dialog = alertDialog;
        this.payload = jSONObject;
        this.activity = mainActivity;
    }
}
