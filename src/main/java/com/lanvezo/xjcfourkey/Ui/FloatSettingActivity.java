/*
 * Lets the user tune the floating mouse overlay: its movement mode, transparency, size, vibration
 * and auto-hide delay. Each control writes its value through DataUtil. It then either asks MyApp
 * to refresh the float with updaMouse, or hides and re-shows the float so it is rebuilt with the
 * new settings. onCreate wires the controls only when YYPerUtils.hasOp() is true; otherwise it
 * calls openOp and closes the screen. onResume copies the stored values back into the controls
 * each time the screen returns to the front.
 */
package com.lanvezo.xjcfourkey.Ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.EditDialogUtil;
import com.lanvezo.xjcfourkey.Util.MathUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class FloatSettingActivity extends BaseActivity implements View.OnClickListener {


    TitleBarView mIdTitleBar;
    RadioButton mModeMove, mModeStop, mModeSide;
    SeekBar mIdSeekbarAlpha, mIdSeekbarWidth;
    MyNameDetailView mIdVibraryLayout;
    MyNameDetailView mIdHideTimeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);
        initView();
        init();
        if (YYPerUtils.hasOp()) {
            // When the float is normally hidden, it is shown only while this screen is open.
            // onBackClick and onDestroy hide it again under the same condition.
            if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
            // setSeekBar runs in onCreate, so its listeners are already attached when onResume
            // sets the progress values.
            setSeekBar();
        } else {
            YYPerUtils.openOp();
            finish();
        }

    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Uses the same condition as onCreate, so a float that was shown only for this
                // screen is hidden before leaving.
                if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
                    MyApp.getInstance().showFloat(false);
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                DataUtil.setMouseVibrary(MyApp.getContext(), checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {


            @Override
            public void onChecked(boolean checked) {

            }

            @Override
            public void onItemClick(View v) {
                // The dialog is prefilled with the current delay. The callback parses the typed
                // text with MathUtils.parseInt, stores it, and then rebuilds the title from the
                // stored value rather than from the text.
                EditDialogUtil.getInstance().edit(FloatSettingActivity.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", DataUtil.getMouseDelayTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String key) {
                        DataUtil.setMouseDelayTime(MyApp.getContext(), MathUtils.parseInt(key));
                        mIdHideTimeLayout.setTitle("延时消失时间：" + DataUtil.getMouseDelayTime(MyApp.getContext()) + "毫秒");
                    }
                }, false);

                MyApp.getInstance().updaMouse();
            }
        });


        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, including the setProgress calls in onResume, because
                // fromUser is not checked.
                DataUtil.setMouseAlpah(MyApp.getContext(), progress);

                MyApp.getInstance().updaMouse();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setMouseSize(MyApp.getContext(), progress);
                // Size is applied by hiding and re-showing the float instead of calling updaMouse,
                // so the overlay is recreated on each progress step.
                MyApp.getInstance().showFloat(false);
                MyApp.getInstance().showFloat(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        int mouseModel = DataUtil.getMouseModel(MyApp.getContext());
        // Stored models 0, 1 and 2 select move, stop and side; any other value leaves all three
        // buttons as they are.
        switch (mouseModel) {
            case 0:
                mModeMove.setChecked(true);
                break;
            case 1:
                mModeStop.setChecked(true);
                break;
            case 2:
                mModeSide.setChecked(true);
                break;
        }
        // When a stored value differs from the bar's current position, these setProgress calls
        // fire the listeners from setSeekBar, which write the same value back and refresh the
        // float.
        mIdSeekbarAlpha.setProgress(DataUtil.getMouseAlpah(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getMouseSize(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getMouseVibrary(MyApp.getContext()));
        mIdHideTimeLayout.setTitle("延时消失时间：" + DataUtil.getMouseDelayTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The system back key does not pass onBackClick: a float that this screen showed itself
        // is hidden here however the screen closes.
        if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
            MyApp.getInstance().showFloat(false);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mModeMove = findViewById(R.id.mode_move);
        mModeStop = findViewById(R.id.mode_stop);
        mModeSide = findViewById(R.id.mode_side);
        mIdSeekbarAlpha = findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = findViewById(R.id.id_seekbar_width);
        mIdVibraryLayout = findViewById(R.id.id_vibrary_layout);
        mIdHideTimeLayout = findViewById(R.id.id_hide_time_layout);

        mModeMove.setOnClickListener(this);
        mModeStop.setOnClickListener(this);
        mModeSide.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The mapping is move 0, stop 1 and side 2, the same order onResume reads back.
        switch (v.getId()) {
            case R.id.mode_move:
                DataUtil.setMouseModel(MyApp.getContext(), 0);
                break;
            case R.id.mode_side:
                DataUtil.setMouseModel(MyApp.getContext(), 2);
                break;
            case R.id.mode_stop:
                DataUtil.setMouseModel(MyApp.getContext(), 1);
                break;
        }
        // Hiding and then showing the float makes it pick up the new mode.
        MyApp.getInstance().showFloat(false);
        MyApp.getInstance().showFloat(true);
    }
}
