/*
 * Mutable cell state; color starts at 0xFFEEEEEE, while badgeText, badgeColor and selected keep
 * Java defaults.
 */
package com.ixnevex.umeng_social_sdk_res_lib.model;

/** One cell of the share grid. */
public class ShareGridItem {
    public String label, badgeText;
    public int color = 0xFFEEEEEE, badgeColor;
    public boolean selected;

    public ShareGridItem(String label) {
        this.label = label;
    }
}
