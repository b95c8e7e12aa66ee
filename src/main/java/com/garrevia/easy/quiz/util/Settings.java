/*
 * Wraps one private preferences file in typed getters and setters. Every setter writes with
 * apply(), so later reads see the new value at once while the disk write finishes in the
 * background.
 */
package com.garrevia.easy.quiz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the day of the daily quiz (a key from Utils.getPlainDate) and the
 * practice position reached.
 */
public class Settings {

    private static final String PREFS_NAME = "easy_quiz_settings";
    private static final String KEY_DATE = "date";
    private static final String KEY_POSITION = "position";

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * The context is kept only for hideNotification.
     */
    public Settings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Today's key until HomeFragment stores one.
     */
    public String getDate() {
        // The default is computed on every call, so with nothing stored the result follows the
        // current day rather than staying at the first day it was read.
        return preferences.getString(KEY_DATE, Utils.INSTANCE.getPlainDate());
    }

    public void setDate(String date) {
        preferences.edit().putString(KEY_DATE, date).apply();
    }

    public int getPosition() {
        return preferences.getInt(KEY_POSITION, 0);
    }

    public void setPosition(int position) {
        preferences.edit().putInt(KEY_POSITION, position).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public void hideNotification() {
        NotificationUtils.clearNotifications(context);
    }
}
