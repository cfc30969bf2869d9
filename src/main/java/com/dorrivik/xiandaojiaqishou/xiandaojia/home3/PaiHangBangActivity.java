/*
 * Shows a ranking screen built from two requests: the current user's own entry (name, order count,
 * rank and avatar) and the first 30 entries of the selected board. The first three entries fill
 * fixed podium views and the rest go to a RecyclerView through allList, which the adapter shares.
 * Three tab buttons pick the board type sent to the ranking request, and the selected tab is drawn
 * bold and larger. The user's own entry is requested once, in onCreate, with type "1". Both
 * requests read the uid from the session store.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.PaiHangBangAdapter;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 排行榜界面
 */
public class PaiHangBangActivity extends Activity {

    //返回
    @BindView(R.id.fanHuiImage)
    ImageView fanHuiImage;
    //list数据
    private List<CuiDataListBean> allList;


    /**
     * Podium slot for entry 1: llView1 holds tv1 (name), tv2 (order count) and roundedImageView1
     * (avatar).
     */
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.roundedImageView1)
    RoundedImageView roundedImageView1;
    /**
     * Podium slot for entry 0: llView2 holds tv3, tv4 and roundedImageView2.
     */
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.roundedImageView2)
    RoundedImageView roundedImageView2;
    /**
     * Podium slot for entry 2: llView3 holds tv5, tv6 and roundedImageView3.
     */
    @BindView(R.id.llView3)
    LinearLayout llView3;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.roundedImageView3)
    RoundedImageView roundedImageView3;

    /**
     * Initial board type, matching tvButton1 being highlighted at start; the tab clicks pass their
     * own literal types and leave this field unchanged.
     */
    String type = "1";

    /**
     * Container of the podium; hidden when the board is empty.
     */
    @BindView(R.id.allZongView)
    LinearLayout allZongView;
    private PaiHangBangAdapter paiHangBangAdapter;
    /**
     * circleImageView1, tv7 and tv8 show the user's own entry from myRankMe.
     */
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.tvButton3)
    TextView tvButton3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paihangbang_activity);
        ButterKnife.bind(this);

        // Shared with PaiHangBangAdapter, so rankListMe changes this instance in place and never
        // replaces it.
        allList = new ArrayList<>();
        paiHangBangAdapter = new PaiHangBangAdapter(this, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(paiHangBangAdapter);


        //显示标记
        tvButton1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Selected tab: bold at size 16, the other two normal at size 12, the same styling as the
        // tvButton1 branch of onViewClicked.
        tvButton1.setTextSize(16);

        tvButton2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvButton2.setTextSize(12);

        tvButton3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvButton3.setTextSize(12);

        //我的排名
        myRankMe(type, SPTool.getSessionValue("uid"));
        //排行榜
        rankListMe(type, SPTool.getSessionValue("uid"));

    }

    //我的排名
    private void myRankMe(String type, String uid) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("uid", uid);
        // Only onSuccess does anything, so on failure or error the own-entry views keep their
        // layout defaults.
        OkHttpHelper.getInstance().post_json(this, NetClassMethod.myRank, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                tv7.setText(cuiResultBean.name);
                // Example: orderCount 12 and rank 5 give "成功接单:12  | 排名 5".
                tv8.setText("成功接单:" + cuiResultBean.orderCount + "  | 排名 " + cuiResultBean.rank);
                // Placeholder and error image are the same drawable, so a missing or failing
                // avatar shows imageerror.
                Glide.with(PaiHangBangActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                .error(R.mipmap.imageerror))
                        .load(cuiResultBean.avatar)
                        .into(circleImageView1);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }


        });
    }


    //排行榜
    private void rankListMe(String type, String uid) {
        // Only page 1 with 30 rows is ever requested, so the screen shows at most 3 podium entries
        // plus 27 list rows.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", "1");
        map.put("pageSize", "30");
        map.put("type", type);
        OkHttpHelper.getInstance().post_json(this, NetClassMethod.rankList, map, new SpotsCallBack<CuiResultBean>(this) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // When dataList is null nothing is changed, so the previous board's contents stay
                // on screen.
                if (cuiResultBean.dataList != null) {
                    // An empty board hides both the list and the whole podium.
                    if (cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    if (cuiResultBean.dataList.size() == 0) {
                        allZongView.setVisibility(View.GONE);//没数据
                    } else {
                        allZongView.setVisibility(View.VISIBLE);
                    }
                    // Each size branch sets all three slot visibilities, so slots filled by an
                    // earlier, larger board are hidden. With one entry only llView2 shows, with
                    // entry 0.
                    if (cuiResultBean.dataList.size() == 1) {
                        llView1.setVisibility(View.GONE);
                        llView2.setVisibility(View.VISIBLE);
                        llView3.setVisibility(View.GONE);

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(0).avatar)
                                .into(roundedImageView2);
                        tv3.setText(cuiResultBean.dataList.get(0).name);
                        tv4.setText(cuiResultBean.dataList.get(0).orderCount + "单");
                    }
                    // Two entries: entry 0 goes to slot llView2 and entry 1 to llView1, while
                    // llView3 stays hidden.
                    if (cuiResultBean.dataList.size() == 2) {
                        llView1.setVisibility(View.VISIBLE);
                        llView2.setVisibility(View.VISIBLE);
                        llView3.setVisibility(View.GONE);

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(0).avatar)
                                .into(roundedImageView2);
                        tv3.setText(cuiResultBean.dataList.get(0).name);
                        tv4.setText(cuiResultBean.dataList.get(0).orderCount + "单");

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(1).avatar)
                                .into(roundedImageView1);
                        tv1.setText(cuiResultBean.dataList.get(1).name);
                        tv2.setText(cuiResultBean.dataList.get(1).orderCount + "单");

                    }
                    // Three or more entries fill all three slots; anything beyond index 2 goes to
                    // the list below.
                    if (cuiResultBean.dataList.size() >= 3) {
                        llView1.setVisibility(View.VISIBLE);
                        llView2.setVisibility(View.VISIBLE);
                        llView3.setVisibility(View.VISIBLE);

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(0).avatar)
                                .into(roundedImageView2);
                        tv3.setText(cuiResultBean.dataList.get(0).name);
                        tv4.setText(cuiResultBean.dataList.get(0).orderCount + "单");

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(1).avatar)
                                .into(roundedImageView1);
                        tv1.setText(cuiResultBean.dataList.get(1).name);
                        tv2.setText(cuiResultBean.dataList.get(1).orderCount + "单");

                        Glide.with(PaiHangBangActivity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                                        .error(R.mipmap.imageerror))
                                .load(cuiResultBean.dataList.get(2).avatar)
                                .into(roundedImageView3);
                        tv5.setText(cuiResultBean.dataList.get(2).name);
                        tv6.setText(cuiResultBean.dataList.get(2).orderCount + "单");
                    }

                    // Cleared on every response so a tab switch replaces the rows. Example: 30
                    // entries give subList(3, 30), 27 rows; 3 or fewer leave the list empty.
                    allList.clear();
                    if (cuiResultBean.dataList.size() > 3) {
                        allList.addAll(cuiResultBean.dataList.subList(3, cuiResultBean.dataList.size()));
                    }
                    paiHangBangAdapter.notifyDataSetChanged();
                } 
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the list is hidden; the podium and allZongView keep whatever the previous
                // response showed.
                recyclerView.setVisibility(View.GONE);

            }
        });
    }


    @OnClick({R.id.fanHuiImage, R.id.tvButton1, R.id.tvButton2, R.id.tvButton3})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fanHuiImage:
                // Closes the screen without further requests.
                finish();
                break;

            case R.id.tvButton1:

                tvButton1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvButton1.setTextSize(16);

                tvButton2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton2.setTextSize(12);

                tvButton3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton3.setTextSize(12);


                // Reloads only the ranking board; the own-entry views from myRankMe are not
                // refreshed.
                rankListMe("1", SPTool.getSessionValue("uid"));
                break;

            case R.id.tvButton2:
                // Same pattern as tvButton1: the clicked tab gets bold and size 16, the other two
                // normal and size 12.
                tvButton2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvButton2.setTextSize(16);

                tvButton1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton1.setTextSize(12);

                tvButton3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton3.setTextSize(12);

                // Requests board type "2" with the same page and size as every other tab.
                rankListMe("2", SPTool.getSessionValue("uid"));
                break;

            case R.id.tvButton3:
                // Highlights the third tab and resets the other two, keeping exactly one tab bold.
                tvButton3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvButton3.setTextSize(16);

                tvButton2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton2.setTextSize(12);

                tvButton1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvButton1.setTextSize(12);

                // Requests board type "3"; the response replaces podium and list contents as for
                // the other tabs.
                rankListMe("3", SPTool.getSessionValue("uid"));
                break;
        }
    }


}
