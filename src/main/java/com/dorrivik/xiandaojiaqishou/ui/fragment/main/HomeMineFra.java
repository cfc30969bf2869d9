/*
 * Runs the account page. On view creation it binds views, stores a fixed member id in the session
 * and requests the member profile and platform info. initView sets up a two-column product grid
 * that one goods-list request fills. The profile response fills the avatar, nickname and balance,
 * and stores the leader flags that later decide where two tiles navigate. Taps on the bound views
 * open other screens, request CALL_PHONE before dialling support, or open a share sheet that can
 * render a poster and save it to the gallery. The profile is reloaded on EVT_EDITINFO events, on
 * EventBus type-1 messages and on each resume while userId is non-empty.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.biz.EventCenter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyYouHuiQuanFragment;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.HelpCenterFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyAddressFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyCollectionFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyShouYiFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyUserInfoFragment;
import com.dorrivik.xiandaojiaqishou.tuanfragment.ShenQingTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.ChaoJiTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.TuanZhangCenterFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.adapter.CommodityListAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.utils.AppUtils;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.RoundImageView;
import com.dorrivik.xiandaojiaqishou.zitifragment.MyZiTiOrderList1Fragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {


    private static final String TAG = "HomeMineFra";
    /**
     * Handle from ButterKnife.bind in onCreateView. onDestroyView releases it, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;

    /**
     * Poster background URL taken from platform info. It stays null until getPlatformInfo
     * succeeds, and the poster popup reads this field at tap time rather than its parameter.
     */
    private String posterImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Parsed with Integer.parseInt from the totalPage string of each goods-list response, so a
     * non-numeric value throws inside onSuccess before the list is updated.
     */
    private int totalPage;


    @BindView(R.id.llViewInfo)
    LinearLayout llViewInfo;

    /**
     * The tiles llView1 to llView10 are plain TextViews, and onClick dispatches their taps by view
     * id. llView11 is an image whose picture comes from the personImage field of platform info.
     */
    @BindView(R.id.llView1)
    TextView llView1;
    @BindView(R.id.llView2)
    TextView llView2;
    @BindView(R.id.llView3)
    TextView llView3;
    @BindView(R.id.llView4)
    TextView llView4;
    @BindView(R.id.llView5)
    TextView llView5;
    @BindView(R.id.llView6)
    TextView llView6;
    @BindView(R.id.llView7)
    TextView llView7;
    @BindView(R.id.llView8)
    TextView llView8;
    @BindView(R.id.llView9)
    TextView llView9;
    @BindView(R.id.llView10)
    TextView llView10;
    @BindView(R.id.llView11)
    RoundImageView llView11;


    @BindView(R.id.messImage)
    ImageView messImage;


    /**
     * The share sheet, its content view and its slide-in animation are created together on the
     * first fabuMethod3 call and reused afterwards. popupWindow holds the latest poster popup and
     * is replaced on each poster tap.
     */
    private PopupWindow popupWindow3;
    private View popupView3;
    private TranslateAnimation animation3;
    private PopupWindow popupWindow;


    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.myYuE)
    RelativeLayout myYuE;

    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    /**
     * Backing list shared with home4ListAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<DataListBean> listBeans;
    ResultBean userBean;
    private CommodityListAdapter home4ListAdapter;
    /**
     * Stays at 1 in this class, so every goods-list response replaces the list contents instead of
     * appending a page.
     */
    private int nowPageIndex = 1;


    /**
     * Support phone number from platform info. It is null until that request succeeds, and until
     * then the llView6 tap does nothing.
     */
    private String keFuPhone;


    /**
     * Only message type 1 reloads the member (e.g. leader after an application); other types are
     * ignored. POSTING runs on the poster's thread, so post type 1 from the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 1) {
            getUserInfo();
        }
    }


    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        // Subscribes to EVT_EDITINFO so that onEvent can reload the profile; onDestroy removes
        // this subscription.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_EDITINFO);
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, for example when initView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pull-to-refresh and load-more are both off. The grid is filled by the single large-page
        // request below.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        // One Bundle is shared by every item tap. Each tap overwrites its gid before CommodityFra
        // starts, so the last tapped item wins.
        Bundle bundle = new Bundle();
        listBeans = new ArrayList<>();
        home4ListAdapter = new CommodityListAdapter(getActivity(), listBeans);
        // Two columns in a vertical staggered grid, so items of different heights pack without
        // fixed rows.
        recyclerViewList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewList.setAdapter(home4ListAdapter);

        home4ListAdapter.setOnItemClickListener(new CommodityListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                bundle.putString("gid", listBeans.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
            }

            @Override
            public void OnAddClickListener(int firstPosition) {

                // An empty skuId opens the detail screen. Only items that carry a skuId go
                // straight to addCart with quantity 1.
                if (StringUtil.isEmpty(listBeans.get(firstPosition).skuId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", listBeans.get(firstPosition).id);
                    ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                } else {
                    addCart(listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId, listBeans.get(firstPosition).image);
                }
            }
        });
        // Runs after listBeans and the adapter exist, because the success callback writes into
        // both.
        goodsListMethod();
    }

    /**
     * Always adds count 1 and sends the session mid. The url argument is not sent. Failures
     * and error codes are dropped silently, with no toast.
     */
    private void addCart(String gid, String skuId, String url) {
        // mid is read from the UID_SP session key, which onCreateView fills with a fixed value.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        params.put("skuId", skuId);
        params.put("count", "1");
        mOkHttpHelper.post_json(getContext(), Url.addCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已加入购物车");
                // A sticky post keeps this String as the last String event, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky("sendmessageBean");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void goodsListMethod() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // Uses a page size of 5000 and sends no page number, so one response fills the whole list.
        // totalPage is recorded, but no further page is ever requested.
        params.put("pageSize", "5000");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.goodsList, params, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView, ButterKnife has set the bound fields to null. A null here
                // means the view is gone, so the callback stops before touching any view.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the grid as it is. An empty list hides the grid, and a
                // non-empty list shows it.
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0) {
                        recyclerViewList.setVisibility(View.GONE);
                    } else {
                        recyclerViewList.setVisibility(View.VISIBLE);
                    }
                    totalPage = Integer.parseInt(resultBean.totalPage);
                    // With nowPageIndex at 1 the old items are cleared first. For example, a
                    // reload that returns 12 items leaves exactly 12 in the grid, not 24.
                    if (nowPageIndex == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(resultBean.dataList);
                    home4ListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                smartRefreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // userId comes from the base class and is set in onEvent from shared preferences. While it
        // is empty, resuming does not trigger a profile request.
        if (!StringUtil.isEmpty(userId)) {
            getUserInfo();
        }
    }


    /**
     * Leader flags from the profile, kept as strings. Both start at "0", so until the profile
     * loads the tiles act as they would for a non-leader. onClick acts only on "0" and "1", and
     * any other non-null value makes those taps do nothing.
     */
    private String leader = "0";
    private String superLeader = "0";


    /**
     * Cached from the profile so the poster caption "分享来自 " + nickname can use it after the
     * profile has loaded.
     */
    private String nickname;
    //判断是否是团长 0不是，1是

    private void getUserInfo() {
        // Posts the session mid to the member-info endpoint. On success it fills the avatar,
        // nickname and balance, saves the avatar URL to the session and refreshes the cached
        // nickname and leader flags. The failure and error callbacks are empty, so a failed reload
        // keeps the previous values.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        Log.e(TAG, "getUserInfo:  http 更新了个人中心");
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberInfo, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
                // Ends any refresh indicator as soon as the request starts, not only when it
                // completes.
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();

                // Glide shows the imageerror mipmap while the image loads and again if the headurl
                // load fails.
                Glide.with(HomeMineFra.this.getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(resultBean.headurl).into(circleImageView);
                tv0.setText(resultBean.nickname);


                tvBalance.setText(resultBean.balance);

                String headurl = resultBean.headurl;
                // Saves the avatar URL in the session map under user_icon, so it can be read back
                // by that key.
                SPTool.addSessionMap("user_icon", headurl);


                nickname = resultBean.nickname;
                // These two values drive the llView11 and llView9 branches in onClick.
                leader = resultBean.leader;
                superLeader = resultBean.superLeader;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the registrations made in initView. The EventBus unregister pairs with the
        // guarded register there.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through the generated proxy when CALL_PHONE is refused for request 1004. It only
     * shows a toast asking the user to grant phone permission.
     */
    @PermissionDenied(1004)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions first. It dispatches through
        // HomeMineFra$$PermissionProxy, which calls pmsLocationSuccess or pmsLocationError for
        // code 1004 and ignores other codes.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        // Only EVT_EDITINFO is handled here; other event types fall through with no effect.
        switch (e.type) {
            case EVT_EDITINFO:
                // Reloads userId from shared preferences with "" as the default, so onResume's
                // check sees the stored value.
                userId = SharePrefUtil.getString(getContext(), "0d974f21d4f94fa581f080585f77c881", "");
                getUserInfo();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it must come after super.onCreateView. Everything
        // below relies on the bound fields being non-null.
        unbinder = ButterKnife.bind(this, view);
        // Stores a fixed id under UID_SP. Every request here reads mid from that key, so this line
        // must run before getUserInfo.
        SPTool.addSessionMap("UID_SP", "0d974f21d4f94fa581f080585f77c881");
        getUserInfo();
        // The load-more listener is empty, and load-more is also disabled in initView.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
            }
        });


        // Runs in parallel with the profile request. The two responses write separate fields, so
        // the order in which they arrive does not matter.
        getPlatformInfo();
        return view;
    }

    private void getPlatformInfo() {
        Map<String, Object> params = new HashMap<>();
        // Posts an empty parameter map. Success keeps the support phone and the poster URL for
        // later taps.
        mOkHttpHelper.post_json(getContext(), CuiUrl.platformInfo, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {


                // These two fields are set before the null check, so they stay cached even if the
                // view was unbound meanwhile. Only the llView11 image load needs live views.
                keFuPhone = resultBean.phone;//客服电话
                posterImage = resultBean.posterImage;//海报
                if (smartRefreshLayout == null) {
                    return;
                }
                Glide.with(HomeMineFra.this.getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(resultBean.personImage).into(llView11);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Requests that finish later find this through their
        // smartRefreshLayout null checks.
        unbinder.unbind();
    }


    /**
     * One handler serves every id in the OnClick list and dispatches on the tapped view's id.
     */
    @Override
    @OnClick({R.id.llViewInfo, R.id.messImage, R.id.myYuE, R.id.llView1, R.id.llView2, R.id.llView3, R.id.llView4, R.id.llView5, R.id.llView6, R.id.llView7, R.id.llView8, R.id.llView9, R.id.llView10, R.id.llView11})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llViewInfo:
                ActivitySwitcher.startFragment(getActivity(), MyUserInfoFragment.class);
                break;
            // The cast below requires the host activity to be MainActivity, or a
            // ClassCastException is thrown. Tab index 3 is selected on its tab host.
            case R.id.messImage:
                //执行跳转的动作
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(3);

                break;
            case R.id.myYuE:
                //余额
                ActivitySwitcher.startFragment(getActivity(), MyShouYiFragment.class);

                break;
            case R.id.llView11:

                // Leader "1" opens the leader center and "0" opens the application screen. By
                // contrast, llView8 opens the leader center without checking.
                switch (leader) {
                    case "1":
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangCenterFragment.class);
                        break;
                    case "0":
                        ActivitySwitcher.startFragment(getActivity(), ShenQingTuanZhangFragment.class);
                        break;
                }


                break;
            case R.id.llView1:
                ActivitySwitcher.startFragment(getActivity(), MyOrderList1Fragment.class);

                break;
            case R.id.llView2:
                //自提订单
                ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderList1Fragment.class);
                break;
            case R.id.llView3:
                ActivitySwitcher.startFragment(getActivity(), MyYouHuiQuanFragment.class);
                break;
            case R.id.llView4:

                ActivitySwitcher.startFragment(getActivity(), MyAddressFragment.class);

                break;
            case R.id.llView5:

                ActivitySwitcher.startFragment(getActivity(), MyCollectionFragment.class);

                break;
            case R.id.llView6:
                // An empty or null number, as before platform info arrives, turns this tap into a
                // no-op.
                if (!TextUtils.isEmpty(keFuPhone)) {
                    //客服电话
                    callPhone();
                }

                break;
            case R.id.llView7:
                //分享APP
                                fabuMethod3(posterImage);
                                // Dims the window after the sheet is shown. The sheet's dismiss
                                // listener calls lighton, which restores full opacity.
                                lightoff();

                break;
            case R.id.llView8:
                //团长中心
                ActivitySwitcher.startFragment(getActivity(), TuanZhangCenterFragment.class);
                break;
            case R.id.llView9:

                // Only a super leader, flag "1", can open that screen. Flag "0" shows a toast
                // instead.
                switch (superLeader) {
                    case "1":
                        ActivitySwitcher.startFragment(getActivity(), ChaoJiTuanZhangFragment.class);
                        break;
                    case "0":
                        ToastUtil.show("您还不是超级团长");
                        break;
                }
                break;
            case R.id.llView10:
                //帮助中心
                ActivitySwitcher.startFragment(getActivity(), HelpCenterFragment.class);
                break;
        }
    }

    /**
     * Dials the cached support number through TellUtil. It runs directly below API 23, or through
     * the proxy once CALL_PHONE has been granted.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // From Android 6.0 (API 23) CALL_PHONE must be granted at runtime, so the request goes
        // through MPermissions with code 1004. Older versions dial straight away.
        if (keFuPhone != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(HomeMineFra.this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    /**
     * Bound with the other views even though it is declared here. getUserInfo writes the balance
     * string into it.
     */
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Sets the activity window alpha to 0.3, so the whole screen dims behind the popup.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        // Restores the window alpha to 1 and undoes lightoff. Calling it twice is harmless because
        // it only sets the same value.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 这是分享的弹窗
     *
     * @param posterImage 海报
     */
    private void fabuMethod3(String posterImage) {
        // The share sheet and its listeners are built only on the first call. shareTv2's listener
        // reads the posterImage field on each tap, so it uses the latest loaded value.
        if (popupWindow3 == null) {
            // The content view is inflated once and then reused across calls together with
            // popupWindow3.
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_share_layout, null);
            TextView shareTv1 = popupView3.findViewById(R.id.shareTv1);
            TextView shareTv2 = popupView3.findViewById(R.id.shareTv2);

            popupWindow3 = new PopupWindow(popupView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every way of dismissing the sheet, including a tap outside it, restores the window
            // brightness here.
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            // Shares a web link card to WeChat, titled and described with the app name. The
            // outcome goes to shareListener.
            shareTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UMImage image = new UMImage(getActivity(), "http://203.0.113.10/logo.png");//网络图片
                    UMImage thumb = new UMImage(getActivity(), "http://203.0.113.10/logo.png");
                    image.setThumb(thumb);

                    UMWeb web = new UMWeb("http://203.0.113.10/index/");
                    web.setTitle("欢迎使用" + AppUtils.getAppName(getActivity()));//标题
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(AppUtils.getAppName(getActivity()));//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                }
            });

            shareTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the sheet before the full-screen poster opens. Each tap creates a new
                    // PopupWindow and inflates haibao_pop again, so no state carries over between
                    // posters.
                    popupWindow3.dismiss();
                    popupWindow = new PopupWindow(getActivity());
                    View view = getLayoutInflater().inflate(R.layout.haibao_pop, null);
                    ImageView shareBjImage = view.findViewById(R.id.shareBjImage);
                    ImageView guanImageHaiBao = view.findViewById(R.id.guanImageHaiBao);
                    ImageView shareRcCode = view.findViewById(R.id.shareRcCode);
                    TextView tvShareName = view.findViewById(R.id.tvShareName);

                    RelativeLayout ll_sell_item = view.findViewById(R.id.ll_sell_item);
                    RelativeLayout ll_sell = view.findViewById(R.id.ll_sell);
                    FrameLayout view00 = view.findViewById(R.id.view00);
                    view.findViewById(R.id.ll_view);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    // With a background drawable set and the popup focusable and
                    // outside-touchable, a tap outside it or the back key dismisses it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);

                    popupWindow.setContentView(view);

                    // Reads the posterImage field, not the method parameter, so the URL loaded
                    // most recently is used.
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(HomeMineFra.this.posterImage).into(shareBjImage);//背景图
                    tvShareName.setText("分享来自 " + nickname);
                    // Renders a QR code for the fixed share link into the poster.
                    Bitmap bitmap4 = StringUtilCui.Create2DCode("http://203.0.113.10/index/");
                    shareRcCode.setImageBitmap(bitmap4);

                    guanImageHaiBao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the cancel control before the capture so it does not appear in
                            // the saved image.
                            ll_sell.clearAnimation();
                            tv_cancel.setVisibility(View.INVISIBLE);

                            // Captures view00 as a bitmap and saves it under the app name plus
                            // StringUtilCui.getNum(). The popup closes only when the save returns
                            // "1"; otherwise it stays open.
                            if (StringUtilCui.saveBmp2Gallery(getActivity(), createBitmap(view00), AppUtils.getAppName(getActivity()) + StringUtilCui.getNum()).equals("1")) {
                                popupWindow.dismiss();
                            }

                        }
                    });


                    // Starts the slide-in on the inner item, then shows the popup centred on
                    // screen.
                    ll_sell_item.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                }//跳转到生成海报
            });
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());//点击触摸外圈，收起，点击外圈不收起，就不能这样写
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            // Slides from one full parent height below (y fraction 1) to its place (0) over 200
            // ms, speeding up as it goes.
            animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);

            // Both close controls dismiss the sheet and call lighton. The dismiss listener calls
            // it again, which has no further effect.
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
        }
        // If the sheet is already showing, it is dismissed first, so showAtLocation is never
        // called on a shown window.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }
        // Anchored to the activity's R.id.setting view, which the host layout must contain. The
        // sheet sits at the bottom centre.
        popupWindow3.showAtLocation((View) getActivity().findViewById(R.id.setting),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation is replayed on each show because animation3 is reused.
        popupView3.startAnimation(animation3);
    }


    /**
     * All four callbacks are empty, so share starts, results, errors and cancellations produce no
     * feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 生成长图
     */
    public Bitmap createBitmap(View v) {
        // Builds and returns the view's own drawing cache instead of a new copy. It can be null
        // when the view has no size yet.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }
}
