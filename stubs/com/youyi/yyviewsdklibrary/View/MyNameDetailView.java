// Stand-in written for this app: replaces the library class com.youyi.yyviewsdklibrary.View.MyNameDetailView.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: a title (android:title) and, when android:checkable="true", a Switch.
 * A click on the row calls onItemClick; a user change of the switch calls onChecked.
 */
public class MyNameDetailView extends LinearLayout {
    public interface onItemClickListener {
        void onChecked(boolean checked);

        void onItemClick(View v);
    }

    private final TextView mTitle;
    private final Switch mSwitch;
    private onItemClickListener mListener;
    private boolean mSilent;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        mTitle = new TextView(context);
        mTitle.setText(TitleBarView.readText(context, attrs, "title"));
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mSwitch = new Switch(context);
        boolean checkable = attrs != null
                && attrs.getAttributeBooleanValue(TitleBarView.ANDROID_NS, "checkable", false);
        mSwitch.setVisibility(checkable ? VISIBLE : GONE);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSilent && mListener != null) {
                    mListener.onChecked(isChecked);
                }
            }
        });

        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Sets the switch without calling onChecked. */
    public void setChecked(boolean checked) {
        mSilent = true;
        try {
            mSwitch.setChecked(checked);
        } finally {
            mSilent = false;
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
