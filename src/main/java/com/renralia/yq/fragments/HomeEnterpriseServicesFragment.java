/*
 * Lays out the enterprise services screen with three images that split the screen width evenly,
 * each with a 100:109 width-to-height ratio. onBindView binds the views and passes the inherited
 * list to refreash when it holds items. It then resizes each image through setParmas.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class HomeEnterpriseServicesFragment  extends BottomItemFragment{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_mid)
    ImageView mIvMid;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private boolean isRefreash =false;

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_enterprise_services;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {
        mUnbinder= ButterKnife.bind(this,parentView);
        if(mHomeItemBeanList!=null&&mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }
        // Sizing runs after binding because setParmas reads each image's existing layout params.
        setParmas(mIvLeft);
        setParmas(mIvMid);
        setParmas(mIvRight);
    }

    // Three images share the screen width minus 48dp of margins
    public void setParmas(ImageView iv){
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // On a 1080px-wide screen at 3x density, 48dp is 144px, so the width is (1080-144)/3 =
        // 312px and the height is 312*109/100 = 340px, because integer division drops the
        // fraction.
        int width=(screenWidth-ScreenUtils.dp2px(getActivity(),48))/3;
        int height=width*109/100;
        // The cast requires each image's parent to be a ConstraintLayout; any other parent makes
        // it throw ClassCastException.
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        constraintParams.height=height;
        constraintParams.width=width;
        // Setting the params back requests a new layout pass at the new size.
        iv.setLayoutParams(constraintParams);
    }

    public  void refreash(List<HomeItemBean> homeItemBeanList){

    }
    @OnClick({R.id.iv_left, R.id.iv_mid, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                break;
            case R.id.iv_mid:
                break;
            case R.id.iv_right:
                break;
        }
    }
}
