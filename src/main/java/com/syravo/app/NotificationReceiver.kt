/*
 * Receives a broadcast that carries a notification as JSON in the "notif_data" extra and parses it
 * into NotificationData. Disabled records are dropped. Unless the "force" extra is true, the
 * shared throttle in canSendNow must also pass. canSendNow both checks and records: a passing call
 * already counts as a send in "notif_prefs" before showNotification runs. showNotification picks
 * the tap target from click_action, builds the notification, and hands the final loading and
 * posting to NotificationLoader on an IO coroutine, keeping the broadcast alive with goAsync.
 */
package com.syravo.app

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import compat.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("NotifSystem", "NotificationReceiver: onReceive triggered")
        try {
            // Without the extra the broadcast is ignored, and no throttle counters change.
            val jsonString = intent.getStringExtra("notif_data") ?: run {
                Log.d("NotifSystem", "No notif_data in intent")
                return
            }
            val isForced = intent.getBooleanExtra("force", false)
            Log.d("NotifSystem", "Received JSON: $jsonString (Force: $isForced)")

            // Gson returns null for an empty string. Malformed JSON throws instead, and the catch
            // below logs it.
            val data = Gson().fromJson(jsonString, NotificationData::class.java)
            if (data == null) {
                Log.d("NotifSystem", "Failed to parse JSON into NotificationData")
                return
            }

            if (!data.isEnabled()) {
                Log.d("NotifSystem", "Notification ${data.id} is disabled, skipping")
                return
            }

            // Check Global Throttling
            if (!isForced && !canSendNow(context)) {
                Log.d("NotifSystem", "Global limit or gap reached, skipping notification ${data.id}")
                return
            }

            showNotification(context, data)
        } catch (e: Exception) {
            Log.e("NotifSystem", "Error in onReceive: ${e.message}")
        }
    }

    companion object {
        @JvmStatic
        fun canSendNow(context: Context): Boolean {
            val prefs = context.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE)
            val clickLimit = prefs.getInt("global_daily_limit", 5)
            val minGapMin = prefs.getInt("min_gap_minutes", 30)

            val now = System.currentTimeMillis()
            // On the first run lastTime is 0, so the gap is the whole epoch time and the check
            // passes.
            val lastTime = prefs.getLong("last_notif_time", 0L)
            val timeDiff = now - lastTime
            val timeDiffInMin = timeDiff / (1000 * 60)

            // 1. Min Gap Check
            if (timeDiff < minGapMin * 60000) {
                Log.d("NotifSystem", "Gap check failed: Only $timeDiffInMin mins passed, need $minGapMin")
                return false
            }

            // 2. Daily Limit Check
            val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val lastDate = prefs.getString("last_notif_date", "")
            var todayCount = prefs.getInt("today_notif_count", 0)

            // The count restarts whenever the stored day differs from today's, so yesterday's
            // count of 5 still allows a send today.
            if (todayDate != lastDate) {
                todayCount = 0
            }

            // With the default limit, a stored count of 5 blocks the send, while a count of 4
            // passes and is written back as 5.
            if (todayCount >= clickLimit) {
                Log.d("NotifSystem", "Daily limit reached: $todayCount/$clickLimit")
                return false
            }

            // Update Stats
            prefs.edit().apply {
                putLong("last_notif_time", now)
                putString("last_notif_date", todayDate)
                putInt("today_notif_count", todayCount + 1)
                apply()
            }

            return true
        }
    }

    fun showNotification(context: Context, data: NotificationData) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper.prepareChannel()
            notificationManager.createNotificationChannel(
                NotificationHelper.createReceiverChannel()
            )
        }

        // The "telegram" and "browser" actions both open the link with ACTION_VIEW and fall back
        // to MainActivity when there is no link.
        val intent: Intent = when (data.click_action) {
            "telegram" -> {
                if (!data.link.isNullOrEmpty()) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(data.link))
                } else {
                    Intent(context, MainActivity::class.java)
                }
            }
            "browser" -> {
                if (!data.link.isNullOrEmpty()) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(data.link))
                } else {
                    Intent(context, MainActivity::class.java)
                }
            }
            "register_link" -> {
                // The register link is built from "domain" and "referral_code" in "my_prefs". An
                // empty domain sends no target_url, while an empty code still yields a link with
                // an empty invitationCode.
                val prefs = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                val domain = prefs.getString("domain", "") ?: ""
                val code = prefs.getString("referral_code", "") ?: ""
                
                // Construct URL: domain + /#/register?invitationCode=code
                val targetUrl = if (domain.isNotEmpty()) {
                    "$domain/#/register?invitationCode=$code"
                } else ""
                
                Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK opens MainActivity in a fresh task, dropping any
                    // activities already open in it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (targetUrl.isNotEmpty()) putExtra("target_url", targetUrl)
                }
            }
            else -> {
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (!data.link.isNullOrEmpty()) putExtra("target_url", data.link)
                }
            }
        }

        // The request code is the notification id, or 0 when id is null. With FLAG_UPDATE_CURRENT,
        // records that share an id reuse one PendingIntent, and the latest intent's extras replace
        // the earlier ones.
        val pendingIntent = PendingIntent.getActivity(
            context,
            data.id ?: 0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(context, "dummy_notifs").apply {
            setSmallIcon(com.syravo.app.R.mipmap.ic_launcher)
            setContentTitle(data.title ?: "Game Update")
            setContentText(data.description ?: "New update available!")
            setAutoCancel(true)
            // The priority setting only matters on versions before API 26, where channels do not
            // exist.
            priority = NotificationCompat.PRIORITY_HIGH
            setContentIntent(pendingIntent)
        }

        // Keep the receiver alive until NotificationLoader has loaded the images and posted
        val pendingResult = goAsync()
        // The NotificationLoader instance is cast to the suspend block type that launch expects,
        // together with the builder, the manager and pendingResult. The cast is unchecked, so a
        // mismatch only fails at run time.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(
            block = NotificationLoader(data, context, notificationBuilder, notificationManager, pendingResult, null)
                as suspend CoroutineScope.() -> Unit
        )
    }

}
