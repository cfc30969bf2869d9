/*
 * Activity that only sets testtop_activity as its content view, with no other setup or
 * interaction.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;

public class TestTopActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testtop_activity);

    }
}
