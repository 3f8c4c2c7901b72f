/*
 * Drives the app's home screen: it binds the drawer and settings views, shows whether the needed
 * permissions are granted, keeps the floating-ball and fourth-key switches in step with stored
 * preferences, and lists the saved menus from MenuBeanSqlUtil. onCreate builds the views, runs a
 * signature check outside debug builds, and seeds a default global menu on first launch. onResume
 * then refreshes the permission tip, both switches and the menu list each time the screen comes
 * back. A single onClick dispatches every bound view by id. The inner adapter shows one row per
 * stored menu plus a trailing add row, and its rename and delete actions write back to the
 * database.
 */
package com.lanvezo.xjcfourkey.AppMain;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.AddMenu.AddMenuActivity;
import com.lanvezo.xjcfourkey.AddMenu.MenuBindListActivity;
import com.lanvezo.xjcfourkey.As.ActionAsSDK;
import com.lanvezo.xjcfourkey.BaseDev.AddMenu001;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.lanvezo.xjcfourkey.Ui.FloatSettingActivity;
import com.lanvezo.xjcfourkey.Ui.WebViewActivity;
import com.lanvezo.xjcfourkey.Util.ActivityUtil;
import com.lanvezo.xjcfourkey.Util.ApplicationInfoUtil;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.DebugUtli;
import com.lanvezo.xjcfourkey.Util.LayoutDialogUtil;
import com.lanvezo.xjcfourkey.Util.PhoneUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    ImageView mIdMenu; //侧边栏的菜单按钮
    ImageView mIdSetting; //主界面的设置按钮
    TextView mIdTipMsg; //提示权限信息
    LinearLayout mIdTipLayout; //提示布局
    SwitchCompat mIdFloatSwitch; //浮动球的开关
    LinearLayout mIdFloatLayout; //浮动球的布局
    SwitchCompat mIdFourSwitch; //第四键的开关
    LinearLayout mIdFourLayout; //第四键的布局
    MyListView mIdListview; //绑定列表
    RoundedImageView mImgUserLogo; //用户头像
    LinearLayout mIdBtQuetion; //疑问布局
    LinearLayout mIdPrivate; //隐私政策按钮
    TextView mIdVersion; //版本号
    LinearLayout mIdBtUpdate; //更新布局
    TextView mIdBtExit; //退出按钮
    LinearLayout mIdLeft; //左侧界面
    DrawerLayout mIdDrawlayout; //抽屉布局
    LinearLayout mIdServer; //服务协议布局
    View mIdServerLine; //服务协议虚线
    /*通用的跳转*/
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because findViewById only finds views in the
        // inflated layout; the version text below also needs initView to have assigned mIdVersion
        // first.
        setContentView(R.layout.activity_main);
        //初始化界面
        initView();
        mIdVersion.setText("当前版本：" + PhoneUtil.getAPPVersion());
        //检测正确的签名
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            // In non-debug builds a failed signature match exits the app here, before any
            // first-run data is seeded.
            if (!YYSDK.getInstance().isRightSign(SignEnum.lanvezo))
                MyApp.getInstance().exit();
        }
        //初始化第一次的数据
        initFirstData();
        // The long-press shortcut to AddMenu001 is registered only in debug builds, so release
        // builds have no entry to that screen from the version label.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, AddMenu001.class);
                    return true;
                }
            });
        }

    }


    /**
     * 初始化第一次的数据
     */
    private void initFirstData() {
        // getFisrtData works as a first-launch flag; it is cleared only after the insert at 113,
        // so if that insert throws, the flag stays set and seeding is tried again on the next
        // launch.
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            // These four ActionEnum bindings become the default rules of the global menu, so its
            // row first reads as having 4 rules.
            List<BindBean> list = new ArrayList<>();
            list.add(new BindBean(ActionEnum.Tool_shortcut_full));
            list.add(new BindBean(ActionEnum.Tool_shortcut_rect));
            list.add(new BindBean(ActionEnum.Tool_zxing_reslove));
            list.add(new BindBean(ActionEnum.Tool_OCR_cut));
            // The fixed id "GlobalID" is also matched in the adapter to pick the built-in icon and
            // to refuse deletion, so all three strings must stay the same.
            MenuBeanSqlUtil.getInstance().add(new MenuBean(null, "GlobalID", "global", "全局菜单", "", "全局可用", "", "", "", "", 0, list));
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //检查外显权限

        boolean hasPers = checkPermiss();
        // The tip is shown while any of the four checks in checkPermiss fails; tapping it opens
        // SetPerActivity, and returning here runs this check again.
        mIdTipLayout.setVisibility(hasPers ? View.GONE : View.VISIBLE);
        //悬浮球权限打开
        if (YYPerUtils.hasOp()) {
            // With overlay permission the ball is re-shown only if the stored preference is on; if
            // it is off, the switch keeps whatever state it already had.
            if (DataUtil.getShowMouseFloat(MyApp.getContext())) {
                mIdFloatSwitch.setChecked(true);
                MyApp.getInstance().showFloat(true);
            }
        } else {
            // Without overlay permission only the switch is turned off; the stored preference is
            // left as is, so granting the permission later brings the ball back on the next
            // resume.
            mIdFloatSwitch.setChecked(false);
        }
        //第四键权限打开
        if (ActionAsSDK.checkAs()) {
            // The switch shows the saved fourth-key choice only while the accessibility check
            // passes; otherwise it reads off without changing the saved value.
            mIdFourSwitch.setChecked(DataUtil.getShowFour(MyApp.getContext()));
        } else
            mIdFourSwitch.setChecked(false);
        //刷新菜单列表
        showMenuList();
    }

    /**
     * 检测权限
     *
     * @return 所需权限是否都已打开
     */
    private boolean checkPermiss() {
        // All four checks run every time, and the result is true only when every one of them
        // passes; one missing permission is enough to show the tip.
        boolean hasOp = YYPerUtils.hasOp();
        boolean hasUse = YYPerUtils.hasAPPUse(MyApp.getContext());
        boolean hasAs = ActionAsSDK.checkAs();
        boolean hasBg = YYPerUtils.hasBgOp();
        if (hasOp && hasUse && hasAs && hasBg)
            return true;
        else
            return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 发送邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto address limits the handlers to mail apps; if none is
            // installed, startActivity throws and the catch shows the unsupported-phone toast.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body puts string-resource labels in front of the phone's brand and model, one
            // per line, and ends with a third resource string, so each report carries the device
            // details.
            String msg = getString(R.string.pbb)
                    + PhoneUtil.getBrand()
                    + "\n"
                    + getString(R.string.pdn)
                    + PhoneUtil.getModel()
                    + "\n"
                    + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is the app name with the version appended directly, with no separator
            // between them.
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                            + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.err("当前手机不支持!");
            e.printStackTrace();
        }

    }


    /**
     * A fresh adapter is built from a full database read on each call instead of updating the old
     * one; onResume and the delete action both call this, so changes made in other screens or here
     * show up.
     */
    private void showMenuList() {
        List<MenuBean> list = MenuBeanSqlUtil.getInstance().searchAll();
        mIdListview.setAdapter(new BaseMenuAdapter(list));
    }

    /**
     * 界面的初始化
     */
    private void initView() {
        mIdMenu = findViewById(R.id.id_menu);
        mIdSetting = findViewById(R.id.id_setting);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdFloatSwitch = findViewById(R.id.id_float_switch);
        mIdFloatLayout = findViewById(R.id.id_float_layout);
        mIdFourSwitch = findViewById(R.id.id_four_switch);
        mIdFourLayout = findViewById(R.id.id_four_layout);
        mIdListview = findViewById(R.id.id_listview);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        //绑定点击事件
        mIdMenu.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);
        // The switches use click listeners rather than checked-change listeners, so the setChecked
        // calls in onResume do not run the save or show logic in onClick.
        mIdFloatSwitch.setOnClickListener(this);
        mIdFourSwitch.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // The share buttons are bound last; their fields are declared after this method.
        mBtShareList = findViewById(R.id.bt_share_list); //跳转到SDK的列表界面
        mBtShareSdk = findViewById(R.id.bt_share_sdk); //跳转到SDK自带的分享界面
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);


    }

    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;

    @Override
    public void onClick(View v) {
        // For the two switches, the checked state has already flipped by the time this runs, so
        // the branches below read or undo the new state.
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_bt_exit:
                // The app exits only when the dialog reports the confirm button; cancel does
                // nothing.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSelected) {
                        if (isSelected) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                // When YYPerUtils.isXiaoMi() is true, the store is searched by app name; otherwise
                // the store page for this package is opened. In both cases a missing market
                // handler is caught and shown as a search failure toast.
                if (YYPerUtils.isXiaoMi()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getString(R.string.app_name)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                }
                break;
            case R.id.id_float_switch: //悬浮球的打开
                // Without overlay permission the permission screen is opened, the switch is set
                // back to off and the method returns, so no preference is saved.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    ToastUtil.warning("请先打开悬浮球权限！");
                    mIdFloatSwitch.setChecked(false);
                    return;
                }
                // The new state is saved and applied at once, and the saved value is what onResume
                // uses to show the ball again later.
                DataUtil.setShowMouseFloat(MainActivity.this, mIdFloatSwitch.isChecked());
                MyApp.getInstance().showFloat(mIdFloatSwitch.isChecked());
                break;
            case R.id.id_four_switch: //第四键的打开
                // Without the accessibility service the switch is reverted and a step-by-step
                // dialog is shown; the service settings open only if the user picks the confirm
                // button.
                if (!ActionAsSDK.checkAs()) {
                    mIdFourSwitch.setChecked(false);
                    LayoutDialogUtil.showSureDialog(MainActivity.this, "请先打开无障碍权限", "步骤如下：\n" +
                                    "1.找到【已下载服务】;\n" +
                                    "2.找到【第四按键】;\n" +
                                    "3.点击【开启服务】;\n" +
                                    "4.如无法开启或提示遮挡，请重启手机;"
                            , true, false,
                            "取消", "前往打开", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSelected) {
                                    if (isSelected) {
                                        ActionAsSDK.getInstance().openAs(MyApp.getContext());
                                    }
                                }
                            });
                    return;
                }
                // Only the preference is stored here; nothing else in this screen acts on the
                // change right away.
                DataUtil.setShowFour(MainActivity.this, mIdFourSwitch.isChecked());
                break;
            case R.id.id_menu:
                //点击菜单按钮
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.id_private:
                // mIntent is replaced on each click; WebViewActivity receives a title and a url
                // built from ADSDK.HOST plus a fixed page path.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_setting:
                //跳转到悬浮球设置
                ActivityUtil.skipActivity(this, FloatSettingActivity.class);
                break;
            case R.id.id_tip_layout: //权限提示
                ActivityUtil.skipActivity(this, SetPerActivity.class);
                break;
        }
    }

    /**
     * 菜单列表的适配器
     */
    private class BaseMenuAdapter extends BaseAdapter {

        /**
         * This is the same list object that showMenuList read from the database; the delete action
         * removes entries from it directly.
         */
        List<MenuBean> mMenuList;

        public BaseMenuAdapter(List<MenuBean> list) {
            super();
            this.mMenuList = list;
        }

        @Override
        public int getCount() {
            // One extra row follows the menus: with 3 menus this returns 4, and position 3 is the
            // add row.
            return mMenuList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0; rows are matched only by position
            // inside getView, which reads mMenuList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so the listeners set
            // below always belong to this position.
            View view = View.inflate(MainActivity.this, R.layout.item_menu_app, null);
            LinearLayout mLayout = view.findViewById(R.id.id_main_layout);
            final TextView mName = view.findViewById(R.id.id_name);
            final TextView mDetail = view.findViewById(R.id.id_detail);
            final ImageView mMore = view.findViewById(R.id.id_more);
            ImageView mImg = view.findViewById(R.id.id_img);
            TextView mAdd = view.findViewById(R.id.id_add);

            //绑定数据
            if (position == mMenuList.size()) { //新增
                mLayout.setVisibility(View.GONE);
                mAdd.setVisibility(View.VISIBLE);
                mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding needs a network connection; then, if ADSDK.mIsGDT is set, the
                        // editor opens at once, otherwise it opens only when showADWith24HourCheck
                        // calls back with isClick true.
                        if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                            ToastUtil.warning("请先打开网络");
                            return;
                        }
                        if(ADSDK.mIsGDT){
                            Intent intent = new Intent(MainActivity.this, AddMenuActivity.class);
                            startActivity(intent);
                        }else {
                            ADSDK.getInstance().showADWith24HourCheck(MainActivity.this, new ADSDK.OnADActionListener() {
                                @Override
                                public void onActionExecute(boolean isClick) {
                                    if (isClick) {
                                        Intent intent = new Intent(MainActivity.this, AddMenuActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }


                    }
                });
            } else {
                mLayout.setVisibility(View.VISIBLE);
                mAdd.setVisibility(View.GONE);
                final MenuBean menuBean = mMenuList.get(position);
            /*设置名称*/
                mName.setText(menuBean.getMenuName());
                // The count comes from the bean's bind list, so getBindList must not return null
                // for any stored menu.
                mDetail.setText("已配置了：" + menuBean.getBindList().size() + "个规则");
            /*固有设置*/
                if (menuBean.getMenuID().equals("GlobalID")) {
                    Glide.with(MainActivity.this).load(R.drawable.global).into(mImg);
                } else {
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(MainActivity.this, menuBean.getPackName());
                    Glide.with(MainActivity.this).load(drawable).into(mImg);
                }

            /*点击事件的触发*/
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row goes through the same ad check as the add row before
                        // opening the rule list for this menu id.
                        if(ADSDK.mIsGDT){
                            Intent intent = new Intent(MainActivity.this, MenuBindListActivity.class);
                            intent.putExtra("menuID", menuBean.getMenuID());
                            startActivity(intent);
                        }else {
                            ADSDK.getInstance().showADWith24HourCheck(MainActivity.this, new ADSDK.OnADActionListener() {
                                @Override
                                public void onActionExecute(boolean isClick) {
                                    if(isClick){
                                        Intent intent = new Intent(MainActivity.this, MenuBindListActivity.class);
                                        intent.putExtra("menuID", menuBean.getMenuID());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                    }
                });

                mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The switch below matches on each item's index in this array, so
                        // reordering the items means changing the cases too.
                        String[] items = {"添加规则", "重新命名", "删除规则"};
                        YYSDK.getInstance().showBottomListMenu(MainActivity.this, null, items, new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String text) {
                                switch (index) {
                                    case 0: //添加菜单规则
                                        // Adding a rule opens the same rule list as tapping the
                                        // row, but with no ad check.
                                        Intent intent = new Intent(MainActivity.this, MenuBindListActivity.class);
                                        intent.putExtra("menuID", menuBean.getMenuID());
                                        startActivity(intent);
                                        break;
                                    case 1://重新命名
                                        YYSDK.getInstance().showEdit(MainActivity.this, "重命名", "请输入新名称", menuBean.getMenuName(), new OnInputConfirmListener() {
                                            @Override
                                            public void onConfirm(String text) {
                                                // Empty input is ignored; a non-empty name updates
                                                // the row text and the bean, then the bean is saved
                                                // through the same add call used to create menus.
                                                if (!TextUtils.isEmpty(text)) {
                                                    mName.setText(text);
                                                    menuBean.setMenuName(text);
                                                    MenuBeanSqlUtil.getInstance().add(menuBean);
                                                }
                                            }
                                        });
                                        break;
                                    case 2://删除规则
                                        // The global menu cannot be deleted, only renamed or given
                                        // more rules.
                                        if (menuBean.getMenuID().equals("GlobalID")) {
                                            ToastUtil.warning("全局规则不允许删除哦！");
                                        } else {
                                            // The item is removed from the shared list and from
                                            // the database by id, then showMenuList rebuilds the
                                            // adapter from a new database read, so the screen
                                            // matches what is stored.
                                            mMenuList.remove(position);
                                            MenuBeanSqlUtil.getInstance().delByID(menuBean.getMenuID());
                                            showMenuList();
                                        }
                                        break;
                                }
                            }
                        });

                    }
                });
            }
            // The row is returned whichever branch set it up.
            return view;
        }
    }


}
