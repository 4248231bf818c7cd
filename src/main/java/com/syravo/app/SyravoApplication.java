package com.syravo.app;

import android.app.Application;

import androidx.work.Configuration;

/** Initializes WorkManager on first use, so NotificationWorker can be enqueued from any start. */
public class SyravoApplication extends Application implements Configuration.Provider {
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
