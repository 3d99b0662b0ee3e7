package com.garrorel.Diary.presentation;

import android.app.Application;

import com.garrorel.Diary.presentation.di.AppComponent;
import com.garrorel.Diary.presentation.di.AppModule;
import com.garrorel.Diary.presentation.di.DaggerAppComponent;

/**
 * Holds the application graph that every screen reaches through its activity.
 */
public class DiaryApplication extends Application {

    public static final String FEEDBACK_EMAIL = "developer@diary.example";
    public static final String TELEGRAM_CHAT = "diary_example_chat";
    public static final String POLICY_URL = "https://diary.example/privacy";
    public static final String BAND_URL = "https://diary.example/band";

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Stores the first launch time once; the feedback reminder counts from it.
        appComponent.firstLaunchWatcher().notifyAppLaunched().subscribe();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
