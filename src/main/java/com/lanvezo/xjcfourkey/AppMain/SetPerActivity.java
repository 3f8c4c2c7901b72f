/*
 * Shows four permission rows: the op check, app usage access, this app's accessibility service and
 * the background-op check. Each row's switch reflects whether that permission is granted. A tap on
 * a row or its switch goes through OpenListener to the matching settings page, where the user
 * changes the grant outside the app. onResume therefore reads all four states again whenever the
 * screen comes back.
 */
package com.lanvezo.xjcfourkey.AppMain;

import android.os.Bundle;
import android.view.View;

import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.Action.DoActionUtils;
import com.lanvezo.xjcfourkey.As.ActionAsSDK;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * One row per permission that MainActivity checks, showing whether it is on; a tap opens its
 * setting.
 */
public class SetPerActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    MyNameDetailView mIdPerOp;
    MyNameDetailView mIdPerUse;
    MyNameDetailView mIdPerAs;
    MyNameDetailView mIdPerBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_per);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPerOp = findViewById(R.id.id_per_op);
        mIdPerUse = findViewById(R.id.id_per_use);
        mIdPerAs = findViewById(R.id.id_per_as);
        mIdPerBg = findViewById(R.id.id_per_bg);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // The listener only opens the settings page and leaves the switch alone; the switch is set
        // from the real state on resume.
        mIdPerOp.setOnItemClickListener(new OpenListener() {
            @Override
            void open() {
                YYPerUtils.openOp();
            }
        });
        mIdPerUse.setOnItemClickListener(new OpenListener() {
            @Override
            void open() {
                YYPerUtils.openAPPUse(MyApp.getContext());
            }
        });
        mIdPerAs.setOnItemClickListener(new OpenListener() {
            @Override
            void open() {
                // openAs adds FLAG_ACTIVITY_NEW_TASK, which starting a page from the application
                // context needs.
                ActionAsSDK.getInstance().openAs(MyApp.getContext());
            }
        });
        mIdPerBg.setOnItemClickListener(new OpenListener() {
            @Override
            void open() {
                DoActionUtils.getInstance().gotoSelfSetting(MyApp.getContext());
            }
        });
    }

    /**
     * This runs on first show and again on each return from a settings page, so the switches
     * follow whatever the user changed there.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIdPerOp.setChecked(YYPerUtils.hasOp());
        mIdPerUse.setChecked(YYPerUtils.hasAPPUse(MyApp.getContext()));
        mIdPerAs.setChecked(ActionAsSDK.checkAs());
        mIdPerBg.setChecked(YYPerUtils.hasBgOp());
    }

    /**
     * A tap on the row or on its switch opens the setting; the state is read again on resume.
     */
    private abstract static class OpenListener implements MyNameDetailView.onItemClickListener {
        /**
         * Subclasses supply only the page to open; both the row tap and the switch toggle lead to
         * it.
         */
        abstract void open();

        @Override
        public void onChecked(boolean checked) {
            open();
        }

        @Override
        public void onItemClick(View v) {
            open();
        }
    }
}
