/*
 * Translates text between simplified Chinese and English. The source box starts with
 * DataUtil.ocrResult. mIsChinese is flipped by the swap button; it relabels the two language
 * captions and tells AIUtils.languange which direction to translate. The translate button sends
 * the source text and fills the result box with the reply, with each "##" turned into a line
 * break; a failure shows the returned message instead. Either box can be copied to the clipboard.
 */
package com.lanvezo.xjcfourkey.Ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.OnBasicListener;
import com.lanvezo.xjcfourkey.BaiDuAI.AIUtils;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LanguageActivity";
    TitleBarView mIdTitleBar;
    TextView mIdFromLan;
    private ImageView mIdChange;
    TextView mIdToLan;
    ImageView mCopyRes;
    EditText mTvRes;
    ImageView mCopyResult;
    EditText mTvResult;
    TextView mIdStart;

    private String mImgPath;
    /**
     * Starts as false; true means the source is labelled English and the target simplified
     * Chinese.
     */
    private boolean mIsChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        setTitle();

        mImgPath = getIntent().getStringExtra("imgPath");
        // The source box is filled from a shared static field, not from the intent.
        mTvRes.setText(DataUtil.ocrResult);
    }

    private void setTitle() {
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
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdFromLan = findViewById(R.id.id_from_lan);
        mIdChange = findViewById(R.id.id_change);
        mIdToLan = findViewById(R.id.id_to_lan);
        mCopyRes = findViewById(R.id.copy_res);
        mTvRes = findViewById(R.id.tv_res);
        mCopyResult = findViewById(R.id.copy_result);
        mTvResult = findViewById(R.id.tv_result);
        mIdStart = findViewById(R.id.id_start);


        mIdChange.setOnClickListener(this);
        mCopyRes.setOnClickListener(this);
        mCopyResult.setOnClickListener(this);
        mIdStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_res:
                // Both copy buttons copy trimmed text, so leading and trailing spaces are left
                // out.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里
                cm.setText(mTvRes.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.copy_result:
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里
                cm1.setText(mTvResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_change:
                mIsChinese = !mIsChinese;
                mIdFromLan.setText(mIsChinese ? "英文" : "简体中文");
                mIdToLan.setText(mIsChinese ? "简体中文" : "英文");
                break;
            case R.id.id_start:
                String text = mTvRes.getText().toString();
                // Only empty text is refused; text made only of spaces is sent as it is, because
                // it is not trimmed here.
                if (TextUtils.isEmpty(text)){
                    YYSDK.toast(YYSDK.YToastEnum.warn, "翻译内容不能为空！");
                    return;
                }
                AIUtils.getInstance().languange(mIsChinese, text, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String result) {
                        if (success) {
                            // Each "##" in the reply becomes a newline, so "a##b" shows as two
                            // lines.
                            mTvResult.setText(result.replaceAll("##", "\n"));
                            YYSDK.toast(YYSDK.YToastEnum.success, "翻译成功！");
                        } else {
                            // On failure the result string is shown as the error message.
                            YYSDK.toast(YYSDK.YToastEnum.err, result);
                        }
                    }
                });
                break;
        }
    }
}
