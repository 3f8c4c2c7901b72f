/*
 * Lets the user pick one action to add to a rule list. jump stores the list and the listener in
 * static fields, then starts the screen. onCreate lists every action, ordered by group. A tap goes
 * through pick, which asks for a value only when the action has a detail. add then appends a
 * BindBean, reports true and finishes. onDestroy reports false if nothing was picked and clears
 * both statics, so each jump serves exactly one screen.
 */
package com.lanvezo.xjcfourkey.AddMenu.Bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Action.Enum.GroupEnum;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Ui.BaseActivity;
import com.lanvezo.xjcfourkey.Util.EditDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every action by group; the one picked (with its value, for actions that need one) is
 * appended to the rule list handed in, which is reported with true. Leaving without a pick
 * reports false.
 */
public class FloatEditActivity extends BaseActivity {

    /**
     * These are passed by reference from jump to the instance that it starts, not through the
     * Intent. They live until onDestroy of that screen, so callers see the same list object they
     * handed in.
     */
    private static List<BindBean> sList;
    private static OnBindListListener sListener;

    TitleBarView mIdTitleBar;
    ListView mIdListview;
    /**
     * add sets this so that onDestroy does not also report false after a pick has already been
     * reported.
     */
    private boolean mPicked;

    public interface OnBindListListener {
        void result(boolean success, List<BindBean> list);
    }

    public static void jump(Context context, List<BindBean> list, OnBindListListener listener) {
        sList = list;
        sListener = listener;
        Intent intent = new Intent(context, FloatEditActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_edit);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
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
        // The outer loop makes GroupEnum declaration order the primary order, and ActionEnum order
        // applies within each group. An action whose group is not one of these values is never
        // listed.
        final List<ActionEnum> actions = new ArrayList<>();
        for (GroupEnum group : GroupEnum.values()) {
            for (ActionEnum action : ActionEnum.values()) {
                if (action.getGroupType() == group) {
                    actions.add(action);
                }
            }
        }
        mIdListview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return actions.size();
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
                // A fresh row is inflated on every call and convertView is ignored, so each row
                // gets its own click listener bound to its action.
                View view = View.inflate(FloatEditActivity.this, R.layout.item_menu02, null);
                final ActionEnum action = actions.get(position);
                Glide.with(FloatEditActivity.this).load(action.getActionImg()).into((ImageView) view.findViewById(R.id.id_icon));
                ((TextView) view.findViewById(R.id.id_name)).setText(action.getActionName());
                ((TextView) view.findViewById(R.id.id_detail)).setText(action.getActionRemark());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(action);
                    }
                });
                return view;
            }
        });
    }

    private void pick(final ActionEnum action) {
        if (!action.isHasDetail()) {
            add(action, "");
            return;
        }
        // Web and URL-scheme actions take free text. Every other action with a detail takes a
        // number, and the hint asks for 0-100 for volume and brightness.
        boolean isText = action == ActionEnum.Tool_web || action == ActionEnum.Tool_urlscheme;
        EditDialogUtil.getInstance().edit(this, isText ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER,
                action.getActionName(), isText ? "" : "音量、亮度请输入0-100", "请输入", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String key) {
                        // Blank or all-space input only shows a warning toast: nothing is added
                        // and the screen stays open. Otherwise the trimmed value is stored.
                        if (TextUtils.isEmpty(key.trim())) {
                            ToastUtil.warning("内容不能为空！");
                            return;
                        }
                        add(action, key.trim());
                    }
                }, true);
    }

    private void add(ActionEnum action, String value) {
        // A null list from jump is replaced here, so on success the listener always receives a
        // non-null list.
        if (sList == null) {
            sList = new ArrayList<>();
        }
        sList.add(new BindBean(action, value));
        mPicked = true;
        if (sListener != null) {
            sListener.result(true, sList);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by back, or any other way without a pick, reports false with the list unchanged.
        // Clearing the statics afterwards keeps a later jump from seeing this screen's list or
        // listener.
        if (!mPicked && sListener != null) {
            sListener.result(false, sList);
        }
        sList = null;
        sListener = null;
    }
}
