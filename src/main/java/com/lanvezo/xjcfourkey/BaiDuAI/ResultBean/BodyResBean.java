/*
 * Holds one foreground string, which is read and written only through its getter and setter.
 */
package com.lanvezo.xjcfourkey.BaiDuAI.ResultBean;

public class BodyResBean {
    private  String foreground;

    public String getForeground() {
        return foreground;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }
}
