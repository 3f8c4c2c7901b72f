// Stand-in written for this app: replaces the library interface com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog xDialog, View view);
}
