/*
 * A shop-owner dashboard made of navigation tiles that open feature fragments through
 * ActivitySwitcher. It also has a locally toggled open/closed switch and toasts for the two time
 * labels. Listeners come from two sources: ButterKnife's @OnClick binds fourteen ids to
 * onViewClicked, and initView attaches lambdas to setting, titleName and three tiles looked up
 * inside smartRefreshLayout. Pull-to-refresh and load-more are turned off, so the refresh layout
 * only serves as a container.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.AddProductFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MessageFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MyMoneyFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductDetailFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductFenLeiGuanLiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductListGuanLiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.TongJiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.YunFeiSettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.ChengWeiWIPShopFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.DianPuInfoFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PingJiaListFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.SelectPayTypeFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.TestTopActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.YouHuiQuanFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Home1XianFragment extends CachableFrg {


    @BindView(R.id.fraMessage)
    FrameLayout fraMessage;
    @BindView(R.id.openButton)
    ImageView openButton;
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.llView3)
    LinearLayout llView3;
    @BindView(R.id.llView4)
    LinearLayout llView4;
    @BindView(R.id.llView5)
    TextView llView5;
    @BindView(R.id.llView6)
    TextView llView6;
    @BindView(R.id.llView7)
    TextView llView7;
    @BindView(R.id.llView8)
    TextView llView8;
    @BindView(R.id.llView9)
    RelativeLayout llView9;
    @BindView(R.id.llView10)
    RelativeLayout llView10;
    /**
     * Starts at "1" and is changed only by openButton taps. It never reaches the server.
     */
    private String openString = "1";
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.messageNumber)
    TextView messageNumber;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int rootLayout() {

        return R.layout.home1xianfragment_layout;
    }


    @Override
    protected void initView() {

        //去掉刷新效果
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more is disabled as well as refresh, so neither gesture triggers anything.
        smartRefreshLayout.setEnableLoadMore(false);
        //店铺资料、分享码、会员店铺、会员续费、标题页
        setting.setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), DianPuInfoFragment.class));
        // llView11 to llView13 are not bound fields, so they are looked up under
        // smartRefreshLayout. They must be its descendants, otherwise findViewById returns null
        // and setting the listener fails.
        smartRefreshLayout.findViewById(R.id.llView11).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), AppShareFragment.class));
        smartRefreshLayout.findViewById(R.id.llView12).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), ChengWeiWIPShopFragment.class));
        smartRefreshLayout.findViewById(R.id.llView13).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), SelectPayTypeFragment.class));
        // The title opens TestTopActivity with a plain Intent instead of going through
        // ActivitySwitcher like the other entries.
        titleName.setOnClickListener(v -> startActivity(new Intent(getActivity(), TestTopActivity.class)));

    }


    /**
     * This list and the lambdas in initView must not share ids, or one listener would replace the
     * other.
     */
    @OnClick({R.id.fraMessage, R.id.openButton,R.id.tvStateTime,R.id.tvEndTime,R.id.llView1, R.id.llView2, R.id.llView3, R.id.llView4, R.id.llView5, R.id.llView6, R.id.llView7, R.id.llView8, R.id.llView9, R.id.llView10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStateTime:
                ToastUtil.show("开始时间");
                break;
            case R.id.tvEndTime:
                ToastUtil.show("结束时间");
                break;
            case R.id.fraMessage:
                ActivitySwitcher.startFragment(getActivity(), MessageFragment.class);
                break;
            case R.id.openButton:

                // The switch alternates between two states. The first tap from "1" shows open1 and
                // stores "0", and the next tap shows open0 and stores "1". Any other value would
                // leave both unchanged.
                if (openString.equals("1")) {
                    openButton.setImageResource(R.drawable.open1);
                    openString = "0";
                } else if (openString.equals("0")) {
                    openButton.setImageResource(R.drawable.open0);
                    openString = "1";
                }

                break;
            case R.id.llView1: //产品列表管理
                ActivitySwitcher.startFragment(getActivity(), ProductListGuanLiFragment.class);
                break;
            case R.id.llView2: //商品分类管理
                ActivitySwitcher.startFragment(getActivity(), ProductFenLeiGuanLiFragment.class);
                break;
            case R.id.llView3: //商品订单
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                break;
            case R.id.llView4: //店铺评价
                ActivitySwitcher.startFragment(getActivity(), PingJiaListFragment.class);
                break;
            case R.id.llView5:
                ActivitySwitcher.startFragment(getActivity(), AddProductFragment.class);
                break;
            case R.id.llView6: //运费设置
                ActivitySwitcher.startFragment(getActivity(), YunFeiSettingFragment.class);
                break;
            case R.id.llView7: //个人账户
                ActivitySwitcher.startFragment(getActivity(), MyMoneyFragment.class);
                break;
            case R.id.llView8:
                ActivitySwitcher.startFragment(getActivity(), ProductDetailFragment.class);
                break;
            case R.id.llView9: //店铺统计
                ActivitySwitcher.startFragment(getActivity(), TongJiFragment.class);
                break;
            case R.id.llView10: //优惠券
                ActivitySwitcher.startFragment(getActivity(), YouHuiQuanFragment.class);
                break;
        }
    }
}
