/*
 * Hosts six order-list tabs, from 全部 to 已完成, in a ViewPager bound to a SlidingTabLayout, opening
 * on the tab index passed in the arguments. The title bar's right image starts a QR scan: camera
 * and storage permissions are checked, and when both are held CaptureActivity is launched for a
 * result. onActivityResult splits the scanned text on commas and, for exactly three parts led by
 * LXKJ, opens the order detail with pickCode and orderId.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

public class MyTuanOrderListFragment extends TitleFragment implements NaviActivity.NaviRigthImageListener {
   private SlidingTabLayout slidingTabLayout;
   private ViewPager viewPager;
    private Bundle bundle;


      private static final String TAG = "TuanZhangCenterFragment";
    /**
     * Permissions the scanner needs; checkPermission1 asks only for those not yet granted.
     */
    java.lang.String[] permissions ={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

         /**
          * Rebuilt on each check, holding just the missing permissions.
          */
         List<java.lang.String> mPermissionList =new ArrayList<>();
          /**
           * Sent through the activity with ActivityCompat, so the result is delivered to the
           * activity's callback, not to this fragment.
           */
          private static final int PERMISSION_REQUEST=1;

        @Override
        public int rightImg() {
            return R.drawable.saoyixao;
        }

        @Override
        public void onRightClicked(View view) {
            checkPermission1();
        }

          private void checkPermission1(){
            mPermissionList.clear();
            for(int i=0;i< permissions.length;i++){
                if(ContextCompat.checkSelfPermission(getActivity(), permissions[i])
                        != PackageManager.PERMISSION_GRANTED ){
                    mPermissionList.add(permissions[i]);
                }
            }
            // When nothing is missing the scanner opens at once; otherwise only the permission
            // request is made here.
            if(mPermissionList.isEmpty()){
                pmsLocationSuccess();
            }else{
                // This local array hides the permissions field and holds only the missing entries.
                java.lang.String[] permissions = mPermissionList.toArray(new java.lang.String[mPermissionList.size()]);
                ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_REQUEST);
            }
        }

    public void pmsLocationSuccess(){
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                   /*ZxingConfig是配置类
                   *可以设置是否显示底部布局，闪光灯，相册，
                   * 是否播放提示音  震动
                   */
        ZxingConfig config = new ZxingConfig();
        // Scanner shows no bottom bar, album or flashlight, but beeps and vibrates on a hit.
        config.setShowbottomLayout(false);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setShowAlbum(false);
        config.setShowFlashLight(false);
        intent.putExtra("zxingConfig", config);
        // The request code 111 is matched again in onActivityResult.
        ActivitySwitcher.startForResult(act, intent, REQUEST_CODE_SCAN);
    }
    private int REQUEST_CODE_SCAN =111;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**处理二维码扫描结果*/
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                            String content =data.getStringExtra("codedContent");
                    Log.i(TAG, "onActivityResult: 扫描结果为"+content);
                    // A scan of "LXKJ,P1,O2" gives three parts, so pickCode becomes P1 and orderId
                    // O2; any other part count or first part shows the error toast.
                    String[] strings = content.split(",");
                    if(strings.length==3){
                        if(strings[0].equals("LXKJ")){
                            bundle.putString("pickCode",strings[1]);
                            bundle.putString("orderId",strings[2]);
                            ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        }else {
                            ToastUtil.show("二维码不正确");
                        }
                    }else {
                            ToastUtil.show("二维码不正确");
                    }
                }
            }
        }
    }



    /**
     * Order matches the six fragments added in onCreateView; getPageTitle indexes it, so its
     * length must equal mFragments' size.
     */
    private final String[] mTitles = {"全部","待付款", "待发货", "待收货", "待提货",  "已完成"};
     @Override
    public String getTitleName() {
        return "我的团单";
    }

    private  MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab shown first, read from the arguments.
     */
    private int index=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mytuanorderlistfragment_layout, null);
        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        bundle=new Bundle();
        // Needs non-null arguments; a missing "index" key reads as 0, the 全部 tab.
        index = getArguments().getInt("index");
        // Clearing keeps a recreated view from stacking a second set of six pages.
        mFragments.clear();
        mFragments.add(new MyTuanOrderList1Fragment());
        mFragments.add(new MyTuanOrderList2Fragment());
        mFragments.add(new MyTuanOrderList3Fragment());
        mFragments.add(new MyTuanOrderList4Fragment());
        mFragments.add(new MyTuanOrderList5Fragment());
        mFragments.add(new MyTuanOrderList6Fragment());

        // The child manager is used because the pages live inside this fragment.
        mAdapter=new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);


        viewPager.setCurrentItem(index);
        return view;
    }


  /**
   * Puts fixed badge counts on all six tabs, e.g. 14 on 全部 and 3 on 已完成.
   */
  private void allOrderList(){
        slidingTabLayout.showMsg(0, 14);
       slidingTabLayout.showMsg(1, 1);
       slidingTabLayout.showMsg(2, 1);
       slidingTabLayout.showMsg(3, 14);
       slidingTabLayout.showMsg(4, 4);
       slidingTabLayout.showMsg(5, 3);
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps created pages in the
     * fragment manager and calls getItem only for a position it has not yet added.
     */
    private  class MyPagerAdapter extends FragmentPagerAdapter {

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
