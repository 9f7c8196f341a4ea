/*
 * Keeps app-wide state in static fields that onCreate fills once: the database helper, the
 * resources and a private preferences file with its editor. Other classes read these statics
 * directly, so they are null until the application object has been created. The remaining statics
 * are mutable selections shared between screens, with starting values.
 */
package com.soltaria;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import com.soltaria.database.DataHelper;

public class AppObject extends Application {

    public static DataHelper dataHelper;
    public static Resources resources;
    public static SharedPreferences sharedPreference;
    public static SharedPreferences.Editor editor;

    public static int checkedGroupBtn = 0;
    public static int checkedGroupBtnForMultiParous = 1;
    public static double value_x = 23;
    public static double value_y = 0;
    public static int selected_week = 23;
    public static int selected_day = 0;



    @Override
    public void onCreate() {
        super.onCreate();
        dataHelper = new DataHelper(this);
        resources = getResources();
        sharedPreference = getSharedPreferences("SettingsFile", MODE_PRIVATE);
        editor = sharedPreference.edit();
    }

    /**
     * Converts a dp size to pixels with the current display density; resources must already be set
     * by onCreate.
     */
    public static float GetDpValue(float val) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, resources.getDisplayMetrics());
    }

}
