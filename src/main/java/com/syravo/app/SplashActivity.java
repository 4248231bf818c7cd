package com.syravo.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/** The launcher: schedules the notification fetch and opens the main screen with its target_url. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PeriodicWorkRequest fetch = new PeriodicWorkRequest.Builder(NotificationWorker.class, 12, TimeUnit.HOURS).build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("notifications", ExistingPeriodicWorkPolicy.KEEP, fetch);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("target_url", getIntent().getStringExtra("target_url"));
        startActivity(intent);
        finish();
    }
}
