// Stand-in written for this app: replaces the library class com.youyi.yyhttplibrary.Core.YYHttpSDK
// (the maker's server SDK); it only keeps what init is given and talks to no server.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();

    private Context context;
    private String version;
    private String deviceId;

    private YYHttpSDK() {
    }

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String deviceId) {
        this.context = context;
        this.version = version;
        this.deviceId = deviceId;
    }
}
