/*
 * Robolectric tests that open merchant screens directly in NaviActivity with null arguments, the
 * way the home grid would. They click each screen's controls and check toasts, titles, the pager's
 * shown page, and finishing. The server handle is read only by the photo test, which waits for the
 * upload to arrive in its "uploads" table.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductDetailFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductListGuanLiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.YunFeiSettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.ChengWeiWIPShopFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.YouHuiQuanFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The merchant screens opened from the merchant home's grid (Home1XianFragment), each in NaviActivity
 * as ActivitySwitcher.startFragment opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {
    private StubServer server;

    @Before
    public void backend() throws Exception {
        // Fetched before every test, so the backend is running before any screen makes a request.
        server = TestBackend.get();
    }

    private NaviActivity open(Class<? extends Fragment> screen) {
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), screen, null)).setup().get();
    }

    /** The text of the page the pager shows (the one FragmentPagerAdapter made primary). */
    private static String page(NaviActivity act) {
        // Works like MerchantHomeTest.page: the pager page that is menu-visible is the primary
        // one, and its pageText holds the empty-state label. It returns null while no page has a
        // view.
        for (Fragment screen : act.getSupportFragmentManager().getFragments()) {
            for (Fragment page : screen.getChildFragmentManager().getFragments()) {
                if (page.isMenuVisible() && page.getView() != null) {
                    return ((TextView) page.getView().findViewById(R.id.pageText)).getText().toString();
                }
            }
        }
        return null;
    }

    @Test
    public void productShelvingAndCouponForm() {
        NaviActivity detail = open(ProductDetailFragment.class);
        click(detail.findViewById(R.id.tvShangJia));
        // Shelving shows only a toast here; nothing about the server is checked.
        assertEquals("上架", ShadowToast.getTextOfLatestToast());

        NaviActivity coupons = open(YouHuiQuanFragment.class);
        assertEquals("添加优惠券", coupons.right.getText().toString());
        // The right title button starts another NaviActivity, which is rebuilt from the recorded
        // intent so its title can be read.
        click(coupons.right);
        Intent next = shadowOf(coupons).getNextStartedActivity();
        NaviActivity add = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        assertEquals("添加优惠券", add.titleTv.getText().toString());
    }

    @Test
    public void freightSettingsCheckTheAmount() {
        NaviActivity act = open(YunFeiSettingFragment.class);
        EditText city = act.findViewById(R.id.cearEditText1);
        // Validation order: an empty field gives "金额不能为空". "05" is rejected and the field is
        // cleared. "12.5" is accepted and echoed in the toast. okID4 echoes the remark text the
        // same way.
        click(act.findViewById(R.id.okID1));
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        city.setText("05");
        click(act.findViewById(R.id.okID1));
        assertEquals("金额输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", city.getText().toString());
        city.setText("12.5");
        click(act.findViewById(R.id.okID1));
        assertEquals("市内运费--->>>>12.5", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.cearEditText4)).setText("满50包邮");
        click(act.findViewById(R.id.okID4));
        assertEquals("备注满50包邮", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productListTabsAndSearch() {
        NaviActivity act = open(ProductListGuanLiFragment.class);
        assertEquals("暂无在售商品", page(act));
        EditText search = act.findViewById(R.id.clearEditText1);
        // Without text the search only prompts. With text, the toast carries a marker for the
        // current tab and then the keyword: the 0 marker for tab 0 and the 1 marker for tab 1.
        click(act.findViewById(R.id.searchTv));
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        search.setText("苹果");
        click(act.findViewById(R.id.searchTv));
        assertEquals("000000000------>>>苹果", ShadowToast.getTextOfLatestToast());

        ((SlidingTabLayout) act.findViewById(R.id.slidingTabLayout)).setCurrentTab(1);
        // Draining the looper lets the pager create and promote the tab-1 page before page() reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无仓库商品", page(act));
        click(act.findViewById(R.id.searchTv));
        assertEquals("111111111------>>>苹果", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.finishBack));
        // finishBack ends the screen itself rather than returning to another one.
        assertTrue(act.isFinishing());
    }

    @Test
    public void shopPhotoIsUploaded() throws Exception {
        NaviActivity act = open(ChengWeiWIPShopFragment.class);
        RecyclerView photos = act.findViewById(R.id.recyclerViewPhoto);
        // The list needs a layout pass before view holders exist. At first it holds only the add
        // tile, so the count is 1.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        assertEquals(1, photos.getAdapter().getItemCount());
        // the add tile opens the picture picker
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
        Intent picker = shadowOf(act).getNextStartedActivity();

        // The picker's result is delivered by hand. The upload runs asynchronously, so the test
        // waits until the server's uploads table gets a row.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, TestBackend.picked("shop.png"));
        TestBackend.idleUntil(() -> !server.store.table("uploads").isEmpty());
        List<Map<String, Object>> uploads = server.store.table("uploads");
        assertEquals(1, uploads.size());
        assertEquals("shop.png", uploads.get(0).get("name"));
        // The stored byte count must equal the size of the cached file, which shows the whole file
        // was sent.
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png").length(), ((byte[]) uploads.get(0).get("bytes")).length);
        // the photo, then the add tile
        assertEquals(2, photos.getAdapter().getItemCount());
    }
}
