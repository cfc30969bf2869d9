/*
 * Shows a share-code screen inside the titled-fragment host and restyles the host's navigation bar
 * and title before returning its layout. The right navigation action and a tap on the name label
 * both open PingTaiJiangLiFragment through ActivitySwitcher. The back image finishes the host
 * activity. onCreateView calls into the inherited act reference before the view is attached, so
 * that reference must already point at the host activity.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PingTaiJiangLiFragment;

public class AppShareFragment extends TitleFragment implements NaviRightListener, View.OnClickListener {


    @Override
    public String getTitleName() {
        return "商城分享码";
    }

    @Override
    public String rightText() {
        return "";
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
    }

    private ImageView fanHuiImage;
    private ImageView imageRcCode;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container's context is read here, so a non-null container is a precondition even
        // though the parameter allows null. The view is inflated with no parent and is attached by
        // the fragment framework.
        final View view = View.inflate(container.getContext(), R.layout.appsharefragment_layout, null);
        // These steps change host-activity state, not this view: they hide the navigation bar, set
        // barColor, make the title white, swap the back icon and apply the bar colour.
        act.hindNaviBar();
        barColor = R.color.mainColor2;
        act.titleTv.setTextColor(getResources().getColor(R.color.white));
        act.navi_left.setImageResource(R.drawable.fanhuibaicui);

        act.setNaviColor(R.color.mainColor2);
        // Only fanHuiImage and tvName get listeners. Both are routed to onClick below.
        fanHuiImage = (ImageView) view.findViewById(R.id.fanHuiImage);
        imageRcCode = (ImageView) view.findViewById(R.id.imageRcCode);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setOnClickListener(this);

        fanHuiImage.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The switch dispatches on view id. The back image closes the whole host activity, and the
        // name label opens the same screen as the right navigation action.
        switch (v.getId()) {
            case R.id.fanHuiImage:
                act.finish();
                break;
            case R.id.tvName:
                ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
                break;
        }
    }


}
