/*
 * Starts picking a picture as soon as the screen opens, with one listener shared by the camera and
 * the album paths. A result runs OCR on the first photo's path. The recognised text then goes into
 * DataUtil.ocrResult, a success toast is shown, ResultActivity starts and this screen finishes.
 * Any "type" extra other than "camera", including none at all, opens the album.
 */
package com.lanvezo.xjcfourkey.OCR;

import android.content.Intent;
import android.os.Bundle;

import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * Takes one picture, from the album ("type" = "pic") or the camera ("camera"), recognises its
 * text and shows it in ResultActivity; a cancelled pick closes it.
 */
public class ImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        YYChoseSDK.OnSelectListener listener = new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                OCRSDK.getInstance().startOCR(ImgActivity.this, photos.get(0).path, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String ocrResult) {
                        // The text travels in this shared field rather than in the intent, so it
                        // has to be set before ResultActivity is started.
                        DataUtil.ocrResult = ocrResult;
                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                        startActivity(new Intent(ImgActivity.this, ResultActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {
                finish();
            }
        };
        // The literal comes first, so a missing extra compares false instead of throwing.
        if ("camera".equals(getIntent().getStringExtra("type"))) {
            YYChoseSDK.getInstance(this).camera(listener);
        } else {
            YYChoseSDK.getInstance(this).chosePic(false, 1, listener);
        }
    }
}
