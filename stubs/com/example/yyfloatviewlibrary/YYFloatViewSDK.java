// Stand-in written for this app: replaces the library class com.example.yyfloatviewlibrary.YYFloatViewSDK.
// Keeps one YYFloatView overlay window per tag.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, YYFloatView> views = new HashMap<>();

    private YYFloatViewSDK() {
    }

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    /** The view handed to setView for this tag (it sits inside the window), or null. */
    public View getView(String tag) {
        YYFloatView v = views.get(tag);
        return v == null ? null : v.getContent();
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    public void show(String tag) {
        YYFloatView v = views.get(tag);
        if (v != null) {
            v.show();
        }
    }

    public void destroy(String tag) {
        YYFloatView v = views.remove(tag);
        if (v != null) {
            v.dismiss();
        }
    }

    public class Builder {
        private final Context context;
        private String tag;
        private int startX, startY, width, height;
        private YYFloatView.FloatType floatType = YYFloatView.FloatType.Move;
        private View view;
        private long showDuration = -1;
        private YYFloatView.OnMoveListener onMoveListener;
        private YYFloatView.OnViewClickListener onViewClickListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public Builder setStartX(int x) { this.startX = x; return this; }

        public Builder setStartY(int y) { this.startY = y; return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setFloatType(YYFloatView.FloatType type) { this.floatType = type; return this; }

        public Builder setView(View view) { this.view = view; return this; }

        public Builder setShowDuration(long ms) { this.showDuration = ms; return this; }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener l) { this.onMoveListener = l; return this; }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener l) { this.onViewClickListener = l; return this; }

        /** Registers the float view under the tag; show(tag) puts it on screen. */
        public void build() {
            YYFloatView old = views.remove(tag);
            if (old != null) {
                old.dismiss();
            }
            views.put(tag, new YYFloatView(context, tag, startX, startY, width, height, floatType,
                    view, showDuration, onMoveListener, onViewClickListener));
        }
    }
}
