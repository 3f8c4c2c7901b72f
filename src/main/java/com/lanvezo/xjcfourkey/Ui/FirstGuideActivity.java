/*
 * Shows a three-page swipeable intro on a full-screen window with no title bar. From the last page
 * it records that the guide was seen and moves on to FirstActivity. onCreate binds the pager and
 * indicator before setViewpager builds the pages, because the adapter and indicator are attached
 * to those fields. The inflated page views stay in mViewList for the life of the activity, and the
 * inner adapter hands out the same instances each time. The back key goes to a two-press exit
 * instead of closing at once.
 */
package com.lanvezo.xjcfourkey.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.FirstActivity;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity {


    ViewPager mIdViewpager;
    SpringIndicator mIndicator;

    private List<View> mViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        initView();
        setViewpager();
    }

    //设置ViewPager
    private void setViewpager() {
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(this, R.layout.activity_help01, null));
        mViewList.add(View.inflate(this, R.layout.activity_help02, null));
        View activity_help03 = View.inflate(this, R.layout.activity_help03, null);
        TextView idstart = activity_help03.findViewById(R.id.id_start);
        idstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before FirstActivity starts, and finish() removes the guide
                // from the back stack.
                DataUtil.setHasShowGuide(FirstGuideActivity.this, true);
                startActivity(new Intent(FirstGuideActivity.this, FirstActivity.class));
                finish();
            }
        });
        mViewList.add(activity_help03);
        // mViewList is filled before the adapter is set, because getCount reads its size.
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    private class MyApdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            // Each page is added back as the same instance kept in mViewList, and destroyItem only
            // detaches it, so the view objects are reused rather than inflated again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages are numbered from one, so position 0 gives "1".
            return position + 1 + "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mIdViewpager = findViewById(R.id.id_viewpager);
        mIndicator = findViewById(R.id.indicator);
    }

    /**
     * Holds the time of the last back press that showed the warning; with 0 the difference is
     * always above 2000, so the first press always warns.
     */
    private long exitTime = 0;

    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // super is skipped for the back key, so only exit() decides whether the screen closes.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        try {
            // A second press within 2000 ms of the warning finishes. For example, presses at t and
            // t+1500 close the screen, while presses at t and t+2500 only warn again and restart
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
