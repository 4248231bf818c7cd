package com.syravo.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityMainBinding;
import app.navigation.BackPressHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The main screen: the site in a WebView with the game panels over it. */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public ActivityMainBinding binding;
    public SharedPreferences sharedPreferences;
    public Handler handler;
    public boolean popupPending;
    public String currentBalance = "0";
    public long lastSyncTime;
    public final String exitPrompt = "Press back again to exit";
    public boolean sliderRunning;
    public boolean balanceLoaded;
    public String currentGame = "";
    public boolean scrapeDone;
    public boolean showDebugToast;
    public int selectedLevel;
    public final List<String> difficultyLevels = Arrays.asList("Easy", "Medium", "Hard", "Hardcore");
    public int uiState = DEFAULT_STATE;
    public final Set<String> processedIds = ConcurrentHashMap.newKeySet();
    public boolean verifyingAccess;
    public AgBridge ag_bridge;

    private boolean accessGranted;
    private String telegramLink = "";
    private String mirrorUrl = "";
    private TypewriterRunnable typewriter;
    private final OkHttpClient client = new OkHttpClient();
    private final BackPressHandler backPressHandler = new BackPressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE);
        String savedDomain = sharedPreferences.getString("domain", "");
        if (savedDomain.length() > 0) {
            AppConfig.baseUrl = savedDomain + "/#/";
        }
        handler = new Handler(Looper.getMainLooper());
        showDebugToast = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ag_bridge = new AgBridge();

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new PageClient());

        // The index of each view is the ControlClickListener type it gets
        View[] controls = {binding.mainFab, binding.button1, binding.extendedFab, binding.button4,
                binding.imageView5, binding.button2, binding.button5, binding.button3, binding.imageView2,
                binding.imageView6, binding.imageView7, binding.imageView10, binding.imageView11,
                binding.imageView12, binding.imageView1, binding.imageView13, binding.imageView3,
                binding.imageView14, binding.imageView4, binding.imageView15, binding.imageView16,
                binding.imageView17, binding.imageView18};
        for (int type = 0; type < controls.length; type++) {
            controls[type].setOnClickListener(new ControlClickListener(this, type));
        }
        binding.panelLayout2.setOnTouchListener(new DragTouchListener(this));
        binding.settingsLayout.setOnTouchListener(new DragTouchListener2(new Ref.FloatRef(), new Ref.FloatRef(), new Ref.IntRef(), 0));
        binding.itemLayout2.setOnTouchListener(new DragTouchListener2(new Ref.FloatRef(), new Ref.FloatRef(), new Ref.IntRef(), 1));
        binding.mainFab.setOnTouchListener(new DragTouchListener3(new Ref.FloatRef(), new Ref.FloatRef(), new Ref.FloatRef(), new Ref.FloatRef()));
        binding.imageView8.setOnTouchListener(new PinchZoomTouchListener(new Ref.FloatRef(), new Ref.FloatRef(), this, 0));
        binding.imageView9.setOnTouchListener(new PinchZoomTouchListener(new Ref.FloatRef(), new Ref.FloatRef(), this, 1));
        binding.switchDepositAmounts.setOnCheckedChangeListener(new VisibilityToggleListener(this, 0));
        binding.button9.setOnClickListener(new AccessKeyClickListener(this, binding.cardTen));

        String targetUrl = getIntent().getStringExtra("target_url");
        if (targetUrl != null && targetUrl.length() > 0) {
            webView.loadUrl(targetUrl);
        } else {
            new MainActivityAction(this, 1).invoke();
        }
        typewriter = new TypewriterRunnable(new Ref.IntRef(), "Open a game to start predictions", binding.textView1, this, 60L);
        handler.post(typewriter);
        handler.post(new MainActivityTask(this, 13));
        handler.post(new MainActivityTask(this, 14));
        fetchNumbers();
        showSavedPopup();
        updateGameUi(currentBalance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new MainActivityTask(this, 9));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        backPressHandler.handleBackPressed();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the detected game's panel while its popup is pending, else the button that reopens it. */
    public void updateGameUi(String balance) {
        currentBalance = balance;
        String text = "Balance: \u20b9" + balance;
        binding.detailText1.setText(text);
        binding.detailText2.setText(text);
        binding.detailText3.setText(text);
        binding.panelLayout2.setVisibility(visibleIf(popupPending && currentGame.equals("WINGO")));
        binding.settingsLayout.setVisibility(visibleIf(popupPending && currentGame.equals("AVIATOR")));
        binding.itemLayout2.setVisibility(visibleIf(popupPending && currentGame.equals("CHICKEN")));
        binding.mainFab.setVisibility(visibleIf(scrapeDone && !popupPending));
    }

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public void openTelegram() {
        if (telegramLink.length() == 0) {
            showToast("Telegram link not available yet");
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink)));
        } catch (Exception e) {
            showToast("Invalid link provided.");
        }
    }

    public void stopAnimationTicker() {
        handler.removeCallbacks(typewriter);
    }

    public void refreshBalance() {
        new BalanceScriptTask(this, 2).invoke();
    }

    /** Runs the action only behind an access key that the server granted. */
    public void checkAccess(Function0 action) {
        if (accessGranted) {
            action.invoke();
            return;
        }
        binding.cardTen.setVisibility(View.VISIBLE);
        showToast("Please activate your Access Key");
    }

    void grantAccess() {
        accessGranted = true;
    }

    public void validateAccessKey(String key, LoginResultCallback callback) {
        FormBody body = new FormBody.Builder().add("key", key).add("package", getPackageName()).build();
        client.newCall(new Request.Builder().url(AppConfig.serverUrl + "/validate_key").post(body).build()).enqueue(callback);
    }

    /** Asks the server for its current domain and links; a failure shows the connection error dialog. */
    public void fetchDynamicLinks() {
        client.newCall(new Request.Builder().url(AppConfig.serverUrl + "/links").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DynamicLinks", "Failed to fetch links", e);
                runOnUiThread(new MainActivityTask(MainActivity.this, 10));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject links = new JSONObject(response.body().string());
                    runOnUiThread(() -> applyLinks(links));
                } catch (JSONException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    void applyLinks(JSONObject links) {
        telegramLink = links.optString("telegram", telegramLink);
        mirrorUrl = links.optString("mirror", mirrorUrl);
        binding.button6.setOnClickListener(new AccessKeyClickListener(links.optString("video_link"), this, 0));
        binding.button7.setOnClickListener(new AccessKeyClickListener(links.optString("video_link_2"), this, 1));
        String domain = links.optString("domain");
        sharedPreferences.edit().putString("domain", domain).putString("referral_code", links.optString("referral_code")).apply();
        if (domain.length() > 0 && !AppConfig.baseUrl.equals(domain + "/#/")) {
            AppConfig.baseUrl = domain + "/#/";
            new MainActivityAction(this, 5).invoke();
        }
        String registerUrl = links.optString("register_url");
        if (registerUrl.length() > 0 && !registerUrl.equals(sharedPreferences.getString("register_url", ""))) {
            new BalanceScriptTask(this, registerUrl, 4).invoke();
        }
        JSONObject banner = links.optJSONObject("banner");
        if (banner != null && !sharedPreferences.getBoolean("banner_shown_" + banner.optInt("id"), false)) {
            handler.post(new NotificationPopupTask(this, banner, sharedPreferences, banner.optInt("id"), 0));
        }
    }

    /** Opens the server's socket; its messages become local notifications. */
    public void connectWebSocket() {
        client.newWebSocket(new Request.Builder().url(AppConfig.serverUrl + "/socket").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    runOnUiThread(new NotificationPopupTask(MainActivity.this, message.optString("title"),
                            message.optString("message"), message.optInt("id", 1), 1));
                } catch (JSONException e) {
                    Log.e("WebSocket", "Bad message: " + text);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                new ResponseHandler(MainActivity.this, 0).reportSocketError(webSocket, t);
            }
        });
    }

    public void fetchNumbers() {
        client.newCall(new Request.Builder().url(AppConfig.serverUrl + "/list_numbers").build()).enqueue(new ResponseHandler(this, 0));
    }

    public void reportDeposit(String uid, String amount) {
        FormBody body = new FormBody.Builder().add("uid", uid).add("amount", amount).build();
        client.newCall(new Request.Builder().url(AppConfig.serverUrl + "/deposit").post(body).build()).enqueue(new ResponseHandler(this, 1));
    }

    public void showRechargeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Low balance").setMessage("Recharge your wallet to continue.")
                .setPositiveButton("Recharge", null).setNegativeButton("Cancel", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, AppConfig.baseUrl + "wallet/Recharge", dialog));
    }

    /** The first enabled popup among the notifications NotificationWorker saved for the app. */
    private void showSavedPopup() {
        String saved = getSharedPreferences("notif_prefs", MODE_PRIVATE).getString("saved_notifs", "[]");
        Gson gson = new Gson();
        List<NotificationData> pool = gson.fromJson(saved, new TypeToken<List<NotificationData>>() { }.getType());
        for (NotificationData notif : pool) {
            if (notif.is_popup() != null && notif.is_popup() == 1 && notif.isEnabled()) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(notif.getTitle()).setMessage(notif.getDescription())
                        .setPositiveButton("Open", null).setNegativeButton("Close", null).show();
                try {
                    JSONObject json = new JSONObject(gson.toJson(notif));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(dialog, json, this));
                } catch (JSONException e) {
                    Log.e("NotifSystem", "Bad saved notification", e);
                }
                return;
            }
        }
    }

    /** Hands a banner's play data to the site. */
    public final class AgBridge {
        public void triggerPlay(String data) {
            binding.webView.loadUrl(data);
        }
    }

    private final class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            sharedPreferences.edit().putString("last_loaded_url", url).apply();
            String page = url.toLowerCase();
            if (page.contains("wingo")) {
                new BalanceScriptTask(MainActivity.this, url, 3).invoke();
            } else if (page.contains("aviator")) {
                new MainActivityAction(MainActivity.this, 3).invoke();
            } else if (page.contains("chicken")) {
                new MainActivityAction(MainActivity.this, 4).invoke();
            }
            handler.postDelayed(new MainActivityTask(MainActivity.this, 8), 2000L);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The main page failed: move to the mirror the server named
            if (mirrorUrl.length() > 0 && !mirrorUrl.equals(AppConfig.baseUrl)) {
                handler.post(new MainActivityTask(MainActivity.this, 0));
                AppConfig.baseUrl = mirrorUrl;
                handler.postDelayed(new MainActivityTask(MainActivity.this, 5), 1500L);
            }
        }
    }
}
