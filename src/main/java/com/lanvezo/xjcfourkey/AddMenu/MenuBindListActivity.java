/*
 * Loads one menu from MenuBeanSqlUtil by the "menuID" extra, titles the screen with its name and
 * gives its rule list to BindAdapter. Each time the adapter reports a list, the menu takes it and
 * is written back with MenuBeanSqlUtil.add, so edits are saved as they happen rather than on
 * leaving.
 */
package com.lanvezo.xjcfourkey.AddMenu;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanvezo.xjcfourkey.Adapter.BindAdapter;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * The rules of one menu, found by the "menuID" extra; every added or deleted rule is stored.
 */
public class MenuBindListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdBindListview;
    private MenuBean mMenuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_bind_list);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBindListview = findViewById(R.id.id_bind_listview);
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

            }
        });
        mMenuBean = MenuBeanSqlUtil.getInstance().searchByID(getIntent().getStringExtra("menuID"));
        // A missing or unknown id closes the screen before the list is filled, so the adapter
        // callback never sees a null menu.
        if (mMenuBean == null) {
            finish();
            return;
        }
        mIdTitleBar.setTitle(mMenuBean.getMenuName());
        // getBindList never returns null, so the adapter always starts from a list, even for a
        // menu with no stored rules.
        mIdBindListview.setAdapter(new BindAdapter(this, mMenuBean.getBindList(), new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> mList) {
                mMenuBean.setBindList(mList);
                MenuBeanSqlUtil.getInstance().add(mMenuBean);
            }
        }));
    }
}
