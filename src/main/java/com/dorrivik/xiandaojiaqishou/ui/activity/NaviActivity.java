/*
 * Hosts one fragment, named by class in the launching Intent, under a shared title bar. intent()
 * packs the class name and the arguments together. onCreate creates or recovers the fragment, then
 * lets it fill the title and the right-hand button through TitleFragment, NaviRightListener or
 * NaviRigthImageListener. The fragment can reach back through the public views and through
 * hindNaviBar, setNaviColor and finishSelf.
 */
package com.dorrivik.xiandaojiaqishou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 带标题栏的页面容器：显示 Intent 中指定的 Fragment
 */
public class NaviActivity extends AppCompatActivity {
    /**
     * Extra key for the fragment class name. It shares the extras bundle with the fragment's
     * arguments.
     */
    private static final String EXTRA_FRAGMENT = "fragment";

    public TextView titleTv;
    public TextView right;
    public ImageView navi_left;
    private View naviBar;

    /**
     * 标题栏右侧图片按钮
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View v);
    }

    /**
     * args are merged into the same extras after the class name, so an argument keyed "fragment"
     * would replace it. Null args leave only the class name.
     */
    public static Intent intent(Context context, Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        naviBar = findViewById(R.id.naviBar);
        titleTv = findViewById(R.id.titleTv);
        right = findViewById(R.id.right);
        navi_left = findViewById(R.id.navi_left);
        navi_left.setOnClickListener(v -> finishSelf());
        Fragment fragment;
        // After recreation the manager has already restored the fragment into naviContent, so it
        // is looked up rather than built again. The title bar is still refilled below because its
        // views are new.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.naviContent);
        } else {
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // The fragment receives all of the intent's extras, including the class-name entry.
            fragment.setArguments(getIntent().getExtras());
        }
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        // Text takes precedence: a fragment that implements both interfaces gets only the text
        // button. With neither interface, right keeps the visibility set by the layout.
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            right.setText(listener.rightText());
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener::onRightClicked);
        } else if (fragment instanceof NaviRigthImageListener) {
            NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            right.setCompoundDrawablesWithIntrinsicBounds(0, 0, listener.rightImg(), 0);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener::onRightClicked);
        }
        // Adding only on first creation avoids a second copy next to the restored one. commitNow
        // attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.naviContent, fragment).commitNow();
        }
    }

    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setNaviColor(int colorRes) {
        naviBar.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void finishSelf() {
        finish();
    }

    /**
     * startActivityForResult 由 Activity 发起，结果交给页面处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
