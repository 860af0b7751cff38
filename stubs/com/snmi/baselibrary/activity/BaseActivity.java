package com.snmi.baselibrary.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's base activity library: sets {@link #getLayout()} as the content and
 * runs initView, initListener and initData in onCreate; {@link #isVisibleToUser} is true from
 * resume to pause.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected boolean isVisibleToUser;

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    public boolean isOpenAd() {
        return true;
    }

    public String getName() {
        return getClass().getSimpleName();
    }
}
