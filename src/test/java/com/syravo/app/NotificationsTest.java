/*
 * Drives the notification pieces end to end under Robolectric: NotificationWorker builds alarms
 * from a pool of NotificationData, NotificationReceiver posts or drops each broadcast by its
 * enabled flag and the throttle in canSendNow, and MainActivity shows banners and saved popups
 * whose clicks go through ClickHandler. All tests share the "notif_prefs" store, where the worker
 * saves the pool and the gap and the receiver keeps its counters. The helpers launch, waitFor,
 * idleFor, server and lastUrl are inherited from AppTestSupport. The helpers receive and data
 * below build the broadcasts and the entries.
 */
package com.syravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestSupport {
    /**
     * Robolectric's application, used for the broadcasts, the alarm lookup and the preferences, so
     * all of them see the same shadows.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its shadow holds every posted notification by id, which is how the receiver test reads back
     * what was shown or dropped.
     */
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void workerSchedulesAlarmsFromThePoolAndSavesIt() throws Exception {
        // The worker is built by hand with a random id, empty input and single-thread executors,
        // so scheduleNotifications and startWork can be called directly without WorkManager.
        NotificationWorker worker = new NotificationWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(), null, null));
        // Only the first entry is both enabled and not a popup: id 2 is switched off and id 3 has
        // popup set to 1, so neither of them may be scheduled.
        List<NotificationData> pool = Arrays.asList(data(1, "1", 0, null), data(2, "off", 0, null), data(3, "1", 1, null));
        // Asks for three alarms per day with a 45-minute gap, drawn from this pool.
        worker.scheduleNotifications(pool, 3, 45);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // There are three alarms although only one entry qualifies: the worker fills the count by
        // reusing id 1, as the loop below checks.
        assertEquals(3, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, new Gson().fromJson(intent.getStringExtra("notif_data"), NotificationData.class).getId().intValue());
            // Each trigger lies no more than one day ahead of now.
            assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 24 * 3600 * 1000L);
        }
        // The gap and the whole pool, including the two entries that got no alarm, are saved for
        // later reads.
        SharedPreferences prefs = context.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE);
        assertEquals(45, prefs.getInt("min_gap_minutes", 0));
        assertEquals(3, new Gson().fromJson(prefs.getString("saved_notifs", null), NotificationData[].class).length);

        // A pool holding only a popup entry leaves the alarm count at three, while the saved list
        // is replaced by the one-entry pool.
        worker.scheduleNotifications(Collections.singletonList(data(3, "1", 1, null)), 3, 45);
        assertEquals(3, alarms.getScheduledAlarms().size());
        assertEquals(1, new Gson().fromJson(prefs.getString("saved_notifs", null), NotificationData[].class).length);

        // The hidden address can't be reached here: the fetch fails
        assertTrue(worker.startWork().get(60, TimeUnit.SECONDS) instanceof ListenableWorker.Result.Failure);
    }

    @Test
    public void receiverPostsWithImagesAndSkipsDisabledOrThrottled() throws Exception {
        // The entry below uses the same URL for both image fields, so two responses are queued,
        // one for each download.
        MockWebServer images = new MockWebServer();
        byte[] png;
        try (InputStream in = context.getResources().openRawResource(R.mipmap.ic_launcher)) {
            png = in.readAllBytes();
        }
        for (int i = 0; i < 2; i++) {
            images.enqueue(new MockResponse().setBody(new Buffer().write(png)).setHeader("Content-Type", "image/png"));
        }
        images.start();
        NotificationData withImages = data(5, "1", 0, images.url("/icon.png").toString());
        // Not forced, and nothing has been sent yet in this test, so it is posted.
        receive(withImages, false);
        // The notification may appear only after the images are fetched, so the test waits for id
        // 5 instead of checking at once.
        waitFor(() -> shadowOf(notifications).getNotification(5) != null);
        Notification posted = shadowOf(notifications).getNotification(5);
        assertEquals("Title 5", shadowOf(posted).getContentTitle().toString());
        assertNotNull(posted.getLargeIcon());
        // EXTRA_PICTURE is where Android's big-picture style keeps its bitmap, so this shows the
        // second download was used.
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("dummy_notifs", posted.getChannelId());
        images.shutdown();

        // Forced but with status "0": a disabled entry is dropped even when the throttle is
        // bypassed.
        receive(data(6, "0", 0, null), true);
        // Enabled and not forced, but it arrives right after id 5, so the throttle drops it.
        receive(data(7, "1", 0, null), false);
        // Forced and enabled, so it is posted despite the throttle; waiting for it also means ids
        // 6 and 7 were handled before the checks below.
        receive(data(8, "1", 0, null), true);
        waitFor(() -> shadowOf(notifications).getNotification(8) != null);
        assertNull(shadowOf(notifications).getNotification(6));
        assertNull(shadowOf(notifications).getNotification(7));
    }

    @Test
    public void canSendNowKeepsTheGapAndTheDailyLimit() {
        SharedPreferences prefs = context.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE);
        // A limit of two sends per day and at least thirty minutes between sends.
        prefs.edit().putInt("global_daily_limit", 2).putInt("min_gap_minutes", 30).apply();
        // The first call passes and records the send, so the second call, made at once, fails on
        // the gap.
        assertTrue(NotificationReceiver.canSendNow(context));
        assertFalse(NotificationReceiver.canSendNow(context));
        // Moving the last send 31 minutes back clears the gap, and this third call raises the
        // count to two.
        prefs.edit().putLong("last_notif_time", System.currentTimeMillis() - 31 * 60000L).apply();
        assertTrue(NotificationReceiver.canSendNow(context));
        // With the gap cleared again, the daily limit of two still refuses, and the refused call
        // leaves the count unchanged.
        prefs.edit().putLong("last_notif_time", 0L).apply();
        assertFalse(NotificationReceiver.canSendNow(context));
        assertEquals(2, prefs.getInt("today_notif_count", 0));
        // A stored date other than today resets the counter, so the call passes and the count
        // restarts at one.
        prefs.edit().putString("last_notif_date", "2000-01-01").apply();
        assertTrue(NotificationReceiver.canSendNow(context));
        assertEquals(1, prefs.getInt("today_notif_count", 0));

        // isEnabled treats a null or unrecognised status as on, and "0" or "off" in any case as
        // off.
        assertTrue(data(1, null, 0, null).isEnabled());
        assertTrue(data(1, "yes", 0, null).isEnabled());
        assertFalse(data(1, "OFF", 0, null).isEnabled());
        assertFalse(data(1, "0", 0, null).isEnabled());
    }

    @Test
    public void bannerShowsOncePerIdAndActsOnItsClick() throws Exception {
        // A banner with id 3 whose image click runs the "play_data" action on action_data.
        JSONObject banner = new JSONObject().put("id", 3).put("large_image", "http://127.0.0.1:1/banner.png")
                .put("action", "play_data").put("action_data", "https://play.example/#/game/7");
        server.links = new JSONObject().put("banner", banner);
        // The launched activity reads server.links and, once the banner is shown, sets
        // "banner_shown_3".
        MainActivity main = launch(null);
        waitFor(() -> main.sharedPreferences.getBoolean("banner_shown_3", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clicking the image closes the dialog and loads action_data in the main activity itself.
        dialog.findViewById(R.id.ivPopupImage).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.example/#/game/7", lastUrl(main));

        // Feeding the same links again shows nothing new, because "banner_shown_3" is already set,
        // so the latest dialog stays the old one.
        main.applyLinks(server.links);
        idleFor(10);
        assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog());

        banner.put("id", 4).put("action", "url");
        // Running NotificationPopupTask directly with id 4 and action "url" shows a dialog whose
        // close button only dismisses it.
        new NotificationPopupTask(main, banner, main.sharedPreferences, 4, 0).run();
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        closed.findViewById(R.id.ivCloseBtn).performClick();
        assertFalse(closed.isShowing());
        // A second run with the same id still yields a dialog.
        new NotificationPopupTask(main, banner, main.sharedPreferences, 4, 0).run();
        AlertDialog opened = ShadowAlertDialog.getLatestAlertDialog();
        // With action "url", the image click hands action_data to SplashActivity as "target_url"
        // and finishes the main activity.
        opened.findViewById(R.id.ivPopupImage).performClick();
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("https://play.example/#/game/7", splash.getStringExtra("target_url"));
        assertTrue(main.isFinishing());

        // No image: nothing to show, but the banner counts as shown
        new NotificationPopupTask(main, new JSONObject().put("id", 5), main.sharedPreferences, 5, 0).run();
        assertTrue(main.sharedPreferences.getBoolean("banner_shown_5", false));
        assertTrue(opened == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void savedPopupOpensInAppAndEachClickActionGoesItsWay() throws Exception {
        // A saved entry with popup set to 1, action "app" and a link, which the launched activity
        // shows as an in-app dialog titled with the entry's title.
        NotificationData popup = new NotificationData(9, "Bonus", "Deposit bonus today", null, null,
                "https://play.example/#/promo", "app", null, null, "1", 1);
        context.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE).edit()
                .putString("saved_notifs", new Gson().toJson(Arrays.asList(data(1, "1", 0, null), popup))).apply();
        MainActivity main = launch(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bonus", shadowOf(dialog).getTitle().toString());
        // The positive button opens the link through a newly started activity that carries it as
        // "target_url".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.example/#/promo", shadowOf(main).getNextStartedActivity().getStringExtra("target_url"));

        // register_link joins the stored domain and referral code into a register URL, as the next
        // assertion shows.
        main.sharedPreferences.edit().putString("domain", "https://play.example").putString("referral_code", "R7").apply();
        click(main, "register_link", "");
        assertEquals("https://play.example/#/register?invitationCode=R7", shadowOf(main).getNextStartedActivity().getStringExtra("target_url"));
        // Both telegram and browser open the given link with a plain ACTION_VIEW intent.
        for (String action : new String[] {"telegram", "browser"}) {
            click(main, action, "https://t.me/syravo");
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://t.me/syravo", view.getDataString());
        }
        // Empty links for browser and app, and register_link once the domain is empty, start
        // nothing; the single null check below covers all three.
        click(main, "browser", "");
        click(main, "app", "");
        main.sharedPreferences.edit().putString("domain", "").apply();
        click(main, "register_link", "");
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, "telegram", "tg://nowhere");
        assertEquals("Invalid link provided.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs ClickHandler on a fresh dialog that is never shown, with the given action and link; the
     * view passed to onClick is null.
     */
    private static void click(MainActivity main, String action, String link) throws Exception {
        AlertDialog dialog = new AlertDialog.Builder(main).create();
        new ClickHandler(dialog, new JSONObject().put("click_action", action).put("link", link), main).onClick(null);
    }

    /**
     * Sends the entry as JSON in "notif_data" with the force flag, then idles so the receiver runs
     * before the test checks the results.
     */
    private void receive(NotificationData data, boolean force) {
        context.sendBroadcast(new Intent(context, NotificationReceiver.class)
                .putExtra("notif_data", new Gson().toJson(data)).putExtra("force", force));
        idleFor(10);
    }

    /**
     * Title and text follow the id, the image fills both image fields, there is no link, and the
     * action is "app".
     */
    private static NotificationData data(int id, String status, int popup, String image) {
        return new NotificationData(id, "Title " + id, "Text " + id, image, image, null, "app", null, null, status, popup);
    }
}
