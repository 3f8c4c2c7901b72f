/*
 * Full-screen splash screen. On a launch where the stored first-tip flag is set, it shows a
 * non-cancelable agreement dialog: accepting with the box checked clears the flag, calls
 * MyApp.init and moves on, and declining finishes the activity. On later launches it calls init
 * straight away. Both paths then load an ad through ADSDK and open MainActivity when the ad
 * callback fires, whatever its result.
 */
package com.lanvezo.xjcfourkey.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.WebViewActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.LayoutDialogUtil;

public class FirstActivity extends Activity {

    private static final String TAG = "FirstActivity";
    /**
     * Agreement dialog, kept in a field so a repeated showTip call dismisses the earlier one
     * before creating a new one.
     */
    private Dialog mDialog;
    /**
     * Shared by both link listeners; each click replaces it with a new WebViewActivity intent
     * carrying a title and a url.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, since Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showTip();
    }

    private void showTip() {
        // The flag stays true until the user accepts, when setFisrtTip(false) below clears it.
        if (DataUtil.getFisrtTip(this)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // Back presses and touches outside do not close it, so only the cancel and accept
            // buttons end it.
            mDialog.setCancelable(false);
            TextView id_content = mDialog.findViewById(R.id.id_content);
            TextView tv_server = mDialog.findViewById(R.id.tv_server);
            TextView tv_private = mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            final CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // The page address is built from ADSDK.HOST, and the title extra is passed
                    // along for WebViewActivity.
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Declining ends the splash without init or an ad, and since the flag is still
                    // set the dialog appears again on the next launch.
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting needs the checkbox ticked; otherwise a toast is shown and the
                    // dialog stays open.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The flag is cleared before init, so later launches take the else branch
                        // and skip the dialog.
                        DataUtil.setFisrtTip(FirstActivity.this, false);
                        MyApp.getInstance().init();
                        mDialog.dismiss();
                        showAD();

                    }
                }
            });
        } else {
            // This follows the same order as the accept path: init runs before the ad is loaded.
            MyApp.getInstance().init();
            //跳转
            showAD();
        }
    }


    private void showAD() {
        // The callback ignores success, so a failed ad still leads on to MainActivity.
        ADSDK.getInstance().freshAD(new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean success) {
                jumMain();
            }
        });
    }


    private void jumMain() {
        startActivity(new Intent(FirstActivity.this, MainActivity.class));
        // Finishing takes the splash off the back stack, so back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home fall through to return true, so the splash consumes them and does nothing;
        // every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 主页或返回键
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
