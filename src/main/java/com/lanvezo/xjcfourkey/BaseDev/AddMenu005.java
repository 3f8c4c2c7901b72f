/*
 * Lets the user pick an installed app, attach a list of bindings to it, and store the result as
 * one menu record keyed by the app's package name. An app can arrive through the "appPackName"
 * intent extra, which also loads any bindings already stored under that package. It can also be
 * chosen in a searchable grid dialog that lists installed apps gathered on a background thread.
 * The chosen app lives in mAppBean and the edited bindings in mBindAdapter. The title bar's menu
 * button calls saveData, which needs both before it writes the record and closes the screen.
 */
package com.lanvezo.xjcfourkey.BaseDev;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.Adapter.AppAdapter;
import com.lanvezo.xjcfourkey.Adapter.BindAdapter;
import com.lanvezo.xjcfourkey.Bean.AppBean;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.lanvezo.xjcfourkey.Util.ApplicationInfoUtil;
import com.lanvezo.xjcfourkey.Util.BackgroundExecutor;
import com.lanvezo.xjcfourkey.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定APP类型为APP的菜单
 * 所绑定的不是自定义类型，而是APP类型
 * 加载的时候获取到APP的图标和名称
 */


public class AddMenu005 extends BaseActivity implements View.OnClickListener {

    /**
     * View references filled by initView; they stay null until onCreate has run it.
     */
    TitleBarView mIdTitleBar;
    RoundedImageView mIdAppIcon;
    TextView mIdAppName;
    TextView mIdAppPackname;
    LinearLayout mIdAppLayout;
    ListView mIdBindListview;
    /**
     * Holds the binding rows shown in the list; its getList() is what saveData stores, so rows
     * loaded from a stored menu are saved back along with any edits.
     */
    private BindAdapter mBindAdapter;
    /**
     * The app the menu is for; it stays null until the intent extra resolves to an installed app
     * or the user picks one in the dialog, and saveData refuses to save while it is null.
     */
    private AppBean mAppBean;
    /**
     * Grid adapter of the app chooser, created anew each time the dialog finishes loading apps;
     * the search listener filters through whichever instance this field holds.
     */
    private AppAdapter mAppAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView, because findViewById only finds views once the
        // layout is inflated, and the title bar listener below needs mIdTitleBar already set.
        setContentView(R.layout.activity_add_menu);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {


            }

            @Override
            public void onBackClick(View v) {
               finish();
            }

