/*
 * Stand-in for the ymex Banner (cn.ymex.widget.banner): told which page was clicked.
 */
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {

    void onClickBanner(V view, T data, int position);
}
