/*
 * Shows one message's title, creation time and content, all taken from the DATA extra.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MsgListBean;

/**
 * 消息内容详情
 *
 */

public class ContentDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title_)
    TextView mTvTitle_;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private MsgListBean.DataBean mBean;
    private String mTitle;

    @Override
    public String setTitle() {
        return getString(R.string.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The DATA extra must be present; initView reads it without a null check.
        mBean=(MsgListBean.DataBean ) getIntent().getSerializableExtra("DATA");
        initView();
    }

    private void initView() {
        // Each field of the bean is copied into its view once, when the screen is created.
        mTvTitle_.setText(mBean.getTitle());
        mTvTime.setText(mBean.getCreateTime());
        mTvContent.setText(mBean.getContent());
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_content_detail;
    }
}
