/*
 * Declares a single-method callback that delivers a boolean state with a text message.
 */
package com.lanvezo.xjcfourkey.inteface;

public interface OnBasicListener {
    void result(boolean state, String message);
}
