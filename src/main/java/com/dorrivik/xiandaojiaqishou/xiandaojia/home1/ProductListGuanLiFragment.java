/*
 * Shows a product management screen with two tabbed product lists, a search box, an add button and
 * a back button. onCreateView hides the host's navigation bar, builds the two list fragments and
 * connects them to the ViewPager and tab strip through MyPagerAdapter. A page listener stores the
 * selected tab in positionViewPager, which onViewClicked reads when searching. Searching needs
 * non-blank input and only shows a toast that carries a prefix for the current tab and the trimmed
 * text.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ProductList1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ProductList2Fragment;

import java.util.ArrayList;

public class ProductListGuanLiFragment extends TitleFragment {

    private static final String TAG = "ProductListGuanLiFragme";
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.addProduct)
    TextView addProduct;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final String[] mTitles = {"在售商品", "仓库商品"};
    /**
     * Starts at 0 to match setCurrentItem(0), since only the page listener updates it.
     */
    int positionViewPager = 0;

    /**
     * Kept as a field across view re-creation; onCreateView clears it before refilling.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container must be non-null because its context is used for inflation.
        View view = View.inflate(container.getContext(), R.layout.productlistguanlifragment_layout, null);
        ButterKnife.bind(this, view);

        // Calls hindNaviBar on act, the host reference inherited from TitleFragment.
        act.hindNaviBar();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionViewPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Clearing first stops a second onCreateView from appending a duplicate pair of pages.
        mFragments.clear();
        mFragments.add(new ProductList1Fragment());
        mFragments.add(new ProductList2Fragment());

        // The child fragment manager is used because the product lists are nested in this
        // fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Tab titles come from the adapter, so the adapter has to be set first.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }

    @OnClick({R.id.addProduct, R.id.finishBack, R.id.searchTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addProduct:
                // Opens AddProductFragment on the host activity through ActivitySwitcher.
                ActivitySwitcher.startFragment(getActivity(), AddProductFragment.class);
                break;
            case R.id.finishBack:
                // Closes the whole host activity, not only this fragment.
                act.finish();
                break;
            case R.id.searchTv:
                // Text that is empty after trimming, such as "   ", shows a prompt and returns
                // before any search handling.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("请输入搜索的内容");
                    return;
                }

                // Only positions 0 and 1 produce a toast, matching the two pages; the message
                // carries the same trimmed text as the check above.
                if (positionViewPager == 0) {
                    ToastUtil.show("000000000------>>>" + clearEditText1.getText().toString().trim());
                } else if (positionViewPager == 1) {
                    ToastUtil.show("111111111------>>>" + clearEditText1.getText().toString().trim());
                }

                break;
        }
    }

    /**
     * getCount follows mFragments and getPageTitle indexes mTitles, so both must stay the same
     * length and in matching order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
