/*
 * Backs a list of app entries with one row each, showing the entry's icon and name. Any search
 * keyword inside the name is highlighted, and the tapped entry is reported through a listener.
 * setData replaces the list and the keyword together and refreshes, so a caller that filters by
 * keyword passes both the filtered list and the term it used.
 */
package com.lanvezo.xjcfourkey.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcfourkey.Bean.AppBean;
import com.lanvezo.xjcfourkey.R;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.List;

public class AppAdapter extends BaseAdapter {
    private List<AppBean> mList;
    private Context mContext;
    /**
     * This starts as null, so names show without highlighting until setData supplies a keyword.
     */
    private String mSearchName;

    /**
     * Optional. A tap with no listener set does nothing.
     */
    private OnAPPChoseListener mOnAPPChoseListener;

    public void setOnAPPChoseListener(OnAPPChoseListener mOnAPPChoseListener) {
        this.mOnAPPChoseListener = mOnAPPChoseListener;
    }

    public interface OnAPPChoseListener {
        void result(AppBean appBean);
    }

    public AppAdapter(Context mContext, List<AppBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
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
        View inflate = View.inflate(mContext, R.layout.item_chose_app_icon, null);
        RoundedImageView appIcon = inflate.findViewById(R.id.auto_icon);
        TextView name = inflate.findViewById(R.id.id_name);
        LinearLayout bg_layout = inflate.findViewById(R.id.bg_layout);
        AppBean appBean = mList.get(position);
        // Glide loads whatever getAppIcon returns into the rounded image view asynchronously.
        Glide.with(mContext).load(appBean.getAppIcon()).into(appIcon);
        String appName = appBean.getAppName();
        // An empty or null keyword shows the plain name; otherwise every exact occurrence is
        // wrapped in red font markup and the result is parsed as HTML. Name and keyword are
        // escaped first, so characters like "<" or "&" in the name show as they are.
        if (TextUtils.isEmpty(mSearchName)) {
            name.setText(appName);
        } else {
            //有关键字搜索的时候才会走这里
            String searchName = TextUtils.htmlEncode(mSearchName);
            // String.replace matches exactly and is case-sensitive. For example, name "A&B Tool"
            // with keyword "B" is encoded to "A&amp;B Tool", which becomes "A&amp;<font
            // color='#FF0000'>B</font> Tool", and this renders as "A&B Tool" with a red "B".
            name.setText(Html.fromHtml(TextUtils.htmlEncode(appName).replace(searchName, "<font color='#FF0000'>" + searchName + "</font>")));
        }

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAPPChoseListener != null) {
                    // appBean is the entry captured for this position when the row was built.
                    mOnAPPChoseListener.result(appBean);
                }
            }
        });

        return inflate;
    }

    public void setData(List<AppBean> mList, String mSearchName) {
        this.mList = mList;
        this.mSearchName = mSearchName;
        // The refresh makes the list view call getCount and getView again, using the new list and
        // keyword.
        notifyDataSetChanged();
    }
}
