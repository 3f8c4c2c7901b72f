// Stand-in written for this app: replaces the library class com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

/** Toasts on the context kept by YYSDK.init; nothing is shown before init. */
public class ToastUtil {
    private ToastUtil() {
    }

    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }

    public static void warning(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.warn, msg);
    }

    public static void err(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.err, msg);
    }
}
