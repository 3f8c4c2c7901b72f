/*
 * Defines a fixed catalogue of actions, each holding its group, a display name, an optional
 * remark, a drawable resource id, two flags, a minimum OS level and whether it needs extra input.
 * Callers read these through the getters. BindAdapter in this document uses the group, the image
 * and hasDetail to decide how a bound action row is drawn. Each enum constant is a single shared
 * instance, so a setter call changes that value for every holder of the constant for the rest of
 * the process.
 */
package com.lanvezo.xjcfourkey.Action.Enum;

import android.os.Build;

import com.lanvezo.xjcfourkey.R;

/**
 * Every constant passes Build.VERSION_CODES.O (Android 8.0) as AndroidOS; actions whose hasDetail
 * is true need a user-entered value (QQ, phone number, web page, URL scheme, volume, brightness),
 * the rest run with no input.
 */
public enum ActionEnum {
    /**
     * Constants are grouped in the order quicker, tool, Note, settingTool, and values() and
     * ordinal() follow this order. Reordering lines therefore changes any order derived from them.
     */
    Tool_wx_sao(GroupEnum.quicker, "微信扫一扫", "", R.drawable.qwx, false, false, Build.VERSION_CODES.O, false),
    Tool_zfb_sao(GroupEnum.quicker, "支付宝扫一扫", "", R.drawable.qzfb, false, false, Build.VERSION_CODES.O, false),
    Tool_zfb_shou(GroupEnum.quicker, "支付宝收钱", "", R.drawable.qzfb, false, false, Build.VERSION_CODES.O, false),
    Tool_zfb_fu(GroupEnum.quicker, "支付宝付钱", "", R.drawable.qzfb, false, false, Build.VERSION_CODES.O, false),
    Tool_jd_list(GroupEnum.quicker, "京东-订单", "", R.drawable.qjd, false, false, Build.VERSION_CODES.O, false),
    Tool_tb_list(GroupEnum.quicker, "淘宝-订单", "", R.drawable.qtb, false, false, Build.VERSION_CODES.O, false),

    Tool_shortcut_full(GroupEnum.tool, "全屏截图", "", R.drawable.qjt, false, false, Build.VERSION_CODES.O, false),
    Tool_shortcut_rect(GroupEnum.tool, "区域截图", "", R.drawable.qjt, false, false, Build.VERSION_CODES.O, false),
    /**
     * hasDetail is the last argument. In the tool group only Tool_qq, Tool_call, Tool_web and
     * Tool_urlscheme pass true.
     */
    Tool_qq(GroupEnum.tool, "指定QQ聊天", "", R.drawable.qqq, false, false, Build.VERSION_CODES.O, true),
    Tool_call(GroupEnum.tool, "拨打电话xx", "", R.drawable.qcall, false, false, Build.VERSION_CODES.O, true),
    Tool_web(GroupEnum.tool, "打开某个网页xx", "", R.drawable.qweb, false, false, Build.VERSION_CODES.O, true),
    Tool_OCR_cut(GroupEnum.tool, "提取文字(OCR)", "", R.drawable.qocr, false, false, Build.VERSION_CODES.O, false),
    Tool_OCR_phone(GroupEnum.tool, "识别文字(相册)", "", R.drawable.qocr, false, false, Build.VERSION_CODES.O, false),
    Tool_OCR_camera(GroupEnum.tool, "识别文字(拍照)", "", R.drawable.qocr, false, false, Build.VERSION_CODES.O, false),
    Tool_zxing_reslove(
            GroupEnum.tool, "识别二维码", "", R.drawable.zxing_reslove, false, false, Build.VERSION_CODES.O, false),
    Tool_urlscheme(GroupEnum.tool, "打开某个URL Scheme", "", R.drawable.url, false, false, Build.VERSION_CODES.O, true),

