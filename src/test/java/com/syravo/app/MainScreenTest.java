package com.syravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.work.WorkManager;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    @Test
    public void launcherOpensTheMainScreenOnTheTargetUrl() throws Exception {
        Intent start = new Intent(Intent.ACTION_MAIN).putExtra("target_url", "https://play.example/#/promo");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("https://play.example/#/promo", lastUrl(main));
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosForUniqueWork("notifications").get().size());
    }

    @Test
    public void firstLoadRestoresTheLastPageButNeverRegisterOrLogin() {
        MainActivity main = launch(null);
        assertEquals(AppConfig.baseUrl, lastUrl(main));
        loadPage(main, "https://play.example/#/wallet");
        assertEquals("https://play.example/#/wallet", main.sharedPreferences.getString("last_loaded_url", null));
        main.binding.webView.loadUrl("about:blank");
        new MainActivityAction(main, 1).invoke();
        assertEquals("https://play.example/#/wallet", lastUrl(main));
        for (String page : new String[] {"https://play.example/#/register?c=1", "https://play.example/#/login"}) {
            main.sharedPreferences.edit().putString("last_loaded_url", page).apply();
            new MainActivityAction(main, 1).invoke();
            assertEquals(AppConfig.baseUrl, lastUrl(main));
        }

        ProgressChromeClient chrome = (ProgressChromeClient) shadowOf(main.binding.webView).getWebChromeClient();
        chrome.onProgressChanged(main.binding.webView, 79);
        assertEquals(View.VISIBLE, main.binding.progressBar1.getVisibility());
        chrome.onProgressChanged(main.binding.webView, 80);
        assertEquals(View.GONE, main.binding.progressBar1.getVisibility());
    }

    @Test
    public void backPressClosesPopupThenGoesBackThenHomeThenExits() {
        MainActivity main = launch("https://play.example/#/wallet");
        ShadowWebView web = shadowOf(main.binding.webView);
        main.popupPending = true;
        main.onBackPressed();
        assertFalse(main.popupPending);
        assertEquals("https://play.example/#/wallet", lastUrl(main));

        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);

        main.onBackPressed();
        assertEquals(AppConfig.baseUrl, lastUrl(main));
        main.onBackPressed();
        assertEquals(main.exitPrompt, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyHomeAddressPromptsAndThePromptLastsTwoSeconds() {
        MainActivity main = launch(null);
        String[] homes = {AppConfig.baseUrl, "http://localhost/", "http://localhost", "https://x.example/#/", "https://x.example/#/home", ""};
        for (String home : homes) {
            main.binding.webView.loadUrl(home);
            main.lastSyncTime -= 2500;
            int toasts = ShadowToast.shownToastCount();
            main.onBackPressed();
            assertEquals(home, lastUrl(main));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
        }
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void detectsTheGameOfThePageThatLoaded() {
        MainActivity main = launch(null);
        idleFor(300);
        loadPage(main, "https://play.example/#/saasLottery/WinGo?gameCode=WinGo_1M");
        String typed = main.binding.textView1.getText().toString();
        assertTrue(typed.length() > 0 && typed.length() < 10);
        assertEquals("WINGO", main.currentGame);
        assertEquals(View.VISIBLE, main.binding.panelLayout2.getVisibility());
        assertEquals(View.GONE, main.binding.linearLayout1.getVisibility());
        assertEquals("Syravo", main.binding.detailText13.getText().toString());
        idleFor(3000);
        assertEquals(typed, main.binding.textView1.getText().toString());
        assertEquals("Period: 1 Min", main.binding.detailText14.getText().toString());

        loadPage(main, "https://play.example/#/games/Aviator");
        assertEquals(View.VISIBLE, main.binding.settingsLayout.getVisibility());
        assertEquals(View.GONE, main.binding.panelLayout2.getVisibility());
        loadPage(main, "https://play.example/#/games/chicken-road");
        assertEquals("CHICKEN", main.currentGame);
        assertEquals(View.VISIBLE, main.binding.itemLayout2.getVisibility());
        assertEquals(View.GONE, main.binding.settingsLayout.getVisibility());

        main.binding.imageView4.performClick();
        assertEquals(View.GONE, main.binding.itemLayout2.getVisibility());
        assertEquals(View.VISIBLE, main.binding.mainFab.getVisibility());
    }

    @Test
    public void wingoPeriodAndTimeLeftFollowTheUrl() {
        MainActivity main = launch(null);
        String[][] cases = {{"WinGo_30S", "30 Sec", "30"}, {"wingo_1m", "1 Min", "60"}, {"x3M", "3 Min", "180"}, {"WinGo_5M", "5 Min", "300"}};
        for (String[] c : cases) {
            new BalanceScriptTask(main, "https://play.example/#/WinGo?game=" + c[0], 3).invoke();
            idleFor(1000);
            assertEquals("Period: " + c[1], main.binding.detailText14.getText().toString());
            String[] left = main.binding.detailText29.getText().toString().split(":");
            int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
            assertTrue(seconds > 0 && seconds <= Integer.parseInt(c[2]));
        }
        new BalanceScriptTask(main, "https://play.example/#/WinGo", 3).invoke();
        idleFor(1000);
        assertEquals("Period: 5 Min", main.binding.detailText14.getText().toString());
    }

    @Test
    public void everyControlIsSetAndDoesItsJob() {
        MainActivity main = launch(null);
        Set<Integer> types = new TreeSet<>();
        collectControls(main.binding.rootLayout, types);
        assertEquals(23, types.size());
        assertEquals(Integer.valueOf(22), ((TreeSet<Integer>) types).last());

        for (View close : new View[] {main.binding.imageView1, main.binding.imageView3, main.binding.imageView4,
                main.binding.imageView15, main.binding.imageView16, main.binding.imageView17, main.binding.imageView18}) {
            main.popupPending = true;
            close.performClick();
            assertFalse(main.popupPending);
        }

        main.binding.button5.performClick();
        assertEquals("Medium", main.binding.detailText4.getText().toString());
        assertEquals("1.00x", main.binding.detailText5.getText().toString());
        assertEquals("Mode: Medium - Sequence Reset", ShadowToast.getTextOfLatestToast());
        main.uiState = 3;
        for (int i = 0; i < 3; i++) {
            main.binding.button5.performClick();
        }
        assertEquals("Easy", main.binding.detailText4.getText().toString());
        assertEquals(0, main.uiState);

        main.binding.detailText29.setText("00:12");
        main.binding.imageView2.performClick();
        assertEquals("Time left: 00:12", ShadowToast.getTextOfLatestToast());
        main.binding.imageView5.performClick();
        assertEquals("Telegram link not available yet", ShadowToast.getTextOfLatestToast());

        // The access key is not granted: the gated controls only ask for it
        for (View gated : new View[] {main.binding.button1, main.binding.button2, main.binding.button3, main.binding.extendedFab}) {
            main.binding.cardTen.setVisibility(View.GONE);
            gated.performClick();
            assertEquals(View.VISIBLE, main.binding.cardTen.getVisibility());
            assertEquals("Please activate your Access Key", ShadowToast.getTextOfLatestToast());
        }
        main.binding.button4.performClick();
        assertEquals("Please activate your Access Key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceScriptsSetWhatTheirUndoTasksReset() {
        MainActivity main = launch(null);
        ShadowWebView web = shadowOf(main.binding.webView);
        new BalanceScriptTask(main, 0).invoke();
        assertTrue(web.getLastEvaluatedJavascript().contains("findBalance"));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"1520.50\"");
        assertTrue(main.sliderRunning);
        assertEquals(0.5f, main.binding.linearLayout4.getAlpha(), 0f);
        assertEquals("Balance: \u20b91520.50", main.binding.detailText2.getText().toString());
        new BalanceScriptTask(main, 0).invoke();
        assertEquals("System recalibrating... please wait", ShadowToast.getTextOfLatestToast());
        idleFor(3000);
        assertFalse(main.sliderRunning);
        assertEquals(1f, main.binding.linearLayout4.getAlpha(), 0f);
        assertEquals("System Ready for Next Scan", ShadowToast.getTextOfLatestToast());

        new BalanceScriptTask(main, 1).invoke();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"300\"");
        assertTrue(main.balanceLoaded);
        assertEquals(0.5f, main.binding.button3.getAlpha(), 0f);
        assertEquals(Color.GREEN, main.binding.detailText5.getCurrentTextColor());
        new BalanceScriptTask(main, 1).invoke();
        assertEquals("Calibrating chicken path...", ShadowToast.getTextOfLatestToast());
        idleFor(3000);
        assertFalse(main.balanceLoaded);
        assertEquals(1f, main.binding.button4.getAlpha(), 0f);
        assertEquals(Color.WHITE, main.binding.detailText5.getCurrentTextColor());

        ValueCallback<String> before = web.getLastEvaluatedJavascriptCallback();
        new MainActivityTask(main, 8).run();
        assertTrue(web.getLastEvaluatedJavascriptCallback() != before);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"42\"");
        assertEquals("42", main.currentBalance);
        main.popupPending = true;
        main.currentGame = "AVIATOR";
        new MainActivityTask(main, 12).run();
        assertEquals(View.VISIBLE, main.binding.settingsLayout.getVisibility());
    }

    @Test
    public void lowBalanceOffersRechargeOnTheCurrentHost() {
        MainActivity main = launch("https://play.example/#/home");
        new BalanceScriptTask(main, 0).invoke();
        shadowOf(main.binding.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"0\"");
        assertFalse(main.sliderRunning);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.example/#/wallet/Recharge", lastUrl(main));
        assertFalse(dialog.isShowing());

        main.binding.webView.loadUrl("about:blank");
        main.showRechargeDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(AppConfig.baseUrl + "wallet/Recharge", lastUrl(main));
    }

    @Test
    public void panelsMoveScaleToggleAndFade() {
        MainActivity main = launch(null);
        idleFor(100);
        Rect deposit = new Rect();
        main.binding.relativeLayout8.getHitRect(deposit);
        assertTrue(main.binding.switchDepositAmounts.isShown() && deposit.height() > 0);
        for (View other : new View[] {main.binding.linearLayout1, main.binding.relativeLayout1, main.binding.extendedFab}) {
            Rect bounds = new Rect();
            other.getHitRect(bounds);
            assertFalse(Rect.intersects(deposit, bounds));
        }
        touch(main.binding.panelLayout2, MotionEvent.ACTION_DOWN, 100, 100);
        touch(main.binding.panelLayout2, MotionEvent.ACTION_MOVE, 160, 130);
        idleFor(100);
        assertEquals(60f, main.binding.panelLayout2.getX(), 0.5f);
        assertEquals(30f, main.binding.panelLayout2.getY(), 0.5f);

        for (View panel : new View[] {main.binding.settingsLayout, main.binding.itemLayout2, main.binding.mainFab}) {
            float x = panel.getX();
            touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
            touch(panel, MotionEvent.ACTION_MOVE, 130, 180);
            assertEquals(x + 30, panel.getX(), 0.5f);
        }
        touch(main.binding.mainFab, MotionEvent.ACTION_DOWN, 50, 50);
        touch(main.binding.mainFab, MotionEvent.ACTION_UP, 55, 53);
        assertEquals("Please activate your Access Key", ShadowToast.getTextOfLatestToast());

        View[][] zoom = {{main.binding.imageView8, main.binding.settingsLayout}, {main.binding.imageView9, main.binding.itemLayout2}};
        for (View[] pair : zoom) {
            touch(pair[0], MotionEvent.ACTION_DOWN, 0, 100);
            touch(pair[0], MotionEvent.ACTION_MOVE, 0, 350);
            assertEquals(1.5f, pair[1].getScaleX(), 0.001f);
            touch(pair[0], MotionEvent.ACTION_MOVE, 0, 2000);
            assertEquals(2f, pair[1].getScaleY(), 0.001f);
        }

        main.binding.switchDepositAmounts.setChecked(false);
        assertEquals(View.GONE, main.binding.linearLayout14.getVisibility());
        assertEquals(View.VISIBLE, main.binding.linearLayout15.getVisibility());
        main.binding.switchDepositAmounts.setChecked(true);
        assertEquals(View.VISIBLE, main.binding.linearLayout14.getVisibility());
        assertEquals(View.GONE, main.binding.linearLayout15.getVisibility());

        idleFor(3000);
        assertEquals("Open a game to start predictions", main.binding.textView1.getText().toString());
        new TaskRunnable("Server notice", main, 12).run();
        assertEquals(1, main.binding.linearLayout17.getChildCount());
        idleFor(5000);
        assertEquals(0, main.binding.linearLayout17.getChildCount());
    }

    @Test
    public void registerLinkShowsTheDialogPlaysTheAlertAndOpensThePage() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MainActivity main = launch(null);
        String register = "https://play.example/#/register?invitationCode=7";
        new BalanceScriptTask(main, register, 4).invoke();
        idleFor(10);
        assertEquals(register, main.sharedPreferences.getString("register_url", null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(main.binding.webView).getLastEvaluatedJavascript().contains("userNumber"));
        assertEquals(Integer.valueOf(R.raw.register_alert), MediaPlayerHolder.activeSource);
        assertTrue(MediaPlayerHolder.activePlayer.isPlaying());
        idleFor(500);
        assertNull(MediaPlayerHolder.activePlayer);

        dialog.findViewById(R.id.btnRegisterLater).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(register.equals(lastUrl(main)));
        new BalanceScriptTask(main, register, 4).invoke();
        idleFor(10);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRegisterNow).performClick();
        assertEquals(register, lastUrl(main));
    }

    static void loadPage(MainActivity main, String url) {
        shadowOf(main.binding.webView).performSuccessfulPageLoadClientCallbacks();
        main.binding.webView.loadUrl(url);
        idleFor(10);
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void collectControls(View view, Set<Integer> types) {
        if (shadowOf(view).getOnClickListener() instanceof ControlClickListener) {
            types.add(((ControlClickListener) shadowOf(view).getOnClickListener()).type);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectControls(((ViewGroup) view).getChildAt(i), types);
            }
        }
    }
}
