/*
 * Callback reporting whether an operation succeeded, along with a message.
 */
package com.lanvezo.xjcfourkey.AD;

public interface OnBasicListener {
    void result(boolean success, String msg);
}
