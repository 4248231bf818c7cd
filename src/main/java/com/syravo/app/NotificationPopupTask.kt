/*
 * Runs one of two UI jobs, chosen by mode, for a MainActivity. Mode 0 shows an image banner dialog
 * built from a JSONObject payload and records in the SharedPreferences passed as extra that the
 * banner was shown. Any other mode posts a system notification that uses payload as its title and
 * extra as its text. payload and extra are cast to the type their mode expects, so a caller must
 * match them or run throws ClassCastException. The task inflates views and shows a dialog, which
 * Android allows only on the main thread.
 */
package com.syravo.app

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import compat.NotificationHelper
import org.json.JSONObject

class NotificationPopupTask(
    val activity: MainActivity,
    val payload: Any,
    val extra: Any,
    val notificationId: Int,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val obj = payload as JSONObject

                // The layout is inflated with no parent, and the dialog supplies the container
                // once setView attaches it.
                val bannerView = activity.layoutInflater.inflate(R.layout.layout_splash_banner, null)
                val imageView = bannerView.findViewById<ImageView>(R.id.ivPopupImage)
                val closeBtn = bannerView.findViewById<View>(R.id.ivCloseBtn)

                val imageUrl = obj.optString("large_image", "")

                // With no large_image the dialog is never shown, but the shown flag below is still
                // written.
                if (imageUrl.isNotEmpty()) {
                    val dialog = AlertDialog.Builder(activity).setView(bannerView).create()

                    // A transparent window background leaves only the banner layout visible,
                    // without the default dialog frame.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                    Glide.with(activity).load(imageUrl).into(imageView)

                    closeBtn.setOnClickListener {
                        dialog.dismiss()
                    }

                    imageView.setOnClickListener {
                        // The dialog is dismissed before any navigation, so it does not outlive
                        // the activity that finish() closes below.
                        dialog.dismiss()
                        val actionName = obj.optString("action", "url")

                        // The action defaults to "url". Only "play_data" goes to the bridge, and
                        // every other value opens SplashActivity with action_data as target_url.
                        if (actionName == "play_data") {
                            val playData = obj.optString("action_data", "")

                            val bridge = activity.ag_bridge
                            requireNotNull(bridge)
                            bridge.triggerPlay(playData)

                            return@setOnClickListener
                        }

                        val actionData = obj.optString("action_data", "")

                        try {
                            val splashIntent = Intent(activity, SplashActivity::class.java)
                            splashIntent.putExtra("target_url", actionData)
                            activity.startActivity(splashIntent)
                            // MainActivity finishes after starting SplashActivity, so going back
                            // does not return to it.
                            activity.finish()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    dialog.show()
                }

                // Remember that this banner was shown
                val sharedPreferences = extra as SharedPreferences
                // The key is per notification, so id 7 writes "banner_shown_7". apply() stores the
                // value asynchronously.
                sharedPreferences.edit().putBoolean("banner_shown_$notificationId", true).apply()
            }

            else -> {
                // This branch builds a plain auto-cancelling notification with a stock info icon.
                val helper = NotificationHelper.newNotificationBuilder(activity)

                helper.setContentTitle(payload as String)
                helper.setContentText(extra as String)
                helper.setSmallIcon(android.R.drawable.ic_dialog_info)
                helper.setAutoCancel(true)
                val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Notification channels exist from API 26 on
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Android creates a channel only once per id, and later calls with the same id
                    // keep the existing channel.
                    NotificationHelper.prepareChannel()

                    notificationManager.createNotificationChannel(NotificationHelper.createMainChannel())
                }

                // Posting again with the same notificationId replaces the earlier notification
                // instead of adding a new one.
                notificationManager.notify(notificationId, helper.build())
            }
        }
    }
}
