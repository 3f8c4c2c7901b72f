// Stand-in written for this app: replaces the library interface com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int index, String text);
}
