// Stand-in written for this app: replaces the library class com.youyi.yynoticlibrary.YYNoticSDK;
// it only keeps and clears the context.
package com.youyi.yynoticlibrary;

import android.content.Context;

public class YYNoticSDK {
    private static final YYNoticSDK INSTANCE = new YYNoticSDK();

    private Context context;

    private YYNoticSDK() {
    }

    public static YYNoticSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void destroy() {
        context = null;
    }
}
