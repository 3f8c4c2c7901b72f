/*
 * Application subclass that keeps itself and its context in static fields for global access and
 * subscribes to EventBus at creation. init, called from the splash screen, starts the SDKs once
 * and then sets up screen size, OCR, the two database helpers and HTTP. showFloat puts a floating
 * image button on screen; its position is saved on every move and its alpha fades after a delay.
 * Tapping it, or a ClickAsButtonBean event when enabled, opens a bottom dialog listing the actions
 * bound to the foreground app and the global actions, each run with one tap. Activities can
 * register in a list that exit finishes before ending the process.
 */
package com.lanvezo.xjcfourkey.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.lanvezo.xjcfourkey.Action.DoActionUtils;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Action.Enum.GroupEnum;
import com.lanvezo.xjcfourkey.AddMenu.AddMenuActivity;
import com.lanvezo.xjcfourkey.Bean.ClickAsButtonBean;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.Bean.SQL.NoteBeanSqlUtil;
import com.lanvezo.xjcfourkey.OCR.OCRSDK;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Util.ClickUtils;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.LayoutDialogUtil;
import com.lanvezo.xjcfourkey.Util.LogUtil;
import com.lanvezo.xjcfourkey.Util.PhoneUtil;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Activities registered through addActivity and not yet removed; exit finishes all of them.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static MyApp instance;
    private static Context mContext;
    /**
     * Default display size in pixels, 0 until init has run setWidthAndHeight.
     */
    public static int mWidth, mHeight;
    /**
     * Key under which the floating view is built, shown, looked up and destroyed in
     * YYFloatViewSDK.
     */
    private static final String FloagTag = "xjcfourkey";
    /**
     * Created only by showFloat; showAlpha and the fade runnable both use it, so they need
     * showFloat(true) to have run earlier in this process.
     */
    private ImageView mMouseView;
    /**
     * The pending fade-out, kept so the next showAlpha can cancel it.
     */
    private Runnable mFadeRunnable;
    /**
     * Created along with the Application on the main thread, so runnables posted to it run on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private Intent mIntent;
    /**
     * The current menu dialog; MenuAdapter rows dismiss it through this field.
     */
    private Dialog mBottomDailog;
    /**
     * Guard for the one-time SDK setup in init.
     */
    private boolean mHasSet;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Registering here lets onMessageEvent receive ClickAsButtonBean posts for the life of the
        // process.
        EventBus.getDefault().register(this);
    }


    /**
     * The SDK inits, the ad SDK's among them, run only once per process because of mHasSet;
     * everything in the try block runs again on every call.
     */
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            YYNoticSDK.getInstance().init(this);
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(getContext());
            initAD();
        }
        // The steps run in order and an exception in one skips the rest; for example, a failing
        // OCR init leaves both database helpers and HTTP uninitialized.
        try {
            reslovePorvideFile();
            setWidthAndHeight();
            OCRSDK.getInstance().init();
            NoteBeanSqlUtil.getInstance().initDbHelp(this);
            MenuBeanSqlUtil.getInstance().initDbHelp(this);
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAD() {
        // Exceptions are only printed, so a failing ad SDK does not stop init from going on to the
        // try block.
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }


    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        mHeight = defaultDisplay.getHeight();
        mWidth = defaultDisplay.getWidth();
        LogUtil.d(TAG, "width:" + mWidth);
        LogUtil.d(TAG, "height:" + mHeight);
    }


    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void exit() {
        try {
            YYNoticSDK.getInstance().destroy();

            // Only activities registered through addActivity are finished, and System.exit(0) then
            // ends the whole process.
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启关闭浮窗
     */
    public void showFloat(boolean isAdd) {
        if (isAdd) {
            // The view is built only when none is registered under FloagTag; start position, size
            // and float type are read only here, so later calls reuse the existing view with its
            // old settings.
            if (YYFloatViewSDK.getInstance().getView(FloagTag) == null) {
                mMouseView = new ImageView(getContext());
                mMouseView.setImageResource(R.drawable.flogo);

                YYFloatView.FloatType floatType = YYFloatView.FloatType.Move;
                int mouseModel = DataUtil.getMouseModel(getContext());
                // Stored modes 0, 1 and 2 map to Move, Stop and Slid; any other value keeps the
                // Move default set above.
                switch (mouseModel) {
                    case 0:
                        floatType = YYFloatView.FloatType.Move;
                        break;
                    case 1:
                        floatType = YYFloatView.FloatType.Stop;
                        break;
                    case 2:
                        floatType = YYFloatView.FloatType.Slid;
                        break;
                }
                YYFloatViewSDK.getInstance().getBulider(getContext())
                        .setTag(FloagTag)
                        .setStartX(DataUtil.getMouseX(getContext()))
                        .setStartY(DataUtil.getMouseY(getContext()))
                        .setWidth(DataUtil.getMouseSize(getContext()))
                        .setHeight(DataUtil.getMouseSize(getContext()))
                        .setFloatType(floatType)
                        .setView(mMouseView)
                        .setShowDuration(-1)
                        .setOnMoveListener(new YYFloatView.OnMoveListener() {
                            @Override
                            public void onMove(int buttonX, int buttonY) {
                                // Saving each new position makes the next build start where the
                                // user left the button.
                                DataUtil.setMouseX(getContext(), buttonX);
                                DataUtil.setMouseY(getContext(), buttonY);
                                showAlpha();
                            }
                        })
                        .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                            @Override
                            public void onClick(String tag, View view) {
                                // The vibration setting is read on every tap, so a change applies
                                // without rebuilding the view.
                                if (DataUtil.getMouseVibrary(getContext())) {
                                    ClickUtils.onlyVibrate(getContext());
                                }
                                showAlpha();
                                showMenu();
                            }
                        }).build();
            }
            //显示view
            YYFloatViewSDK.getInstance().show(FloagTag);
            // Runs on both the build and the reuse path, restoring the stored alpha and restarting
            // the fade timer.
            showAlpha();
        } else {
            //销毁view
            YYFloatViewSDK.getInstance().destroy(FloagTag);
        }
    }

    /**
     * Shows the existing floating view again with fresh alpha; it needs mMouseView from an earlier
     * showFloat(true).
     */
    public void updaMouse() {
        YYFloatViewSDK.getInstance().show(FloagTag);
        showAlpha();
    }

    private void showAlpha() {
        int mouseAlpah = DataUtil.getMouseAlpah(getContext());

        // The stored alpha is a percentage rounded to one decimal, for example 73 gives 0.7, written
        // with a dot whatever the device's locale, so parseFloat can read it.
        String format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(mouseAlpah / 100f);
        mMouseView.setAlpha(Float.parseFloat(format));
        // Cancelling the earlier fade keeps at most one pending, so each move or tap restarts the
        // full delay.
        if (mFadeRunnable != null) {
            mHandler.removeCallbacks(mFadeRunnable);
            mFadeRunnable = null;
        }
        mFadeRunnable = new Runnable() {
            @Override
            public void run() {
                // After the delay, in milliseconds as postDelayed takes it, the button dims to 0.1
                // until the next move, tap or show.
                mMouseView.setAlpha(0.1f);
            }
        };
        mHandler.postDelayed(mFadeRunnable, DataUtil.getMouseDelayTime(getContext()));
    }


    /**
     * 接收按键点击消息，开启时显示菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickAsButtonBean event) {
        // Events are dropped unless the show-four setting is on.
        if (!DataUtil.getShowFour(getContext())) {
            return;
        }
        showMenu();
    }

    public void showMenu() {
        // Finding the foreground app below needs usage access; without it the user is sent to
        // grant it and no menu opens.
        if (!YYPerUtils.hasAPPUse(getContext())) {
            ToastUtil.warning("您需要先同意应用使用情况哦");
            YYPerUtils.openAPPUse(getContext());
            return;
        }
        // This is an empty string when no app came to the foreground in the last ten minutes, and
        // that key is still looked up.
        String nowAPPPackName = getNowAPPPackName(getContext());
        MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(nowAPPPackName);
        List<BindBean> appList = null;
        if (menuBean != null) {
            appList = menuBean.getBindList();
        }
        // Global actions are stored under the fixed ID "GlobalID" and are listed whatever app is
        // in front.
        MenuBean globalMenu = MenuBeanSqlUtil.getInstance().searchByID("GlobalID");
        List<BindBean> globalList = null;
        if (globalMenu != null) {
            globalList = globalMenu.getBindList();
        }
        // A missing menu or bind list becomes an empty list, so each adapter gets a count of 0
        // rather than a null list.
        if (appList == null) {
            appList = new ArrayList<>();
        }
        if (globalList == null) {
            globalList = new ArrayList<>();
        }
        //创建底部弹窗
        if (mBottomDailog != null) {
            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;
        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(getContext(), R.layout.dialog_menu);
        GridView id_gridview_app = mBottomDailog.findViewById(R.id.id_gridview_app);
        GridView id_gridview_global = mBottomDailog.findViewById(R.id.id_gridview_global);
        TextView id_cancel = mBottomDailog.findViewById(R.id.id_cancel);
        ImageView id_setting = mBottomDailog.findViewById(R.id.id_setting);
        id_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
                Intent intent = new Intent(getContext(), AddMenuActivity.class);
                // Passes the same package name so AddMenuActivity works on this app's menu.
                intent.putExtra("appPackName", nowAPPPackName);
                // The activity is started from the application context rather than an activity,
                // which Android allows only with this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
            }
        });
        id_gridview_app.setAdapter(new MenuAdapter(appList));
        id_gridview_global.setAdapter(new MenuAdapter(globalList));
    }

    public String getNowAPPPackName(Context context) {
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The query window is the last ten minutes: 1000 * 60 * 10 = 600000 ms before now.
        UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 60 * 10, ts);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = "";
        // Every event in the window is read, and each MOVE_TO_FOREGROUND overwrites packageName,
        // so the last one read wins; for example, app A then app B gives B.
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }


    /**
     * Grid adapter over a bind list; each row shows the action's icon, name and optional detail,
     * and a tap runs the action.
     */
    private class MenuAdapter extends BaseAdapter {
        private List<BindBean> mList;

        public MenuAdapter(List<BindBean> mList) {
            this.mList = mList;

        }

        @Override
        public int getCount() {
            // The count comes straight from the list, which showMenu never passes as null.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row from item_menu02 and fills it from the bind at this
            // position.
            View view = View.inflate(getContext(), R.layout.item_menu02, null);
            ImageView id_icon = view.findViewById(R.id.id_icon);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            final BindBean bindBean = mList.get(position);
            ActionEnum actionEnum = bindBean.getActionEnum();
            // Actions in the settingTool group get the accent color as a tint on their icon.
            if (actionEnum.getGroupType().equals(GroupEnum.settingTool)) {
                id_icon.setColorFilter(getResources().getColor(R.color.colorAccent));
            }
            if (actionEnum.isHasDetail()) {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(bindBean.getValue());
            } else {
                // INVISIBLE rather than GONE, so the row keeps the space the detail would take.
                id_detail.setVisibility(View.INVISIBLE);
            }
            Glide.with(getContext()).load(actionEnum.getActionImg()).into(id_icon);
            id_name.setText(bindBean.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the bound action with its stored value, then closes whichever dialog
                    // showMenu created last, through the mBottomDailog field.
                    DoActionUtils.getInstance().reslove(getContext(), bindBean.getActionEnum(), bindBean.getValue());
                    mBottomDailog.dismiss();
                }
            });
            return view;
        }
    }
}
