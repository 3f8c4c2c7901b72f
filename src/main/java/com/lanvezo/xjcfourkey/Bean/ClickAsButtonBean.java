/*
 * Holds one mutable flag, isClick, which the constructor sets and setClick changes.
 */
package com.lanvezo.xjcfourkey.Bean;

public class ClickAsButtonBean {
    private boolean isClick;

    public ClickAsButtonBean(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }


}
