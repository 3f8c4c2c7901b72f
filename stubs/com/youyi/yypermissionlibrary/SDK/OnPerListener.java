// Stand-in written for this app: replaces the library interface com.youyi.yypermissionlibrary.SDK.OnPerListener.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean granted, String msg);
}
