/*
 * Shows a titled row of up to three service entries, each a rounded-corner image with a name,
 * filled from the inherited mHomeItemBeanList, and opens CommonFunctionActivity for the tapped
 * entry. onBindView binds the views and sets the title given to the constructor. It then fills the
 * slots through refreash when the list holds items. refreash can be called again with a new list
 * once the views are bound. Taps reach onViewClicked, which sends the user to LoginActivity when
 * NetConfig.TOKEN is empty, and otherwise passes the entry's type and name as Intent extras.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.CommonFunctionActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class HomeEnterpriseServiceFragment  extends BottomItemFragment{
    /**
     * Defaults to an empty string, so setText in onBindView gets a non-null value when the
     * no-argument constructor is used.
     */
    private String title="";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_mid)
    ImageView mIvMid;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_mid)
    TextView mTvMid;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Android recreates fragments through a public no-argument constructor; in that case the title
     * stays empty.
     */
    public HomeEnterpriseServiceFragment(){

    }
    public HomeEnterpriseServiceFragment(String title){
        this.title=title;
    }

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
        // Binding must come before setText and refreash, because both use the bound view fields;
        // mUnbinder keeps the handle returned by bind.
        mUnbinder= ButterKnife.bind(this,parentView);
        mTvTitle.setText(title);
        if(mHomeItemBeanList!=null&&mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }
    }

    /**
     * Fills the slots by list position: index 0 goes to the left pair, 1 to the middle and 2 to
     * the right, and any item past index 2 is ignored. With two items, for example, the right
     * image and text keep whatever they showed before. The corner radius is 16dp converted to
     * pixels for the current screen.
     */
    public  void refreash(List<HomeItemBean> homeItemBeanList){
        for (int i = 0; i < homeItemBeanList.size(); i++) {
            if(i==0){
                GlideUtils.disPlayWithConner(homeItemBeanList.get(i).getIcon(),mIvLeft,getActivity(), ScreenUtils.dp2px(getActivity(),16));
                mTvLeft.setText(homeItemBeanList.get(i).getTypeName());
            }else if(i==1){
                GlideUtils.disPlayWithConner(homeItemBeanList.get(i).getIcon(),mIvMid,getActivity(), ScreenUtils.dp2px(getActivity(),16));
                mTvMid.setText(homeItemBeanList.get(i).getTypeName());
            }else if(i==2){
                GlideUtils.disPlayWithConner(homeItemBeanList.get(i).getIcon(),mIvRight,getActivity(), ScreenUtils.dp2px(getActivity(),16));
                mTvRight.setText(homeItemBeanList.get(i).getTypeName());
            }
        }
    }
    @OnClick({R.id.iv_left, R.id.iv_mid, R.id.iv_right})
    public void onViewClicked(View view) {
        // Without a token, no entry opens; the login screen starts instead, and the tapped entry
        // is not remembered.
        if(TextUtils.isEmpty(NetConfig.TOKEN)){
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                //服务端给的分类可能不足三个
                if (mHomeItemBeanList.size() > 0)
                    toCommonFuctionActivity(mHomeItemBeanList.get(0).getType(),mHomeItemBeanList.get(0).getTypeName());
                break;
            case R.id.iv_mid:
                // Each branch checks the list size against its slot index, so a tap on an empty
                // slot does nothing; with two items, a tap on the right image is ignored.
                if (mHomeItemBeanList.size() > 1)
                    toCommonFuctionActivity(mHomeItemBeanList.get(1).getType(),mHomeItemBeanList.get(1).getTypeName());
                break;
            case R.id.iv_right:
                if (mHomeItemBeanList.size() > 2)
                    toCommonFuctionActivity(mHomeItemBeanList.get(2).getType(),mHomeItemBeanList.get(2).getTypeName());
                break;
        }
    }

    private void toCommonFuctionActivity(String type,String title) {
        Intent it = new Intent(getActivity(),CommonFunctionActivity.class);
        // The extra keys are exact strings, so any reader must look them up as TYPE and TYPEName,
        // spelled as here.
        it.putExtra("TYPE",type);
        it.putExtra("TYPEName",title);
        startActivity(it);
    }
}
