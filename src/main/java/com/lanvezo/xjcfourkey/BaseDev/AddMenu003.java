/*
 * Lets the user pick an installed app and save the bindings shown in a list as a stored menu
 * record for that app. The app comes from the "appPackName" intent extra, or from a dialog that
 * loads installed apps on a background thread and filters them with a search box. An app found
 * from the extra also loads any bindings already stored under its package name. The chosen app is
 * kept in mAppBean and drawn by showAPP. The title bar's menu action runs saveData, which needs
 * both an app and at least one binding before it writes the record and closes the screen.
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

public class AddMenu003 extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    RoundedImageView mIdAppIcon;
    TextView mIdAppName;
    TextView mIdAppPackname;
    LinearLayout mIdAppLayout;
    ListView mIdBindListview;

    /**
     * The app chosen right now. It is null until an intent extra or the picker dialog sets it, and
     * saveData refuses to save while it is null.
     */
    private AppBean mAppBean;
    private BindAdapter mBindAdapter;
    /**
     * Adapter for the dialog's app grid. It stays null until the installed-app list finishes
     * loading, and each opening of the dialog replaces it with a new one.
     */
    private AppAdapter mAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                saveData();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // Starts with no data, and the list callback does nothing, so saveData reads the bindings
        // straight from the adapter when it runs.
        mBindAdapter = new BindAdapter(this, null, new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> mBindList) {

            }
        });

        mIdBindListview.setAdapter(mBindAdapter);
        // Runs after the bind adapter exists, so that bindings stored for the intent's package
        // have somewhere to go.
        resloveIntent(getIntent());
    }

    private void resloveIntent(Intent intent) {
        String packName = intent.getStringExtra("appPackName");
        // An absent or empty extra leaves the current choice, labels and list untouched.
        if (!TextUtils.isEmpty(packName)) {
            mAppBean = ApplicationInfoUtil.findAppBean(MyApp.getContext(), packName);
            // Called before the null check; when no app is found it changes nothing, so the labels
            // keep what they showed before.
            showAPP();
            // A package that is not installed gives no app: none is chosen and nothing loads.
            if (mAppBean == null) {
                return;
            }

            // Stored menus are searched with the package name, the same value saveData passes into
            // the MenuBean it writes.
            MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(mAppBean.getPackageName());
            if (menuBean != null) {
                List<BindBean> list = menuBean.getBindList();
                if (mBindAdapter != null&& list != null) {
                    mBindAdapter.setdata(list);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused with a new intent, so the same resolution runs again; mAppBean is
        // replaced only when the new extra is non-empty.
        resloveIntent(intent);
    }

    private void saveData() {

        if (mAppBean == null) {
            ToastUtil.err("请先选择一个应用！");
            return;
        }
        // Bindings are taken from the adapter at save time, so whatever the list holds now is what
        // gets stored.
        List<BindBean> list = mBindAdapter.getList();
        if (list.size() == 0) {
            ToastUtil.err("请至少绑定一个菜单！");
            return;
        }
        MenuBean menuBean = new MenuBean(null, mAppBean.getPackageName(), "app", mAppBean.getAppName(), "", "", mAppBean.getAppName(),
                mAppBean.getPackageName(), "", TimeUtils.getCurrentTime(), 0, list);

        MenuBeanSqlUtil.getInstance().add(menuBean);
        ToastUtil.success("添加成功！");
        // Only this path closes the screen; both error toasts above return early and leave it open
        // so the user can fix the input.
        finish();
    }

    /**
     * 获取应用信息框
     */
    private void choseAppDialog() {
        // The callback receives the dialog and its inflated layout, and every view lookup below is
        // made on that layout, not on the activity.
        YYSDK.getInstance().showDefine(this,
                false, false, R.layout.dialog_chose_app, new OnViewBack() {
                    @Override
                    public void result(XDialog v, View view) {

                        TextView mIdWaiting = view.findViewById(R.id.id_waiting);
                        GridView mIdGridView = view.findViewById(R.id.id_gridview);
                        MySearchView mySearchView = view.findViewById(R.id.id_search);

                        // Reading every installed app can be slow, so it runs off the main thread
                        // while the waiting text stays visible.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //延迟加载
                                List<AppBean> allApp = new ArrayList<>();

                                List<com.youyi.yyviewsdklibrary.Bean.AppBean> installedApps = YYSDK.getAllApp(MyApp.getContext());
                                for (com.youyi.yyviewsdklibrary.Bean.AppBean bean : installedApps) {
                                    // Each library app record is copied into this app's own
                                    // AppBean type, which AppAdapter and showAPP work with.
                                    allApp.add(new AppBean(bean.getAppName(), bean.getPackageName(), bean.getVersionName(),
                                            bean.getVersionCode(), bean.getAppIcon()));
                                }

                                // Views may only be touched on the main thread, so the search
                                // listener, grid adapter and waiting text are all set up there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mySearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
                                            @Override
                                            public void change(String s) {
                                                // mAppAdapter is assigned later in this same
                                                // runnable; typing events arrive on the main thread
                                                // after the runnable ends, so the adapter exists by
                                                // then. An empty query shows the full list again.
                                                if (TextUtils.isEmpty(s)) {
                                                    mAppAdapter.setData(allApp, s);
                                                } else {
                                                    List<AppBean> list = new ArrayList<>();
                                                    for (AppBean bean : allApp) {
                                                        // A case-sensitive substring test on the app name:
                                                        // typing "Map" keeps "Maps" but drops "maps".
                                                        if (bean.getAppName().equals(s) || bean.getAppName().contains(s)) {
                                                            list.add(bean);
                                                        }
                                                    }
                                                    mAppAdapter.setData(list, s);
                                                }
                                            }

                                            @Override
                                            public void onclick(String s) {

                                            }
                                        });

                                        // Loading is finished, so the waiting text is hidden
                                        // before the grid gets its adapter.
                                        mIdWaiting.setVisibility(View.GONE);
                                        mAppAdapter = new AppAdapter(AddMenu003.this, allApp);
                                        mAppAdapter.setOnAPPChoseListener(new AppAdapter.OnAPPChoseListener() {
                                            @Override
                                            public void result(AppBean chosenApp) {
                                                // Picking an app only replaces the choice and its
                                                // labels; unlike resloveIntent, it does not load
                                                // stored bindings into the list.
                                                mAppBean = chosenApp;
                                                showAPP();
                                                // v is the dialog handed to the callback, closed as
                                                // soon as a choice is made.
                                                v.dismiss();
                                            }
                                        });
                                        mIdGridView.setAdapter(mAppAdapter);
                                    }
                                });
                            }
                        });

                        TextView mIdCancel = view.findViewById(R.id.id_cancel);
                        mIdCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                // Cancel closes the dialog and keeps whatever app was chosen
                                // before.
                                v.dismiss();
                            }
                        });
                    }
                });

    }

    private void showAPP() {
        // Does nothing without an app, so the earlier name, package and icon stay on screen.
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

        // Both the icon and the row around it open the app picker; onClick sends each of them to
        // choseAppDialog.
        mIdAppIcon.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_app_icon:
            case R.id.id_app_layout:
                choseAppDialog();
                break;

            // Any other view id is ignored.
            default:
                break;
        }
    }

}
