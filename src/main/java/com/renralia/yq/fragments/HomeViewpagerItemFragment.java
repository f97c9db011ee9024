/*
 * Shows up to four image URLs for one pager page in four image slots, loading each with rounded
 * corners. The list arrives through the constructor. After the system recreates the fragment with
 * the no-argument constructor, the list instead comes from the state saved in onSaveInstanceState.
 * onBindView restores the list and fills mImageViewList before initData uses both.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeViewpagerItemFragment extends BottomItemFragment {


    @BindView(R.id.iv_first)
    ImageView mIvFirst;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.iv_third)
    ImageView mIvThird;
    @BindView(R.id.iv_fourth)
    ImageView mIvFourth;
    @BindView(R.id.ll_bot)
    LinearLayout mLlBot;


    /**
     * Maps list index to image slot: index 0 goes to iv_first, through index 3 to iv_fourth.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<String> list;

    public HomeViewpagerItemFragment() {
    }

    public HomeViewpagerItemFragment(List<String> data) {
        this.list=data;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_homeviewpager;
    }

    @Override
    public void initData() {
        // A list of three or more URLs reveals mLlBot. Each URL then shows and loads the slot at
        // its own index with a 4dp corner radius. A list of two, for example, fills iv_first and
        // iv_two and leaves the rest as laid out. The list must hold at most four URLs, since
        // mImageViewList has four slots.
        if (list == null) return;
        if (list.size()>=3){
            mLlBot.setVisibility(View.VISIBLE);
        }
        for (int i =0;i<list.size();i ++){
            mImageViewList.get(i).setVisibility(View.VISIBLE);
            GlideUtils.disPlayWithConner(list.get(i),mImageViewList.get(i),getActivity(), ScreenUtils.dp2px(getActivity(),4));
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder=ButterKnife.bind(this,view);
        //系统重建时取回图片列表
        if (savedInstanceState != null && list == null) {
            list = savedInstanceState.getStringArrayList("DATA");
        }

        //视图重建时换成新的四个图片
        mImageViewList.clear();
        mImageViewList.add(mIvFirst);
        mImageViewList.add(mIvTwo);
        mImageViewList.add(mIvThird);
        mImageViewList.add(mIvFourth);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy is stored because putStringArrayList takes an ArrayList, while list may be any
        // List.
        outState.putStringArrayList("DATA", list == null ? null : new ArrayList<>(list));
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.iv_first, R.id.iv_two, R.id.iv_third, R.id.iv_fourth})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_first:
                break;
            case R.id.iv_two:
                break;
            case R.id.iv_third:
                break;
            case R.id.iv_fourth:
                break;
        }
    }
}
