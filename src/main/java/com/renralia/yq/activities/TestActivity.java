package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.fragments.CockPitFragment;

public class TestActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the risk of losing it on restore.
        manager.beginTransaction().replace(R.id.fl_test, new CockPitFragment()).commitAllowingStateLoss();
    }

    @Override
    public int setLayout() {
        // Supplies the layout that must contain the fl_test container; the title is null.
        return R.layout.text;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public Activity setActivity() {
        return TestActivity.this;
    }
}
