/*
 * Acts only as a launch pass-through: on creation it starts MainActivity and finishes itself, so
 * Back never returns to this screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.czt.android.gkdlm.base.BaseActivity;

/**
 * 启动页：直接进入首页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
