/*
 * Runs the OCR entry actions end to end and checks the result screen and the daily OCR counter.
 * Each flow copies the bundled /ocr.png resource to the place its action reads from, clears the
 * static DataUtil.ocrResult, and fires the action through DoActionUtils.reslove. It then waits
 * until ResultActivity is started and checks the recognised text in that shared field. The counter
 * test moves from preference storage to a file on external storage by granting the write
 * permission partway through.
 */
package com.lanvezo.xjcfourkey;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.Action.DoActionUtils;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.OCR.ImgActivity;
import com.lanvezo.xjcfourkey.OCR.OCRSDK;
import com.lanvezo.xjcfourkey.OCR.ResultActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.TimeUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OcrTest extends AppTestBase {

    // OCR of the screen opens ResultActivity with the recognised text
    @Test
    public void ocrOfScreen() throws Exception {
        // The screen action reads YYScreenCutSDK.SCREEN_FILE, so the image must be placed there
        // before the action fires.
        copyOcrPng(YYScreenCutSDK.SCREEN_FILE);
        // Clearing the shared result first guarantees that the assertion sees text from this run
        // only.
        DataUtil.ocrResult = null;
        DoActionUtils.getInstance().reslove(app, ActionEnum.Tool_OCR_cut, "");
        // Recognition finishes asynchronously, so awaitStarted keeps polling instead of reading
        // the next started intent just once.
        assertEquals(ResultActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("OCR 42", DataUtil.ocrResult.trim());
    }

    // OCR of a photo picked from Pictures and of a camera shot (newest DCIM image)
    @Test
    public void ocrOfPickedPhotoAndCameraShot() throws Exception {
        copyOcrPng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "text.png"));
        // The camera action is expected to take the newest image under DCIM, so a single shot is
        // placed there.
        copyOcrPng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/shot.png"));
        for (ActionEnum action : new ActionEnum[]{ActionEnum.Tool_OCR_phone, ActionEnum.Tool_OCR_camera}) {
            DataUtil.ocrResult = null;
            DoActionUtils.getInstance().reslove(app, action, "");
            Intent img = nextStarted();
            assertEquals(ImgActivity.class.getName(), img.getComponent().getClassName());
            // Robolectric only records startActivity calls, so ImgActivity is built by hand from
            // the recorded intent.
            Robolectric.buildActivity(ImgActivity.class, img).setup();
            if (action == ActionEnum.Tool_OCR_phone) {
                // Only the picked-photo flow shows a chooser dialog; item 0 selects the image. The
                // camera flow continues without a dialog.
                shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
            }
            assertEquals(ResultActivity.class.getName(), awaitStarted().getComponent().getClassName());
            assertEquals("OCR 42", DataUtil.ocrResult.trim());
        }
    }

    // ResultActivity shows the text; the title bar's "复制" copies it trimmed
    @Test
    public void resultShowsAndCopiesTrimmed() {
        // The leading space and trailing newline make trimming visible: the field keeps them, but
        // the copied text must not.
        DataUtil.ocrResult = " OCR 42\n";
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals(" OCR 42\n", ((EditText) activity.findViewById(R.id.id_result)).getText().toString());
        // The copy action is found by position, as the third child of the title bar, so reordering
        // the title bar breaks this lookup.
        TextView menu = (TextView) ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        assertEquals("复制", menu.getText().toString());
        menu.performClick();
        assertEquals("OCR 42", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制到剪切板！", lastToast());
    }

    // Rule: startOCR counts today; per-day preferences without storage, today's AndroidData file with
    // it; an empty or malformed file counts 0
    @Test
    public void dayCounter() throws Exception {
        ADSDK.mIsGDT = false;
        String today = TimeUtils.getAlarmTimeDay();
        boolean[] done = {false};
        // The image file does not exist, yet startOCR still calls back, and afterwards today's
        // count reads 1.
        OCRSDK.getInstance().startOCR(app, new File(app.getCacheDir(), "none.png").getPath(), text -> done[0] = true);
        waitFor(() -> done[0]);
        assertEquals(1, OCRSDK.getAccountingNum(app, today));
        assertEquals(0, OCRSDK.getAccountingNum(app, "20000101"));
        // From this point the counter is read from today's AndroidData file. Writing 5 under
        // another day still reads back as 5 for today, while a file whose stored day differs from
        // today reads 0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OCRSDK.setAccountingNum(app, "20000101", 5);
        assertEquals(5, OCRSDK.getAccountingNum(app, today));
        File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "or.jar");
        Files.write(file.toPath(), "{\"day\":\"20000101\",\"num\":9}".getBytes());
        assertEquals(0, OCRSDK.getAccountingNum(app, today));
        // An empty file and a truncated JSON file must both give 0 instead of throwing.
        Files.write(file.toPath(), new byte[0]);
        assertEquals(0, OCRSDK.getAccountingNum(app, today));
        Files.write(file.toPath(), "{\"day\":".getBytes());
        assertEquals(0, OCRSDK.getAccountingNum(app, today));
    }

    private Intent awaitStarted() throws Exception {
        // A one-element array lets the lambda store the intent, because a lambda cannot assign to
        // a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private void copyOcrPng(File file) throws Exception {
        // Parent folders are created first because Files.copy fails when they are missing.
        // REPLACE_EXISTING lets a later copy overwrite an earlier one.
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/ocr.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
