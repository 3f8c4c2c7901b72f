/*
 * Shows the user's list of bound actions plus one trailing add row. Each binding row can be tested
 * or deleted, and the add row opens FloatEditActivity to edit the list. Every change, whether an
 * edit result or a delete, replaces or mutates mList, refreshes the view and then passes the
 * current list to OnBindListListener so the owner can keep it. getList returns the same list
 * object that the adapter mutates.
 */
package com.lanvezo.xjcfourkey.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcfourkey.Action.DoActionUtils;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Action.Enum.GroupEnum;
import com.lanvezo.xjcfourkey.AddMenu.Bind.FloatEditActivity;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.R;

import java.util.ArrayList;
import java.util.List;

public class BindAdapter extends BaseAdapter {
    Context mContext;
    List<BindBean> mList;
    OnBindListListener mOnBindListListener;

    public BindAdapter(
            Context mContext, List<BindBean> mList, OnBindListListener onBindListListener) {
        this.mContext = mContext;
        this.mList = mList;
        // A null list is replaced with an empty one so getCount and getView can call size().
        // setdata has no such check and expects a non-null list.
        if (mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mOnBindListListener = onBindListListener;
    }

    public interface OnBindListListener {
        void result(List<BindBean> mList);
    }

    public List<BindBean> getList() {
        return mList;
    }

    public void setdata(List<BindBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra item is the add row. With 3 bindings, positions 0 to 2 are bindings and
        // position 3 is the add button. An empty list still shows the add row.
        return mList.size() + 1;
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
        View inflate = View.inflate(mContext, R.layout.item_bind, null);
        LinearLayout id_main = inflate.findViewById(R.id.id_main);
        ImageView img = inflate.findViewById(R.id.id_img);

        TextView name = inflate.findViewById(R.id.id_name);
        TextView detail = inflate.findViewById(R.id.id_detail);
        ImageView del = inflate.findViewById(R.id.id_del);
        ImageView test = inflate.findViewById(R.id.bt_test);
        TextView add = inflate.findViewById(R.id.bt_add);

        // A position equal to the list size selects the add row, which hides the binding layout.
        if (position == mList.size()) {
            id_main.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current list is handed to FloatEditActivity. On success the
                            // returned list replaces mList wholesale; on failure nothing changes.
                            FloatEditActivity.jump(
                                    mContext,
                                    mList,
                                    new FloatEditActivity.OnBindListListener() {
                                        @Override
                                        public void result(boolean success, List<BindBean> list) {
                                            if (success) {
                                                mList = list;
                                                Log.d("BindAdapter", "mList.size():" + mList.size());
                                                notifyDataSetChanged();
                                                if (mOnBindListListener != null) {
                                                    mOnBindListListener.result(mList);
                                                }
                                            }
                                        }
                                    });
                        }
                    });
        } else {
            BindBean bindBean = mList.get(position);
            id_main.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            ActionEnum actionEnum = bindBean.getActionEnum();

            // Only settingTool icons get the colorAccent tint. Rows are inflated fresh on each
            // call, so no other icon carries a leftover tint.
            if (actionEnum.getGroupType().equals(GroupEnum.settingTool)) {
                img.setColorFilter(
                        mContext.getResources().getColor(R.color.colorAccent));
            }

            Glide.with(mContext).load(actionEnum.getActionImg()).into(img);
            name.setText(bindBean.getName());
            // Actions without detail hide the value line. Actions such as a phone number or a
            // volume show their stored value.
            if (!actionEnum.isHasDetail()) {
                //无子选项
                detail.setVisibility(View.GONE);
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(bindBean.getValue());
            }
            test.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This runs the bound action right away through DoActionUtils with its
                            // stored value and leaves the list unchanged.
                            DoActionUtils.getInstance()
                                    .reslove(mContext, bindBean.getActionEnum(), bindBean.getValue());
                        }
                    });
            del.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // position is the one captured when this row was drawn. Removing
                                // an item shifts later items down, and the refresh redraws the
                                // rows so their handlers capture the new positions. The catch
                                // absorbs an out-of-range index if the list changed before that
                                // redraw.
                                mList.remove(position);
                                notifyDataSetChanged();
                                if (mOnBindListListener != null) {
                                    // The listener receives the same list instance that was just
                                    // mutated, not a copy.
                                    mOnBindListListener.result(mList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        return inflate;
    }
}
