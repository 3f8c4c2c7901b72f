// Stand-in written for this app: replaces the library class com.youyi.yyviewsdklibrary.Dialog.core.XDialog.
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain title-less dialog; YYSDK.showDefine puts a caller's layout into it. */
public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
