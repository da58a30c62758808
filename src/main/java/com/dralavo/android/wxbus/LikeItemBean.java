/*
 * Plain holder for one favorite: kind, sequence, display text and detail.
 */
package com.dralavo.android.wxbus;

class LikeItemBean {
    public String detail;
    public int kind;
    public int seq;
    public String text;

    LikeItemBean() {
    }
}
