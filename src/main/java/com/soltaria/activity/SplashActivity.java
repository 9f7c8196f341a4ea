/*
 * Shows a splash layout, then on a background thread waits two seconds, opens the database through
 * AppObject.dataHelper, starts MainActivity and finishes itself.
 */
package com.soltaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;

import com.soltaria.AppObject;
import com.soltaria.R;

import java.io.IOException;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
// Start new Thread for showing Splash Screen for Finite Period of Time.
            Thread openingScreen = new Thread(() -> {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // Runs off the main thread, so database setup does not block the splash
                    // screen; failures are only printed and MainActivity is still started.
                    AppObject.dataHelper.open();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // this refers to the activity because a lambda does not create its own this.
                Intent i = new Intent(this,
                        MainActivity.class);
                startActivity(i);
                finish();
            });
        openingScreen.start();

    }

}
