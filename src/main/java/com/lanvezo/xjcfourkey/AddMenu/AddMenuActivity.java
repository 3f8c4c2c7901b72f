/*
 * Lets the user pick an installed app and save a list of action bindings for it as one MenuBean
 * record. The app comes either from the "appPackName" intent extra, resolved by resloveIntent, or
 * from the chooser dialog opened by tapping the icon or the app row. Either path sets mAppBean and
 * calls showAPP to fill the header. When a saved record exists for that package, its bind list is
 * loaded into mBindAdapter, which backs the list view. The title bar's menu button runs saveData,
 * which needs a chosen app and at least one binding before it stores the record and closes the
 * screen.
 */
package com.lanvezo.xjcfourkey.AddMenu;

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

public class AddMenuActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    RoundedImageView mIdAppIcon;
    TextView mIdAppName;
    TextView mIdAppPackname;
    LinearLayout mIdAppLayout;
    ListView mIdBindListview;

    /**
     * The chosen app. It stays null until resloveIntent finds one or the user picks one in the
     * dialog, and saveData refuses to save while it is null.
     */
    private AppBean mAppBean;
    private BindAdapter mBindAdapter;
    /**
     * Created only after the chooser's app list has loaded, on the UI thread; each opening of the
     * dialog replaces it.
     */
    private AppAdapter mAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);


        // Must run before the title bar listener and the adapter below, since it assigns the view
        // fields they use.
        initView();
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
                saveData();
            }
        });
        // Starts with no data and a listener that ignores change results; saveData reads the
        // current rows back through getList.
        mBindAdapter = new BindAdapter(this, null, new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> bindList) {
            }
        });
        mIdBindListview.setAdapter(mBindAdapter);

        // Runs last because it may fill mBindAdapter, which must already exist.
        resloveIntent(getIntent());
    }

    private void resloveIntent(final Intent intent) {
        final String packName = intent.getStringExtra("appPackName");
        // With no extra, nothing is preselected and the user picks an app through the dialog.
        if (!TextUtils.isEmpty(packName)) {
            mAppBean = ApplicationInfoUtil.findAppBean(MyApp.getContext(), packName);
            showAPP();
            // A package that is not installed gives no app: none is chosen and nothing loads.
            if (mAppBean == null) {
                return;
            }
            // Saved menus are looked up by package name, the same package name saveData passes
            // into the record it stores, so reopening the screen for an app shows its stored
            // bindings.
            final MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(mAppBean.getPackageName());
            if (menuBean != null) {
                final List<BindBean> bindList = menuBean.getBindList();
                // If there is no saved record, or the record has no list, the adapter keeps its
                // current rows.
                if (mBindAdapter != null && bindList != null) {
                    mBindAdapter.setdata(bindList);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-resolves the app; an empty extra leaves the current choice and rows as
        // they are.
        resloveIntent(intent);
    }

    private void saveData() {
        if (mAppBean == null) {
            ToastUtil.err("请先选择一个应用！");
            return;
        }
        // Reads the rows the adapter holds now, including any that were loaded from a saved
        // record.
        final List<BindBean> bindList = mBindAdapter.getList();
        if (bindList.size() == 0) {
            ToastUtil.err("请至少绑定一个菜单！");
            return;
        }

        // The app name and the package name each fill two argument slots. The first argument is
        // null, and the current time and a zero are passed along with the bind list.
        final MenuBean appMenu = new MenuBean(null
                , mAppBean.getPackageName()
                , "app"
                , mAppBean.getAppName()
                , ""
                , ""
                , mAppBean.getAppName()
                , mAppBean.getPackageName()
                , ""
                , TimeUtils.getCurrentTime()
                , 0
                , bindList);

        MenuBeanSqlUtil.getInstance().add(appMenu);
        ToastUtil.success("添加成功！");
        // Closes only after a successful add; the two early returns above keep the screen open so
        // the user can correct the input.
        finish();

    }

    private void choseAppDialog() {
        // Shows the chooser layout through the SDK; the callback receives the dialog and its
        // inflated view, which are used below to find the wait label, grid and search box.
        YYSDK.getInstance().showDefine(this, false, false, R.layout.dialog_chose_app, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                final TextView waiting = view.findViewById(R.id.id_waiting);
                final GridView mGridView = view.findViewById(R.id.id_gridview);
                final MySearchView mSearchView = view.findViewById(R.id.id_search);
                // Reading every installed app can be slow, so it runs off the main thread, and the
                // view changes are posted back with runOnUiThread.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<com.youyi.yyviewsdklibrary.Bean.AppBean> allApp = YYSDK.getAllApp(MyApp.getContext());
                        // Copies each SDK bean into the app's own AppBean, keeping the name,
                        // package, version name and code, and icon.
                        final List<AppBean> list = new ArrayList<>();
                        for (com.youyi.yyviewsdklibrary.Bean.AppBean sdkAppBean : allApp) {
                            final AppBean appBean = new AppBean(sdkAppBean.getAppName(),
                                    sdkAppBean.getPackageName(),
                                    sdkAppBean.getVersionName(),
                                    sdkAppBean.getVersionCode(),
                                    sdkAppBean.getAppIcon());
                            list.add(appBean);
                        }
                        AddMenuActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
                                    @Override
                                    public void onclick(String txt) {

                                    }

                                    @Override
                                    public void change(String txt) {
                                        // An empty query restores the full list. Otherwise the
                                        // match is a case-sensitive substring test on the app
                                        // name: with Camera and Calendar loaded, Ca keeps both,
                                        // Cal keeps Calendar, and cal keeps none.
                                        if (TextUtils.isEmpty(txt)) {
                                            mAppAdapter.setData(list, txt);
                                        } else {
                                            List<AppBean> tmpList = new ArrayList<>();
                                            for (AppBean appBean : list) {
                                                if (appBean.getAppName().equals(txt) || appBean.getAppName().contains(txt)) {
                                                    tmpList.add(appBean);
                                                }
                                            }
                                            mAppAdapter.setData(tmpList, txt);
                                        }

                                    }
                                });
                                waiting.setVisibility(View.GONE);
                                mAppAdapter = new AppAdapter(AddMenuActivity.this, list);
                                mAppAdapter.setOnAPPChoseListener(new AppAdapter.OnAPPChoseListener() {
                                    @Override
                                    public void result(AppBean appBean) {
                                        // Picking an app replaces the current choice but leaves
                                        // the bound rows unchanged.
                                        mAppBean = appBean;
                                        showAPP();
                                        xDialog.dismiss();
                                    }
                                });

                                mGridView.setAdapter(mAppAdapter);
                            }
                        });

                    }
                });

                // Cancel closes the dialog without changing mAppBean.
                TextView mIdCancel = view.findViewById(R.id.id_cancel);
                mIdCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    private void showAPP() {
        // With no app chosen, the header keeps whatever it showed before.
        if (mAppBean != null) {
            mIdAppName.setText(mAppBean.getAppName());
            mIdAppPackname.setText(mAppBean.getPackageName());
            // Glide loads the icon into the rounded image, with the request tied to this
            // activity's lifecycle.
            Glide.with(AddMenuActivity.this).load(mAppBean.getAppIcon()).into(mIdAppIcon);
        }

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdAppIcon = findViewById(R.id.id_app_icon);
        mIdAppName = findViewById(R.id.id_app_name);
        mIdAppPackname = findViewById(R.id.id_app_packname);
        mIdAppLayout = findViewById(R.id.id_app_layout);
        mIdBindListview = findViewById(R.id.id_bind_listview);
        mIdAppIcon.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The icon and the whole app row both open the chooser.
        switch (v.getId()) {
            case R.id.id_app_icon:
            case R.id.id_app_layout:
                choseAppDialog();
                break;
        }
    }
}
