/*
 * Shows the text that OCRSDK's capture flows leave in DataUtil.ocrResult in an editable field; the
 * title bar's back button closes the screen and its menu copies the text to the clipboard.
 */
package com.lanvezo.xjcfourkey.OCR;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ResultActivity extends BaseActivity {

    private static final String TAG = "ResultActivity";
    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Must run before setTitle() and setText(), which use the views it finds.
        initView();
        setTitle();
        // String concatenation shows "null" if no result was ever stored.
        mIdResult.setText("" + DataUtil.ocrResult);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                //复制到粘贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's current, trimmed text, so any edits the user made are
                // included.
                cm.setText(mIdResult.getText().toString().trim());
                ToastUtil.success("已复制到剪切板！");

            }

            // Title clicks do nothing.
            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    /**
     * Binds the views from activity_result; all three ids must exist in that layout.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
    }

}
