/*
 * Robolectric tests that launch MainActivity against the inherited local server and check how each
 * kind of server reply reaches the app. They cover the licence check that gates actions, the links
 * that set the home domain and the video and Telegram targets, the mirror used after a failed home
 * page, and the retry dialog when the server is down. They also cover numbers, deposits and socket
 * messages. Each test sets what the server will answer, launches, then polls with waitFor or
 * advances time with idleFor before asserting, since replies arrive asynchronously.
 * ResponseHandler is also fed hand-made replies to pin down which bodies are shown and which are
 * ignored.
 */
package com.syravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest extends AppTestSupport {

    @Test
    public void accessKeyIsRefusedByTheLicenceCheckAndGatesTheActions() throws Exception {
        MainActivity main = launch(null);
        main.binding.button9.performClick();
        // With the field empty the click is refused at once with a toast and no check starts, so
        // verifyingAccess stays false.
        assertEquals("Please enter an Access Key", ShadowToast.getTextOfLatestToast());
        assertFalse(main.verifyingAccess);

        ((TextView) main.findViewById(R.id.access_key_input)).setText("  SYR-1234  ");
        main.binding.button9.performClick();
        // verifyingAccess is set as soon as the check goes out and cleared when its reply is
        // handled; waitFor polls until then, and the server's refusal ends in the invalid-key
        // toast.
        assertTrue(main.verifyingAccess);
        assertEquals("Validating key...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !main.verifyingAccess);
        assertEquals("Invalid or expired Access Key", ShadowToast.getTextOfLatestToast());

        AtomicInteger runs = new AtomicInteger();
        // Without a granted key checkAccess never runs the action it is given, so the counter
        // stays at zero and cardTen is left visible.
        main.checkAccess(() -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(0, runs.get());
        assertEquals(View.VISIBLE, main.binding.cardTen.getVisibility());
    }

    @Test
    public void linksFromTheServerFeedDomainVideosAndTelegram() throws Exception {
        server.links = new JSONObject().put("domain", "https://play.example").put("telegram", "https://t.me/syravo")
                .put("video_link", "https://video.example/a").put("video_link_2", "https://video.example/b")
                .put("referral_code", "R7");
        MainActivity main = launch(null);
        waitFor(() -> "https://play.example/#/".equals(lastUrl(main)));
        assertEquals("https://play.example/#/", AppConfig.baseUrl);
        assertEquals("Domain updated from server", ShadowToast.getTextOfLatestToast());
        // The referral code from the links reply is kept in the activity's shared preferences
        // under referral_code.
        assertEquals("R7", main.sharedPreferences.getString("referral_code", null));

        // button6 and button7 open video_link and video_link_2, and imageView5 opens the telegram
        // link as an ACTION_VIEW intent; getNextStartedActivity takes each intent off
        // Robolectric's queue in order.
        main.binding.button6.performClick();
        assertEquals("https://video.example/a", shadowOf(main).getNextStartedActivity().getDataString());
        main.binding.button7.performClick();
        assertEquals("https://video.example/b", shadowOf(main).getNextStartedActivity().getDataString());
        main.binding.imageView5.performClick();
        Intent telegram = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/syravo", telegram.getDataString());

        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // for an intent nothing resolves, as these links are in the test environment; the app then
        // shows Invalid Video Link for both video buttons.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (View video : new View[] {main.binding.button6, main.binding.button7}) {
            // Resetting the toasts on each pass makes sure the asserted toast comes from this
            // click and not from the one before.
            ShadowToast.reset();
            video.performClick();
            assertEquals("Invalid Video Link", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void coldStartWithTheSavedDomainKeepsItsTargetPage() throws Exception {
        // The saved domain equals the one the server sends, so the links reply gives no reason to
        // reload and the deep link passed to launch must stay on screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
                .putString("domain", "https://play.example").apply();
        server.links = new JSONObject().put("domain", "https://play.example");
        MainActivity main = launch("https://play.example/#/promo/77");
        // button6 gaining a click listener is taken as the sign that the links reply has been
        // handled; the extra 100 ms gives any late load the chance to replace the page before the
        // asserts.
        waitFor(() -> main.binding.button6.hasOnClickListeners());
        idleFor(100);
        // baseUrl still takes the domain with "/#/" even though the page kept on screen is
        // /#/promo/77.
        assertEquals("https://play.example/#/", AppConfig.baseUrl);
        assertEquals("https://play.example/#/promo/77", lastUrl(main));
    }

    @Test
    public void mirrorReplacesTheHomePageThatFailed() throws Exception {
        // Only a mirror is configured, so no domain replaces the home page the test loads below.
        server.links = new JSONObject().put("mirror", "https://mirror.example/#/");
        MainActivity main = launch(null);
        waitFor(() -> main.binding.button6.hasOnClickListeners());
        MainScreenTest.loadPage(main, "http://localhost/#/");
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, reported for the home page URL itself,
        // which is the case the mirror switch reacts to.
        shadowOf(main.binding.webView).getWebViewClient().onReceivedError(main.binding.webView, -2, "down", "http://localhost/#/");
        idleFor(10);
        // The progress bar appears within 10 ms of the error and is gone again by about 1.5 s,
        // when the mirror has been loaded and the toast shown.
        assertEquals(View.VISIBLE, main.binding.progressBar2.getVisibility());
        idleFor(1500);
        assertEquals(View.GONE, main.binding.progressBar2.getVisibility());
        assertEquals("https://mirror.example/#/", lastUrl(main));
        assertEquals("Switched to Faster Mirror", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsRetryAndExit() throws Exception {
        // Stopping the server before launch makes the links request fail, which the app answers
        // with the Connection Error dialog.
        server.stop();
        MainActivity main = launch(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection Error", shadowOf(dialog).getTitle().toString());

        startServer();
        // The links are set after the restart and before Retry is clicked, so the retried request
        // gets back.example and the app loads it with "/#/" appended.
        server.links = new JSONObject().put("domain", "https://back.example");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "https://back.example/#/".equals(lastUrl(main)));
        // The same dialog's negative button exits: the activity is finishing after the click.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void numbersDepositsAndSocketMessagesReachTheApp() throws Exception {
        server.addNumber("9876543210");
        server.addNumber("9123456780");
        MainActivity main = launch(null);
        // Both listed numbers reach processedIds, and exactly one socket to the server is open
        // before deposits are tested.
        waitFor(() -> main.processedIds.size() == 2 && server.openSockets() == 1);
        assertTrue(main.processedIds.contains("9876543210"));

        main.reportDeposit("u42", "500");
        waitFor(() -> main.binding.linearLayout17.getChildCount() == 1);
        assertEquals("Deposit of 500 logged for u42", ((TextView) main.binding.linearLayout17.getChildAt(0)).getText().toString());
        // The same uid and amount posted a second time outside the app get the server's duplicate
        // reply; handed to a deposit handler it adds no row, and the server still holds a single
        // deposit.
        Response duplicate = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/deposit")
                .post(new FormBody.Builder().add("uid", "u42").add("amount", "500").build()).build()).execute();
        // As these tests use them, kind 1 makes a ResponseHandler treat the body as a deposit
        // reply and kind 0 as a numbers reply; null is passed for the call throughout.
        new ResponseHandler(main, 1).onResponse(null, duplicate);
        idleFor(10);
        assertEquals(1, main.binding.linearLayout17.getChildCount());
        assertEquals(1, server.deposits().size());

        // A socket message becomes a notification whose id is the message's id and whose title is
        // its title.
        server.send(new JSONObject().put("id", 7).put("title", "Round alert").put("message", "Next round starts"));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(7) != null);
        assertEquals("Round alert", shadowOf(shadowOf(notifications).getNotification(7)).getContentTitle().toString());

        // A socket error reconnects five seconds later
        new ResponseHandler(main, 0).reportSocketError(new OkHttpClient().newWebSocket(
                new Request.Builder().url(server.url() + "/none").build(), new okhttp3.WebSocketListener() { }), new IOException("reset"));
        // The socket passed in is a fresh one to /none, not the app's own, so the app's first
        // socket stays open and the reconnect brings the count to two.
        idleFor(5000);
        waitFor(() -> server.openSockets() == 2);
    }

    @Test
    public void replyRulesOfTheNumbersAndDepositCalls() throws Exception {
        MainActivity main = launch(null);
        waitFor(() -> server.openSockets() == 1);
        ResponseHandler numbers = new ResponseHandler(main, 0);
        // Only the phones array adds ids, here "1" and "2"; an object without phones and text that
        // is not JSON add nothing and do not throw. The server was given no numbers, so the count
        // is exactly two.
        numbers.onResponse(null, reply("{\"phones\":[\"1\",\"2\"]}"));
        numbers.onResponse(null, reply("{}"));
        numbers.onResponse(null, reply("not json"));
        assertEquals(2, main.processedIds.size());

        ResponseHandler deposit = new ResponseHandler(main, 1);
        // None of these bodies adds a row: empty, status false, status missing, empty message, the
        // duplicate notice, the ignored notice, and text that is not JSON.
        String[] hidden = {"", "{\"status\":false,\"message\":\"Logged\"}", "{\"message\":\"Logged\"}",
            "{\"status\":true,\"message\":\"\"}", "{\"status\":true,\"message\":\"Deposit recently logged, ignored duplicate\"}",
            "{\"status\":true,\"message\":\"Request ignored\"}", "oops"};
        for (String body : hidden) {
            deposit.onResponse(null, reply(body));
        }
        idleFor(10);
        assertEquals(0, main.binding.linearLayout17.getChildCount());
        // Only status true with an ordinary message adds a row to linearLayout17.
        deposit.onResponse(null, reply("{\"status\":true,\"message\":\"Logged\"}"));
        idleFor(10);
        assertEquals(1, main.binding.linearLayout17.getChildCount());
    }

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build(), so
     * reply fills them with a 200 to the server's address and a JSON body.
     */
    private Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url(server.url()).build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
