/*
 * Shows a company name and a QR code image, both passed in the starting Intent as NAME and QRURL.
 * The tip label gets its background from InparkTheamUtils.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.InparkTheamUtils;

public class QrInviateActivity extends BaseTitleActivity {

    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    public Activity setActivity() {
        return QrInviateActivity.this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_qr_inviate;
    }

    @Override
    public String setTitle() {
        return getString(R.string.scan_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras may be read before binding, but ButterKnife.bind must run before any view is
        // touched.
        String cName = getIntent().getStringExtra("NAME");
        String qrUrl = getIntent().getStringExtra("QRURL");
        ButterKnife.bind(this);
        mTvCom.setText(cName);
        InparkTheamUtils.setBtnBackRoundRes(mTvTips);
        // The QR image is loaded from the QRURL address through GlideUtils.
        GlideUtils.disPlay(qrUrl, mIvQr, this);
    }
}
