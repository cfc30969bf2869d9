/*
 * Stand-in for XPopup (com.lxj.xpopup): called with the chosen row of an attach list.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