            @Override
            public void onMenuClick(View v) {
                // The title bar's menu button acts as the save action.
                saveData();
            }
        });

        // Starts with no rows, which are filled only when resloveIntent finds a stored menu; it is
        // created before resloveIntent runs so that call has an adapter to fill.
        mBindAdapter = new BindAdapter(this,null,new BindAdapter.OnBindListListener(){
            @Override
            public void result(List<BindBean> data) {


            }
        });
        mIdBindListview.setAdapter(mBindAdapter);
        // getIntent() covers the first launch; intents delivered later reach the same lookup
        // through onNewIntent.
        resloveIntent(getIntent());

    }

    /**
     * An absent or empty extra leaves mAppBean and the list as they were. showAPP runs before the
     * null check and only draws when an app was found.
     */
    private void resloveIntent(Intent intent) {
        String appPackName = intent.getStringExtra("appPackName");
        if (!TextUtils.isEmpty(appPackName)){
            mAppBean = ApplicationInfoUtil.findAppBean(MyApp.getContext(),appPackName);
            showAPP();
            // A package that is not installed gives no app: none is chosen and nothing loads.
            if (mAppBean == null) {
                return;
            }
            // The package name is the record id used both here and in saveData, so opening the
            // screen again for the same package shows the bindings stored earlier.
            MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(mAppBean.getPackageName());
            if (menuBean != null) {
               List<BindBean> bindBeanList = menuBean.getBindList();
               // A stored menu without a bind list leaves the adapter's current rows in place.
               if (mBindAdapter != null && bindBeanList != null){
                   mBindAdapter.setdata(bindBeanList);
               }
            }
        }
    }

    /**
     * Runs the same lookup for an intent delivered to this running instance, so a new package name
     * replaces the current app.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resloveIntent(intent);
    }

    /**
     * Validates, builds and stores the menu, then closes. Example: with an app chosen but no
     * bindings added, the second check shows an error and nothing is written.
     */
    private void saveData() {
        if (mAppBean == null) {
            ToastUtil.err("请先选择一个应用！");
            return;
        }
        List<BindBean> bindBeans = mBindAdapter.getList();
        if (bindBeans.size() == 0){
            ToastUtil.err("请至少绑定一个菜单！");
            return;
        }
        //通过APK的包名来判断是不是同一个
        MenuBean menuBean = new MenuBean(
                null,
                mAppBean.getPackageName(),
                "app",
                mAppBean.getAppName(),
                "","",
                mAppBean.getAppName(),
                mAppBean.getPackageName(),
                "",
                TimeUtils.getCurrentTime(),
                0,
                bindBeans
        );
        // The package name fills the id slot and a later slot, and the app name two slots, with
        // type "app", the current time and 0; the remaining text slots stay empty.
        MenuBeanSqlUtil.getInstance().add(menuBean);
        ToastUtil.success("添加成功！");
        // finish() runs only after the add call, so either validation failure keeps the screen
        // open for correction.
        finish();
    }


    /**
     * The dialog appears at once showing its waiting view. The installed-app list is built off the
     * main thread, then search, adapter and grid are wired inside runOnUiThread, since views may
     * only be touched there.
     */
    private void choseAppDialog() {
        YYSDK.getInstance().showDefine(this, false, false, R.layout.dialog_chose_app, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                TextView id_waiting = view.findViewById(R.id.id_waiting);
                GridView id_gridview = view.findViewById(R.id.id_gridview);
                MySearchView id_search = view.findViewById(R.id.id_search);
                //获取所有程序



                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<AppBean> allApp = new ArrayList<>();
                        // Copies the SDK's app beans into this app's own AppBean type field by
                        // field, so the adapter and mAppBean share one type.
                        List<com.youyi.yyviewsdklibrary.Bean.AppBean> appBeans = YYSDK.getAllApp(MyApp.getContext());
                        for (com.youyi.yyviewsdklibrary.Bean.AppBean bean :
                                appBeans) {
                            allApp.add(new AppBean(bean.getAppName(),bean.getPackageName(),bean.getVersionName(),bean.getVersionCode(),bean.getAppIcon()));
                        }

                        AddMenu005.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //搜索实现
                                id_search.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
                                    @Override
                                    public void change(String text) {

                                        // The filter is a case-sensitive substring match on the
                                        // app name over the full list loaded above. Example:
                                        // typing "Ma" keeps "Maps" and "Mail" but not "maps", and
                                        // clearing the text restores every app.
                                        if (TextUtils.isEmpty(text)) {
                                            mAppAdapter.setData(allApp, text);
                                        } else {
                                            List<AppBean> noAD = new ArrayList<>();
                                            for (int i = 0; i < allApp.size(); i++) {
                                                final AppBean uiModel = allApp.get(i);
                                                String name = uiModel.getAppName();
                                                if (name.equals(text) || name.contains(text)) {
                                                    noAD.add(uiModel);
                                                }
                                            }
                                            mAppAdapter.setData(noAD, text);


                                        }
                                    }

                                    @Override
                                    public void onclick(String text) {

                                    }
                                });

                                //全部程序加载完成
                                id_waiting.setVisibility(View.GONE);
                                mAppAdapter = new AppAdapter(AddMenu005.this, allApp);
                                mAppAdapter.setOnAPPChoseListener(new AppAdapter.OnAPPChoseListener() {

                                    @Override
                                    public void result(AppBean model) {
                                        // Picking an app replaces the current choice and redraws
                                        // the header, but keeps the bindings already in the list.
                                        mAppBean = model;
                                        showAPP();
                                        xDialog.dismiss();
                                    }

                                });

                                id_gridview.setAdapter(mAppAdapter);
                            }
                        });
                    }
                });

                // Cancel closes the dialog without touching mAppBean.
                TextView id_cancel = view.findViewById(R.id.id_cancel);

                id_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });


            }
        });
    }

    //显示APP布局设置
    private void showAPP() {
        // With no app, the header is left as it was rather than cleared.
        if (mAppBean != null) {
            mIdAppName.setText(mAppBean.getAppName());
            mIdAppPackname.setText(mAppBean.getPackageName());
            Glide.with(this).load(mAppBean.getAppIcon()).into(mIdAppIcon);
        }
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdAppIcon = findViewById(R.id.id_app_icon);
        mIdAppName = findViewById(R.id.id_app_name);
        mIdAppPackname = findViewById(R.id.id_app_packname);
        mIdAppLayout = findViewById(R.id.id_app_layout);
        mIdBindListview = findViewById(R.id.id_bind_listview);

        // Both the icon and the surrounding row open the chooser through onClick below.
        mIdAppIcon.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view falls through with no action.
        switch (v.getId()) {
            case R.id.id_app_icon:
            case R.id.id_app_layout:
                choseAppDialog();
                break;
        }
    }
}