    /**
     * Only the Note group fills actionRemark. Every other constant passes an empty string, so code
     * that shows the remark must handle "" for those.
     */
    Note_Camera(GroupEnum.Note, "拍照收藏", "快速拍照，然后插入到收藏", R.drawable.note_camera, false, false, Build.VERSION_CODES.O, false),
    Note_Input(GroupEnum.Note, "文字收藏", "快速输入文字，然后插入到收藏", R.drawable.note_input, false, false, Build.VERSION_CODES.O, false),
    Note_URL(GroupEnum.Note, "链接收藏", "快速输入链接，然后插入到收藏", R.drawable.note_url, false, false, Build.VERSION_CODES.O, false),
    Note_IMG(GroupEnum.Note, "截图收藏", "快速截图，然后插入到收藏", R.drawable.note_cut, false, false, Build.VERSION_CODES.O, false),
    Note_OCR(GroupEnum.Note, "OCR收藏", "快速提取文字内容，然后插入到收藏", R.drawable.note_ocr, false, false, Build.VERSION_CODES.O, false),
    Note_ZXING(
            GroupEnum.Note, "二维码收藏", "快速识别二维码，然后插入到收藏", R.drawable.note_zxing, false, false, Build.VERSION_CODES.O, false),


    /**
     * In the settingTool group only System_set_volume and System_screen_ligth pass hasDetail true.
     * BindAdapter tints the icon of every settingTool action with colorAccent.
     */
    System_led_on(GroupEnum.settingTool, "打开闪光灯", "", R.drawable.setting_led, false, false, Build.VERSION_CODES.O, false),
    System_led_off(GroupEnum.settingTool, "关闭闪光灯", "", R.drawable.setting_led, false, false, Build.VERSION_CODES.O, false),
    System_setting_queit(
            GroupEnum.settingTool, "静音模式", "", R.drawable.setting_queit, false, false, Build.VERSION_CODES.O, false),
    System_setting_vibrate(
            GroupEnum.settingTool, "振动模式", "", R.drawable.setting_vibrate, false, false, Build.VERSION_CODES.O, false),
    System_setting_standard(
            GroupEnum.settingTool, "标准模式", "", R.drawable.setting_standard, false, false, Build.VERSION_CODES.O, false),
    System_set_volume(
            GroupEnum.settingTool, "设置音量大小", "", R.drawable.set_volume, false, false, Build.VERSION_CODES.O, true),
    System_screen_ligth(
            GroupEnum.settingTool, "设置屏幕亮度", "", R.drawable.screen_ligth, false, false, Build.VERSION_CODES.O, true),

    System_goto_setting(
            GroupEnum.settingTool, "进入系统设置", "", R.drawable.setting_setting, false, false, Build.VERSION_CODES.O, false),
    System_goto_wifi(
            GroupEnum.settingTool, "进入wifi管理类", "", R.drawable.setting_set_wifi, false, false, Build.VERSION_CODES.O, false),
    System_goto_fly(
            GroupEnum.settingTool, "进入飞行模式设置", "", R.drawable.setting_fly, false, false, Build.VERSION_CODES.O, false)
    ;

    /**
     * Fields are not final, so the setters below can overwrite them. Because each constant exists
     * once, such a change is seen everywhere the constant is used.
     */
    private GroupEnum groupType;//所属分组
    private String actionName;//名称
    private String actionRemark;//备注
    private int actionImg;//图标
    /**
     * Every constant passes false here.
     */
    private boolean isAs;
    /**
     * Every constant passes false, so no action is marked VIP.
     */
    private boolean isVip;//是否VIP，false否，true是
    private int AndroidOS;
    private boolean hasDetail;//是否有输入内容

    /**
     * The arguments are positional: group, name, remark, image, isAs, isVip, AndroidOS, hasDetail.
     * Swapping two of the three booleans in a constant compiles without error but silently changes
     * its meaning.
     */
    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int AndroidOS, boolean hasDetail) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.AndroidOS = AndroidOS;
        this.hasDetail = hasDetail;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    /**
     * BindAdapter shows a binding's stored value under its name only when this returns true.
     */
    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
