/*
 * Builds a swipeable home section of four pages, each an item fragment showing a fixed list of
 * image URLs, with a row of dot indicators that follows the selected page. onBindView fills
 * serviceList and creates one page fragment and one indicator view per entry. It then attaches the
 * adapter and a page-change listener. The listener and lastPosotion together keep exactly one dot
 * selected and widened.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.adapter.HomeViewPagerAdapter;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeViewpagerFragment extends BottomItemFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    /**
     * Page fragments handed to the adapter, one per entry of serviceList and in the same order.
     */
    List<HomeViewpagerItemFragment> mViewpagerFragmentArrayList = new ArrayList<>();
    /**
     * Index of the highlighted indicator. It starts at 0 to match the first dot, which is selected
     * when the dots are created.
     */
    private int lastPosotion = 0;

    @Override
    public Object setLayout() {
        return R.layout.item_home_type3_viewpager;
    }

    /**
     * One URL list per page. The inner lists hold 1, 2, 3 and 4 URLs, which stays within the four
     * image slots each page fragment has.
     */
    List<List<String>>serviceList=new ArrayList<>();
    @Override
    public void initData() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {

        mUnbinder = ButterKnife.bind(this, view);
        List<String>list1=new ArrayList<>();
        List<String>list2=new ArrayList<>();
        List<String>list3=new ArrayList<>();
        List<String>list4=new ArrayList<>();
        list1.add("https://t9.baidu.com/it/u=1307125826,3433407105&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1591688640&t=cc5df80b089d111ea5c40979ee71909f");
        list2.add("https://t7.baidu.com/it/u=3204887199,3790688592&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1591688640&t=cd9be1281317c30e6faf9b46fb2107bb");
        list2.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591094012884&di=5b8b945d2672695bf374e6832aacd0a3&imgtype=0&src=http%3A%2F%2Fc.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2F8cb1cb13495409237711a2c69158d109b3de490a.jpg");
        list3.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2780498894,2240866001&fm=15&gp=0.jpg");
        list3.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=86855071,3190646761&fm=26&gp=0.jpg");
        list3.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3277677757,744088904&fm=11&gp=0.jpg");
        list4.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3544005106,2960177055&fm=26&gp=0.jpg");
        list4.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3167517591,3029646911&fm=11&gp=0.jpg");
        list4.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2474992498,2867548152&fm=26&gp=0.jpg");
        list4.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1783627040,2442271822&fm=26&gp=0.jpg");
        // Clearing both lists first keeps a repeated onBindView from appending duplicate pages.
        serviceList.clear();
        mViewpagerFragmentArrayList.clear();
        serviceList.add(list1);
        serviceList.add(list2);
        serviceList.add(list3);
        serviceList.add(list4);


        // With four entries this creates four pages and four dots, and dot i always lines up with
        // page i.
        for (int i=0;i<serviceList.size();i++){

            mViewpagerFragmentArrayList.add(new HomeViewpagerItemFragment(serviceList.get(i)));
            ImageView img=new ImageView(getActivity());
            img.setImageResource(R.drawable.shape_indicator_selector);
            // Each dot starts 5dp square. The first dot is selected and widened to 11dp as the
            // active marker, and the others get a 2dp left margin. The row therefore measures 11 +
            // 3 × (5 + 2) = 32dp.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ScreenUtils.dp2px(getActivity(),5),ScreenUtils.dp2px(getActivity(),5));
            if (i==0){
                img.setSelected(true);
                params.width=ScreenUtils.dp2px(getActivity(),11);
            }else {
                params.leftMargin= ScreenUtils.dp2px(getActivity(),2);
            }
            mLlIndicator.addView(img,params);
        }


        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), mViewpagerFragmentArrayList);
        mViewpager.setAdapter(homeViewPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On selection the previous dot shrinks back to 5dp and is deselected, then the
                // new dot is selected and widened to 11dp. setLayoutParams is called again because
                // editing the params object alone does not trigger a new layout. For example,
                // swiping from page 0 to page 2 shrinks dot 0 and widens dot 2.
                LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams) mLlIndicator.getChildAt(lastPosotion).getLayoutParams();
                params1.width =ScreenUtils.dp2px(getActivity(),5);
                mLlIndicator.getChildAt(lastPosotion).setLayoutParams(params1);
                mLlIndicator.getChildAt(lastPosotion).setSelected(false);
                mLlIndicator.getChildAt(position).setSelected(true);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mLlIndicator.getChildAt(position).getLayoutParams();
                params2.width = ScreenUtils.dp2px(getActivity(), 11);
                mLlIndicator.getChildAt(position).setLayoutParams(params2);
                lastPosotion = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With four pages, a limit of four keeps every page's fragment and view in memory while
        // swiping, so none is torn down and rebuilt.
        mViewpager.setOffscreenPageLimit(mViewpagerFragmentArrayList.size());
    }

    @Override
    public void initEvents() {

    }
}
