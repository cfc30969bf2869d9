/*
 * Stand-in for XPopup (com.lxj.xpopup): called when the image viewer moves to another image,
 * so the caller can point it at that image's thumbnail.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {

    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
