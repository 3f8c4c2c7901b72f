package com.lanvezo.xjcfourkey.OCR;

/**
 * The day and that day's recognition count, as stored in the counter file.
 */
public class NumBean {
    /**
     * num is the count for this day only.
     */
    private String day;
    private int num;

    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
