package com.lanvezo.xjcfourkey.Ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvezo.xjcfourkey.AD.MyApp;

/**
 * Base of the app's screens: MyApp holds each one while it lives, so that exit() finishes it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so MyApp holds the screen from creation until onDestroy
        // removes it.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
