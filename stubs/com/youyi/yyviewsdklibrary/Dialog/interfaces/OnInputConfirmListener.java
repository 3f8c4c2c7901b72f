// Stand-in written for this app: replaces the library interface com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
