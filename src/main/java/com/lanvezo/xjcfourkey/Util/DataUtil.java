/*
 * Holds app settings and runtime state behind static getters and setters. Persistent values live
 * in one private SharedPreferences file, "DataUtil_1": each setter writes one key and calls
 * commit(), which saves on the calling thread before returning. Each getter reads the same key
 * with a fixed default that applies until the first write. Families such as direct data, float
 * data, free OCR counts, read-notice flags and accounting counts append a caller-supplied suffix
 * to a fixed prefix, so each suffix gets its own key. Location, auto ID, OCR result and the two
 * auto-text maps are plain static fields, kept only in memory while the process lives.
 */
package com.lanvezo.xjcfourkey.Util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DataUtil {
    /**
     * Not persisted; null until setAutoID is called, and lost when the process ends.
     */
    private static String autoID;
    /**
     * Both coordinates start at 0.0, so a reader cannot tell "never set" from a real 0.0 value.
     */
    private static double longitude;
    private static double latitude;
    /**
     * Starts as an empty string rather than null, so GetLocationName returns "" until
     * SetLocationName is called; passing null to the setter makes it return null.
     */
    private static String locationName = "";
    /**
     * Public and without an accessor, so any class can read or overwrite it directly; null until
     * first assigned.
     */
    public static String ocrResult;
    private static String locationDetail = "";
    /**
     * Maps an onClick string to an id for notification text; the map is shared by reference
     * through getNoticTextAutoList, so callers see and can change the same entries.
     */
    private static Map<String, String> autoNoticText = new HashMap<>();
    /**
     * Same shape as autoNoticText, but for screen text; filled by addScreenTextAutoList and
     * exposed live by getScreenTextAutoList.
     */
    private static Map<String, String> autoScreenText = new HashMap<>();

    /**
     * commit() blocks until the value is written and returns a success flag that is ignored here;
     * the same pattern holds for every setter below.
     */
    public static void setFisrtData(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtData", value).commit();
    }

    /**
     * Defaults to true, so a fresh install reads true until setFisrtData(context, false) is
     * stored.
     */
    public static boolean getFisrtData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtData", true);
    }


    public static void setShowMouseFloat(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowMouseFloat", value).commit();
    }

    public static boolean getShowMouseFloat(Context context) {
        // Defaults to false, like most boolean flags here; only the getters that name true as
        // their default start out true.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowMouseFloat", false);
    }

    public static void setShowFour(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowFour", value).commit();
    }

    public static boolean getShowFour(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowFour", false);
    }

    public static void setCheckSPlashActivity(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCheckSPlashActivity", value).commit();
    }

    public static boolean getCheckSPlashActivity(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCheckSPlashActivity", false);
    }

    public static void setKnowRecord(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord", value).commit();
    }

    public static boolean getKnowRecord(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setKnowRecord", false);
    }

    /**
     * Reads the "getSign" key; when it is absent the fallback is the literal passed through
     * toLowerCase(), so the default is always lower case.
     */
    public static String getSign(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("getSign", "YOUR_SIGN".toLowerCase());
    }

    public static void setUserRetist(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setUserRetist", value).commit();
    }

    public static boolean getUserRetist(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setUserRetist", false);
    }

    /**
     * Unlike the earlier setters, a null context is a silent no-op instead of reaching
     * getSharedPreferences.
     */
    public static void setGDT(Context context, boolean value) {
        if (context != null) context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setGDT", value).commit();
    }

    public static boolean getGDT(Context context) {
        // A null context answers false, the same value as an unset key, so callers cannot tell the
        // two cases apart.
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setGDT", false);
    }

    public static void setLocalPay(Context context, boolean value) {
        if (context != null) context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocalPay", value).commit();
    }

    public static boolean getLocalPay(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocalPay", false);
    }

    public static void setLocked(Context context, boolean value) {
        if (context != null)
            context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocked", value).commit();
    }

    public static boolean getLocked(Context context) {
        // setLocked/getLocked, setLockOCR/getLockOCR and setSupportHuaWerOCR/getSupportHuaWerOCR
        // repeat the same null-context guards as setGDT/getGDT.
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocked", false);
    }
    public static void setLockOCR(Context context, boolean value) {
        if (context != null)
            context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockOCR", value).commit();
    }

    public static boolean getLockOCR(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockOCR", false);
    }
    public static void setSupportHuaWerOCR(Context context, boolean value) {
        if (context != null)
            context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setSupportHuaWerOCR", value).commit();
    }

    public static boolean getSupportHuaWerOCR(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR", false);
    }


    public static void setFloat(Context context, boolean value) {
        // The stored key is "AutoFloat", not the method name, so any other code reading this flag
        // must use that exact string.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("AutoFloat", value).commit();
    }

    public static boolean getFloat(Context context) {
        // Defaults to true, so the flag starts on until setFloat(context, false) is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("AutoFloat", true);
    }

    public static void setNickName(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setNickName", value).commit();
    }

    public static String getNickName(Context context) {
        // Returns "" for a null context. Otherwise PhoneUtil.getBrand() is called on every read,
        // even when a nickname is stored, because Java evaluates the default argument before
        // getString runs.
        if (context == null) return "";
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNickName", PhoneUtil.getBrand());
    }

    public static void setRecentBackFile(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setRecentBackFile", value).commit();
    }

    public static String getRecentBackFile(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setRecentBackFile", "");
    }
    public static void setFre(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_fre", value).commit();
    }

    public static String getFre(Context context) {
        // Stored as a String rather than an int; setSpeed and setVoice share the "50" default, so
        // callers that need a number must parse it.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_fre", "50");
    }

    public static void setAPPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setAPPID", value).commit();
    }

    public static String getAPPID(Context context) {
        // Returns the stored id, or the literal default when setAPPID has never been called.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setAPPID", "YOUR_APP_ID");
    }
    public static void setSpsID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSpsID", value).commit();
    }

    public static String getSpsID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSpsID", "YOUR_SPLASH_POS_ID");
    }
    public static void setCallNum(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setCallNum", value).commit();
    }

    public static String getCallNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setCallNum", "");
    }
    public static void setSpeed(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_speed", value).commit();
    }

    public static String getSpeed(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_speed", "50");
    }

    public static void setVoice(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_voice", value).commit();
    }

    public static String getVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_voice", "50");
    }

    public static void setLanguage(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_language", value).commit();
    }

    public static String getLanguage(Context context) {
        // Defaults to "mandarin" when no language has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_language", "mandarin");
    }

    public static void setQuietTime(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_quiet_time", value).commit();
    }

    public static String getQuietTime(Context context) {
        // Like getStopTime, this is a String default of "3000" that the caller must parse if it
        // needs a number.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_quiet_time", "3000");
    }

    public static void setStopTime(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_stop_time", value).commit();
    }

    public static String getStopTime(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_stop_time", "3000");
    }


    /**
     * The caller's key is appended to the "setDirectData" prefix, so key "A" is stored under
     * "setDirectDataA"; a null key becomes the suffix "null".
     */
    public static void setDirectData(Context context, String key, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setDirectData" + key, value).commit();
    }

    public static String getDirectData(Context context, String key) {
        // Returns null, not an empty string, when nothing has been stored for that key.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDirectData" + key, null);
    }

    public static void setFloatData(Context context, String key, String value) {
        // Uses the prefix "FloatData", separate from the direct-data prefix, so the same caller
        // key can hold a different value in each family.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("FloatData" + key, value).commit();
    }

    public static String getFloatData(Context context, String key) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("FloatData" + key, null);
    }

    public static void setFloatColor(Context context, int value) {
        // The key string is "getFloatColor" for both write and read; renaming it on one side would
        // orphan values already saved.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("getFloatColor", value).commit();
    }

    public static int getFloatColor(Context context) {
        // Defaults to 1 when no colour has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("getFloatColor", 1);
    }

    public static void setFloatX(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatX", value).commit();
    }

    public static int getFloatX(Context context) {
        // getFloatX and getFloatY both default to 300 until a position is saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatX", 300);
    }

    public static void setFloatY(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatY", value).commit();
    }

    public static int getFloatY(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatY", 300);
    }

    public static void setFreeOCRNum(Context context, String day, int value) {
        // One counter per day string: the day is appended to "setFreeOCRNum", so each distinct day
        // value gets its own key.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFreeOCRNum" + day, value).commit();
    }

    public static int getFreeOCRNum(Context context, String day) {
        // Any day never written returns 200. For example, after setFreeOCRNum(ctx, "d1", 199),
        // "d1" reads 199 while "d2" still reads 200.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFreeOCRNum" + day, 200);
    }

    /**
     * Only updates the static field; nothing is written to SharedPreferences.
     */
    public static void setAutoID(String value) {
        autoID = value;
    }

    public static String getAutoID() {
        return autoID;
    }

    public static void setPhoneNum(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setPhoneNum", value).commit();
    }

    public static String getPhoneNum(Context context) {
        // Returns null when no phone number has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setPhoneNum", null);
    }

    public static void addNoticTextAutoList(String onClick, String id) {
        // A null onClick or id is ignored, so the map never holds null keys or values from this
        // path.
        if (onClick == null || id == null)
            return;

        // Logs the map as JSON through Gson before the insert, so the logged state never includes
        // the pair added on this call.
        LogUtil.d("DataUtil", "通知栏详情11："+new Gson().toJson(autoNoticText));
        LogUtil.d("DataUtil", "通知栏详情22："+onClick+":"+id);
        // put replaces any id already stored for the same onClick, so each onClick keeps only its
        // latest id.
        autoNoticText.put(onClick, id);
    }

    public static void removeNoticTextAutoList(String onClick) {
        // A null onClick returns early; removing an absent key leaves the map unchanged.
        if (onClick == null)
            return;
        autoNoticText.remove(onClick);
    }


    public static Map<String, String> getNoticTextAutoList() {
        // Returns the field itself, not a copy, so changes made by the caller affect every later
        // reader.
        return autoNoticText;
    }

    public static void addScreenTextAutoList(String onClick, String id) {
        // Same null guard as addNoticTextAutoList, but without logging.
        if (onClick == null || id == null)
            return;
        autoScreenText.put(onClick, id);
    }

    public static void removeScreenTextAutoList(String onClick) {
        if (onClick == null)
            return;
        autoScreenText.remove(onClick);
    }


    public static Map<String, String> getScreenTextAutoList() {
        // Also returns the live map, not a copy.
        return autoScreenText;
    }

    /**
     * Only updates the in-memory field; the value is lost when the process ends.
     */
    public static void SetLongtitude(double value) {
        longitude = value;
    }

    public static double GetLongtitude() {
        return longitude;
    }

    /**
     * setLatitude starts lowercase while its getter GetLatitude starts uppercase; both act on the
     * same static field.
     */
    public static void setLatitude(double value) {
        latitude = value;
    }

    public static double GetLatitude() {
        return latitude;
    }

    public static void SetLocationName(String value) {
        locationName = value;
    }

    public static String GetLocationName() {
        return locationName;
    }

    /**
     * Accepts null, which replaces the initial empty string.
     */
    public static void SetLocationDetail(String value) {
        locationDetail = value;
    }

    public static String GetLocationDetail() {
        return locationDetail;
    }

    public static void setHasShowGuide(Context context, boolean value) {
        // The stored key ends in "00", so it differs from the method name; getHasShowGuide must
        // read the same string.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasShowGuide00", value).commit();
    }

    public static boolean getHasShowGuide(Context context) {
        // Defaults to true until setHasShowGuide(context, false) is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasShowGuide00", true);
    }

    public static void setPermission(Context context, boolean setPermission) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setPermission", setPermission).commit();
    }

    public static boolean getPermission(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setPermission", false);
    }


    public static void setFisrtTip(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip", value).commit();
    }

    public static boolean getFisrtTip(Context context) {
        // Defaults to true, like getFisrtData, until false is written.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtTip", true);
    }

    public static void setUserID(Context context, String useID) {
        // Writes under the key "getUserID", the same string getUserID reads.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("getUserID", useID).commit();
    }

    public static String getUserID(Context context) {
        // Returns null when no user id has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getUserID", null);
    }

    public static void setShakePower(Context context, boolean setShakePower) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakePower", setShakePower).commit();
    }

    public static boolean getShakePower(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakePower", false);
    }

    public static void setShakeShowNotic(Context context, boolean setShakeShowNotic) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakeShowNotic", setShakeShowNotic).commit();
    }

    public static boolean getShakeShowNotic(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakeShowNotic", false);
    }

    public static void setShakeNum(Context context, int setShakeNum) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setShakeNum", setShakeNum).commit();
    }

    public static int getShakeNum(Context context) {
        // Defaults to 18 when no shake count has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setShakeNum", 18);
    }

    public static void setShakeVoice(Context context, boolean setShakeVoice) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShakeVoice", setShakeVoice).commit();
    }

    public static boolean getShakeVoice(Context context) {
        // Defaults to true until setShakeVoice(context, false) is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShakeVoice", true);
    }

    public static void setHasReadNoticID(Context context, String ID, boolean value) {
        // One flag per notice: the ID is appended to "setHasReadNoticID", so marking one notice
        // read does not affect others.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasReadNoticID" + ID, value).commit();
    }

    public static boolean getHasReadNoticID(Context context, String ID) {
        // Any ID never written reads false.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasReadNoticID" + ID, false);
    }


    public static void setADType(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", value).commit();
    }

    public static int getADType(Context context) {
        // Defaults to 1 when no ad type has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", 1);
    }


    public static void setMouseModel(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseModel", value).commit();
    }

    public static int getMouseModel(Context context) {
        // Defaults to 0 when no mouse model has been saved.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseModel", 0);
    }

    public static void setMouseAlpah(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseAlpah", value).commit();
    }

    public static int getMouseAlpah(Context context) {
        // getMouseAlpah and getMouseSize both default to 100.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseAlpah", 100);
    }

    public static void setMouseSize(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseSize", value).commit();
    }

    public static int getMouseSize(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseSize", 100);
    }

    public static void setMouseX(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseX", value).commit();
    }

    public static int getMouseX(Context context) {
        // getMouseX and getMouseY default to 300, the same as getFloatX and getFloatY, but under
        // separate keys.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseX", 300);
    }

    public static void setMouseY(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseY", value).commit();
    }

    public static int getMouseY(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseY", 300);
    }
    public static void setMouseDelayTime(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setMouseDelayTime", value).commit();
    }

    public static int getMouseDelayTime(Context context) {
        // Defaults to 3000 and is stored as an int, unlike the voice time values, which are stored
        // as Strings.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setMouseDelayTime", 3000);
    }

    public static void setMouseVibrary(Context context, boolean vibrary) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setMouseVibrary", vibrary).commit();
    }

    public static boolean getMouseVibrary(Context context) {
        // Defaults to true until false is written.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setMouseVibrary", true);
    }


    public static void setAccountingNum(Context context, String month, int value) {
        // One count per month string appended to "setAccountingNum"; writing one month leaves the
        // others untouched.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setAccountingNum" + month, value).commit();
    }

    public static int getAccountingNum(Context context, String month) {
        // A month that has never been written reads 0.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAccountingNum" + month, 0);
    }
}
