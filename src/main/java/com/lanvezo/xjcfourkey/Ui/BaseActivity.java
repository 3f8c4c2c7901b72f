package com.lanvezo.xjcfourkey.Ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvezo.xjcfourkey.AD.MyApp;

/**
 * Base of the app's screens: each one is handed to MyApp, so that exit() finishes it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
