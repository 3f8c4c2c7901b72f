/*
 * Lets the user choose an installed app and store its list of BindBean entries as a MenuBean
 * record. The app is set either from an "appPackName" intent extra in resloveIntent or from a
 * picker dialog. The picker reads the apps from YYSDK.getAllApp on a background thread, then
 * builds a searchable grid on the UI thread. Both routes set mAppBean and redraw the header via
 * showAPP. The intent route also loads any record already saved under that package into the
 * BindAdapter. The title bar's menu action calls saveData, which writes the record and closes the
 * screen only when an app is chosen and at least one row is bound.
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

public class AddMenu002 extends BaseActivity implements View.OnClickListener {


    TitleBarView mIdTitleBar;
    RoundedImageView mIdAppIcon;
    TextView mIdAppName;
    TextView mIdAppPackname;
    LinearLayout mIdAppLayout;
    ListView mIdBindListview;
    /**
     * Source of the BindBean rows in the ListView; resloveIntent fills it from storage and
     * saveData reads it back.
     */
    private BindAdapter mBindAdapter;
    /**
     * The selected app, null until the intent or the picker sets it; saveData stops with an error
     * toast while it is null.
     */
    private AppBean mAppBean;
    /**
     * Adapter behind the picker grid, replaced each time the dialog finishes loading; the search
     * listener filters through it.
     */
    private AppAdapter mAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, because the views looked up there exist only after inflation.
        setContentView(R.layout.activity_add_menu);
        initView();
        // Back exits without saving, and only the menu action leads to saveData.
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
                saveData();
            }
        });
        // Created empty with a callback that ignores changes; the rows are pulled from the adapter
        // at save time.
        mBindAdapter = new BindAdapter(this, null, new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> bindBeans) {

            }
        });
        mIdBindListview.setAdapter(mBindAdapter);
        // Placed after the adapter is created, so a saved bind list for the incoming package can
        // be shown in it.
        resloveIntent(getIntent());
    }

    /**
     * A missing or empty extra leaves mAppBean and the list untouched.
     */
    private void resloveIntent(Intent intent) {
        String appPackName = intent.getStringExtra("appPackName");
        if (!TextUtils.isEmpty(appPackName)) {
            mAppBean = ApplicationInfoUtil.findAppBean(MyApp.getContext(), appPackName);
            // With a null app showAPP changes nothing, so the header updates only for a found
            // package.
            showAPP();
            // A package that is not installed gives no app: none is chosen and nothing loads.
            if (mAppBean == null) {
                return;
            }
            List<BindBean> bindList = null;
            // Searches by package name, which saveData also stores; if there is no record or its
            // list is null, the adapter keeps the rows it has.
            MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(mAppBean.getPackageName());
            if (menuBean != null) {
                bindList = menuBean.getBindList();
                if (mBindAdapter != null && bindList != null) {
                    mBindAdapter.setdata(bindList);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resloveIntent(intent);
    }

    /**
     * 保存入库
     */
    private void saveData() {
        // Guarded first because the app name and package name read below come from mAppBean.
        if (mAppBean == null) {
            ToastUtil.err("请先选择一个应用！");
            return;
        }
        // For example, a single bound row gives size 1 and passes, while no rows give 0 and halt
        // here with an error toast.
        List<BindBean> list = mBindAdapter.getList();
        if (list.size() == 0) {
            ToastUtil.err("请至少绑定一个菜单！");
            return;
        }
        // Combines the chosen app's package and name, the current time and the adapter's rows;
        // searchByID later finds it when resloveIntent passes this package name.
        MenuBean menuBean = new MenuBean(null, mAppBean.getPackageName(), "app", mAppBean.getAppName(),
                "", "", mAppBean.getAppName(), mAppBean.getPackageName(), "",
                TimeUtils.getCurrentTime(), 0, list);
        MenuBeanSqlUtil.getInstance().add(menuBean);
        // Finishing happens only after the add call; both earlier returns keep the screen open.
        ToastUtil.success("添加成功！");
        finish();
    }

    /**
     * 点击图标选择应用
     */
    private void choseAppDialog() {
        // The two false flags are passed straight to showDefine, and the callback is given the
        // dialog and its inflated view.
        YYSDK.getInstance().showDefine(this, false, false, R.layout.dialog_chose_app, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View xDialogView) {
                final TextView idWaiting = xDialogView.findViewById(R.id.id_waiting);
                final GridView mGridview = xDialogView.findViewById(R.id.id_gridview);
                final MySearchView idSearch = xDialogView.findViewById(R.id.id_search);
                // App loading is kept off the UI thread, and the waiting text remains until it
                // completes.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<com.youyi.yyviewsdklibrary.Bean.AppBean> applications = YYSDK.getAllApp(MyApp.getContext());
                        final List<AppBean> appBeanList = new ArrayList<>();
                        // Maps each SDK bean into the app's own AppBean so the adapter and
                        // mAppBean use one type.
                        for (com.youyi.yyviewsdklibrary.Bean.AppBean bean : applications) {
                            AppBean appBean = new AppBean(bean.getAppName(), bean.getPackageName(), bean.getVersionName(), bean.getVersionCode(), bean.getAppIcon());
                            appBeanList.add(appBean);
                        }
                        // View updates and the adapter assignment happen back on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is set before mAppAdapter is assigned, but within
                                // the same UI-thread run, so no text change reaches it before the
                                // adapter exists.
                                idSearch.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
                                    @Override
                                    public void onclick(String text) {

                                    }

                                    @Override
                                    public void change(String s) {
                                        // An empty query shows the whole list. Any other text
                                        // keeps names containing it, case-sensitively, so "Ca"
                                        // keeps "Camera" but not "camera".
                                        if (TextUtils.isEmpty(s)) {
                                            mAppAdapter.setData(appBeanList, s);
                                        } else {
                                            List<AppBean> list = new ArrayList<>();
                                            for (AppBean bean : appBeanList) {
                                                if (bean.getAppName().equals(s) || bean.getAppName().contains(s)) {
                                                    list.add(bean);
                                                }
                                            }
                                            mAppAdapter.setData(list, s);
                                        }
                                    }
                                });
                                idWaiting.setVisibility(View.GONE);
                                // A new adapter built from a fresh list replaces the previous one
                                // on every opening.
                                mAppAdapter = new AppAdapter(AddMenu002.this, appBeanList);
                                mAppAdapter.setOnAPPChoseListener(new AppAdapter.OnAPPChoseListener() {
                                    @Override
                                    public void result(AppBean appBean) {
                                        // Choosing only swaps mAppBean and the header, and the
                                        // bound rows remain as they were.
                                        mAppBean = appBean;
                                        showAPP();
                                        xDialog.dismiss();
                                    }
                                });
                                mGridview.setAdapter(mAppAdapter);
                            }
                        });

                    }
                });
                TextView idCancel = xDialogView.findViewById(R.id.id_cancel);
                // Cancel dismisses the dialog and leaves the current choice unchanged.
                idCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xDialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * 显示图标
     */
    private void showAPP() {
        // A null app is ignored, leaving the earlier name, package and icon visible.
        if (mAppBean != null) {
            mIdAppName.setText(mAppBean.getAppName());
            mIdAppPackname.setText(mAppBean.getPackageName());
            Glide.with(this).load(mAppBean.getAppIcon()).into(mIdAppIcon);
        }
    }

    /**
     * Must follow setContentView, and onCreate needs mIdTitleBar assigned here before it attaches
     * the title bar listener.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdAppIcon = findViewById(R.id.id_app_icon);
        mIdAppName = findViewById(R.id.id_app_name);
        mIdAppPackname = findViewById(R.id.id_app_packname);
        mIdAppLayout = findViewById(R.id.id_app_layout);
        mIdBindListview = findViewById(R.id.id_bind_listview);
        // The icon and its surrounding row both open the picker.
        mIdAppIcon.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_app_icon:
                choseAppDialog();
                break;
            case R.id.id_app_layout:
                choseAppDialog();
                break;
        }
    }
}
