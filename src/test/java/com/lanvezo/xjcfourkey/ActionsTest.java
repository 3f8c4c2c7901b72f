/*
 * Robolectric tests that drive ActionEnum actions through DoActionUtils.reslove and check what
 * each one leaves behind. That can be the intent it starts, a system setting or ringer mode, the
 * torch state, a dialog, toast or clipboard text, or rows in note.db. The helpers place picture
 * fixtures where the actions look, either a copy of the ocr.png resource or a generated QR code,
 * and notes reads the note table straight from SQLite. Where an action needs a permission or
 * app-op, a test may first assert the fallback, then grant access through a shadow and assert the
 * effect.
 */
package com.lanvezo.xjcfourkey;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvezo.xjcfourkey.Action.DoActionUtils;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.lanvezo.xjcfourkey.Action.Enum.ActionEnum.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ActionsTest extends AppTestBase {

    /**
     * Runs one action on the application and returns the intent nextStarted reports; the tests
     * read null as nothing having been started.
     */
    private Intent run(ActionEnum action, String value) {
        DoActionUtils.getInstance().reslove(app, action, value);
        return nextStarted();
    }

    // App, call, web, URL-scheme and settings actions start their intents
    @Test
    public void appAndSettingsIntents() {
        // Registering this component with a MAIN/LAUNCHER filter makes the package resolvable, so
        // the scan action can target it. The started intent must name this component and carry the
        // shortcut extra set to true.
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(wx);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(wx, launcher);
        Intent i = run(Tool_wx_sao, "");
        assertEquals(wx, i.getComponent());
        assertTrue(i.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        // Before CALL_PHONE is granted, the call action starts nothing, so run returns null.
        assertNull(run(Tool_call, "10086"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        i = run(Tool_call, "10086");
        assertEquals(Intent.ACTION_CALL + " tel:10086", i.getAction() + " " + i.getDataString());
        // Each row holds the enum name, the action value and the data URI that the started
        // ACTION_VIEW intent must carry. The name serves as the assertion message, so a failure
        // names its row.
        String[][] views = {
                {"Tool_zfb_sao", "", "alipayqr://platformapi/startapp?saId=10000007"},
                {"Tool_zfb_shou", "", "alipayqr://platformapi/startapp?saId=20000123"},
                {"Tool_zfb_fu", "", "alipayqr://platformapi/startapp?saId=20000056"},
                {"Tool_jd_list", "", "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"orderlist\"}"},
                {"Tool_tb_list", "", "taobao://taobao.trade.order/orderlist.htm"},
                {"Tool_qq", "12345", "mqqwpa://im/chat?chat_type=wpa&uin=12345"},
                {"Tool_web", "https://example.com/a", "https://example.com/a"},
                {"Tool_urlscheme", "myapp://open", "myapp://open"}};
        for (String[] v : views) {
            i = run(ActionEnum.valueOf(v[0]), v[1]);
            assertEquals(v[0], Intent.ACTION_VIEW + " " + v[2], i.getAction() + " " + i.getDataString());
        }
        assertEquals(Settings.ACTION_SETTINGS, run(System_goto_setting, "").getAction());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, run(System_goto_wifi, "").getAction());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, run(System_goto_fly, "").getAction());
    }

    // Rule: controlVolume clamps the 0-100 value and scales it to STREAM_MUSIC's max
    @Test
    public void volumeScaledAndClamped() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Each pair is an input and its expected stream volume. 50 maps to max * 50 / 100 with
        // integer division: with a max of 15 that is 750 / 100 = 7. -5 clamps to 0, and 150 clamps
        // to max.
        int[][] cases = {{50, max * 50 / 100}, {-5, 0}, {150, max}};
        for (int[] c : cases) {
            run(System_set_volume, String.valueOf(c[0]));
            assertEquals(c[1], am.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    // Brightness 37% of 255 is stored as 94, where the decimal mark is a comma too;
    // without write-settings its grant page opens
    @Test
    public void brightnessScaledOrGrantPageOpens() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Write-settings is denied first, so the action must open the grant page and leave the
        // stored brightness at 10.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, run(System_screen_ligth, "37").getAction());
        assertEquals(10, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With a German default locale, 37 * 255 / 100 = 94.35 still has to end up stored as 94.
        Locale.setDefault(Locale.GERMANY);
        run(System_screen_ligth, "37");
        assertEquals(94, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    // Ringer modes need policy access (else its page opens), then silent/vibrate/standard apply
    @Test
    public void ringerModes() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Without policy access, the action only opens the access page and the mode stays normal.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, run(System_setting_queit, "").getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // Each assertion checks the mode set by the call just before it, and the sequence ends
        // back at normal.
        run(System_setting_queit, "");
        assertEquals(AudioManager.RINGER_MODE_SILENT, am.getRingerMode());
        run(System_setting_vibrate, "");
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
        run(System_setting_standard, "");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
    }

    // Torch on and off on the camera with a flash
    @Test
    public void torchOnOff() {
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera "0" is registered with a flash, so the torch actions have a camera to switch.
        shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cm).addCamera("0", cc);
        run(System_led_on, "");
        assertTrue(shadowOf(cm).getTorchMode("0"));
        run(System_led_off, "");
        assertFalse(shadowOf(cm).getTorchMode("0"));
    }

    // Full and area screenshots are saved as PNG and shared through the FileProvider
    @Test
    public void screenshotsSharedAsPng() throws Exception {
        // Puts the fixture image at YYScreenCutSDK.SCREEN_FILE, the file both screenshot actions
        // are expected to save from.
        copyOcrPng(YYScreenCutSDK.SCREEN_FILE);
        for (ActionEnum a : new ActionEnum[]{Tool_shortcut_full, Tool_shortcut_rect}) {
            Intent chooser = run(a, "");
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.lanvezo.xjcfourkey.fileprovider", uri.getAuthority());
            // The URI's last segment is resolved under the app's files directory, and the saved
            // PNG there must decode to a bitmap 246 pixels wide.
            assertEquals(246, BitmapFactory.decodeFile(new File(app.getFilesDir(), uri.getLastPathSegment()).getPath()).getWidth());
        }
    }

    // QR scan of the newest DCIM image shows the text; "复制到剪切板" copies it
    @Test
    public void qrScanShowsAndCopies() throws Exception {
        // A QR code for "hello-qr" is written under DCIM/Camera for the scan action to find.
        qrPng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/qr.png"), "hello-qr");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        run(Tool_zxing_reslove, "");
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("hello-qr", shadowOf(dialog).getMessage().toString());
        // The positive button copies; after it is clicked, the clipboard must hold the decoded
        // text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        latestDialog();
        assertEquals("hello-qr", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    // Text and link notes are stored; empty text stores nothing
    @Test
    public void textNotes() {
        textNote(Note_Input, "买牛奶");
        textNote(Note_URL, "https://example.com");
        textNote(Note_Input, "");
        // LinkedHashMap keeps row order, so the string comparison also checks that the link note
        // follows the text note and that the empty third note adds no row.
        assertEquals("{Note_Input=买牛奶, Note_URL=https://example.com}", notes().toString());
    }

    // Screenshot, camera, OCR and QR-picture notes are stored; a picture without a code toasts
    @Test
    public void pictureNotes() throws Exception {
        // Three fixtures are set up: the screenshot file for Note_IMG, a photo in DCIM/Camera for
        // Note_Camera, and a QR code for "note-qr" in Pictures for Note_ZXING.
        copyOcrPng(YYScreenCutSDK.SCREEN_FILE);
        File shot = copyOcrPng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/shot.png"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        qrPng(new File(pictures, "qr.png"), "note-qr");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        run(Note_IMG, "");
        run(Note_Camera, "");
        run(Note_OCR, "");
        run(Note_ZXING, "");
        shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        // Polls until four rows exist rather than asserting at once, since the rows are not
        // assumed to be written when run returns.
        waitFor(() -> notes().size() == 4);
        Map<String, String> notes = notes();
        // Note values are picture paths for Note_IMG and Note_Camera, recognised text for
        // Note_OCR, and the decoded content for Note_ZXING.
        assertEquals(246, BitmapFactory.decodeFile(notes.get("Note_IMG")).getWidth());
        assertEquals(shot.getPath(), notes.get("Note_Camera"));
        assertEquals("OCR 42", notes.get("Note_OCR").trim());
        assertEquals("note-qr", notes.get("Note_ZXING"));
        File plain = copyOcrPng(new File(pictures, "plain.png"));
        // Moving plain.png's timestamp a minute ahead makes it newer than qr.png in Pictures, so
        // the next scan reads a picture with no code.
        plain.setLastModified(System.currentTimeMillis() + 60000);
        run(Note_ZXING, "");
        shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        assertEquals("无法识别二维码内容！", lastToast());
        // The failed scan must add no row, so the count stays at four.
        assertEquals(4, notes().size());
    }

    /**
     * Fills the note dialog that an action opens: the text goes into id_edit, then id_save is
     * clicked.
     */
    private void textNote(ActionEnum action, String text) {
        run(action, "");
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(text);
        dialog.findViewById(R.id.id_save).performClick();
    }

    /**
     * Reads note.db read-only with plain SQLite, keyed by TYPE, so only the last row of each type
     * is kept; the try block closes both the cursor and the database.
     */
    private Map<String, String> notes() {
        Map<String, String> notes = new LinkedHashMap<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("note.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT TYPE, VALUE FROM NOTE_BEAN", null)) {
            while (c.moveToNext()) {
                notes.put(c.getString(0), c.getString(1));
            }
        }
        return notes;
    }

    private File copyOcrPng(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/ocr.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private void qrPng(File file, String text) throws Exception {
        // Encodes the text into a 120 by 120 bit matrix, then paints each set bit black and every
        // other pixel white into a bitmap of the same size before saving it as a PNG.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
