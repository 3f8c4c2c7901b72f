/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.lanvezo.xjcfourkey.BaiDuAI.ResultBean;

public class ShenFenResBean {
}
