/*
 * Shows an access-control screen whose tabs come from a server request. initData posts the park id
 * and builds one QR, Bluetooth or face fragment for each recognised entry. It also fills lists of
 * titles, selected icons and unselected icons that share indices with the fragment list. Selecting
 * a tab restyles it, shows the "my key" button only on the face tab, and refreshes QR or face
 * fragments. A park id passed in the Intent replaces the global Constants.PARKID in onCreate and
 * is swapped back in onDestroy. Album and camera photos are compressed with Luban and handed to
 * one registered listener.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.AccessControlBtFragment;
import com.renralia.yq.fragments.AccessControlFrFragment;
import com.renralia.yq.fragments.AccessControlQrFragment;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.PicJumpUtils;
import com.renralia.yq.utils.UriToPathUtils;
import com.renralia.yq.widget.popup.MyNewViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccessControlActivity extends BaseTitleActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyNewViewPager mViewpager;
    /**
     * tabList, select, unselect and mListFragment are parallel lists: entry i of each describes
     * the same tab, and the selected icon id doubles as the tab's type tag.
     */
    List<String> tabList = new ArrayList<>();
    List<Integer> select = new ArrayList<>();
    List<Integer> unselect = new ArrayList<>();
    private List<BottomItemFragment> mListFragment = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Park id from the Intent extra; null or empty means the global Constants.PARKID is used
     * unchanged.
     */
    private String mParkId = "";
    // 上个界面传过来的参数 更改全局变量为选择的园区id 用户选择返回后重新换回来
    private int lastParkId = 0;
    @Override
    public Activity setActivity() {
        return this;
    }
    @Override
    public int setLayout() {
        return R.layout.activity_access_control;
    }

    @Override
    public String setTitle() {
        return getString(R.string.access_control);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setRightTextColor(R.color._007cc8);
        // Intent外加参数id
        mParkId = getIntent().getStringExtra("PARMAS");
        // When present, the extra must parse as an integer or Integer.valueOf throws; the old
        // global is saved first so onDestroy can put it back.
        if(!TextUtils.isEmpty(mParkId)){
            //全局的id记录一下
            lastParkId = Constants.PARKID;
            //全局的id设置成传过来的id
            Constants.PARKID = Integer.valueOf(mParkId);
        }
        // The "my key" button starts hidden and appears only when a face tab is first in the list
        // or is selected.
        hideRight();
        initView();
        initData();
        initEvent();
    }

    private void showRight() {
        // Opens the key list for the same park id this screen received, which may be null.
        setRightTitle(getString(R.string.my_key), new RightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent=new Intent(AccessControlActivity.this,MyKeyListActivity.class);
                intent.putExtra("PARMAS",mParkId);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // The adapter reads mListFragment, which stays empty until initData succeeds, so the pager
        // starts with no pages.
        mAdapter = new MyAdapter(getSupportFragmentManager());

        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCanScroll(true);

    }

    @Override
    protected void onDestroy() {
        // Mirrors the onCreate check, so the global id is restored only when this screen replaced
        // it.
        if(!TextUtils.isEmpty(mParkId)){
            Constants.PARKID = lastParkId;
        }
        super.onDestroy();
    }

    private void initEvent() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);

                // The tab type is read back from its selected icon; the casts hold because each
                // icon is added together with its matching fragment class. Bluetooth tabs only
                // hide the right button.
                if (select.get(tab.getPosition()) == R.mipmap.icon_qr_select) {
                    //二维码
                    hideRight();
                    ((AccessControlQrFragment) mListFragment.get(tab.getPosition())).refreash();
                } else if (select.get(tab.getPosition()) == R.mipmap.icon_fr_select) {
                    //人脸识别
                    showRight();
                    ((AccessControlFrFragment) mListFragment.get(tab.getPosition())).refreash();
                } else {
                    hideRight();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public void changeTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Nothing happens before tab data arrives. After that, the tab position indexes both icon
        // lists, and the custom tab view is inflated on first use and reused afterwards.
        if (select.size() > 0) {
            int icon;
            if (isSelect) {
                icon = select.get(tab.getPosition());
            } else {
                icon = unselect.get(tab.getPosition());
            }
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.item_access_control_tab);
            }
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            ImageView icon_iv = tab.getCustomView().findViewById(R.id.iv_icon);
            icon_iv.setBackgroundResource(icon);
            textView.setText(tab.getText());
            if (isSelect) {
                textView.setTextAppearance(this, R.style.TabLayoutAccessTextBlodStyle);
            } else {
                textView.setTextAppearance(this, R.style.TabLayoutAccessTextStyle_);
            }
        }
    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();

        // Falls back to the global id when no extra was given.
        map.put("parkId", TextUtils.isEmpty(mParkId) ? Constants.PARKID : Integer.valueOf(mParkId));

        RequestUtils.postGetAccTab(this, new MyObserver<List<AccessControlBean>>(this, true) {
            @Override
            public void onSuccess(List<AccessControlBean> t) {

                if (t != null && t.size() > 0) {
                    for (int i = 0; i < t.size(); i++) {
                        AccessControlBean bean = t.get(i);
                        if (bean != null) {
                            // Entries with any other code are skipped, so tab positions follow the
                            // server order of recognised entries only. Each fragment receives the
                            // bean and the raw Intent park id.
                            if (bean.getCode().equals("acc_qcode")) {
                                tabList.add(bean.getName());
                                select.add(R.mipmap.icon_qr_select);
                                unselect.add(R.mipmap.icon_qr_unselect);
                                AccessControlQrFragment qrFragment = new AccessControlQrFragment(bean, mParkId);
                                mListFragment.add(qrFragment);
                            } else if (bean.getCode().equals("acc_bluetooth")) {
                                tabList.add(bean.getName());
                                select.add(R.mipmap.icon_bt_select);
                                unselect.add(R.mipmap.icon_bt_unselect);
                                AccessControlBtFragment btFragment = new AccessControlBtFragment(bean, mParkId);
                                mListFragment.add(btFragment);
                            } else if (bean.getCode().equals("acc_face")) {
                                tabList.add(bean.getName());
                                select.add(R.mipmap.icon_fr_select);
                                unselect.add(R.mipmap.icon_fr_unselect);
                                AccessControlFrFragment frFragment = new AccessControlFrFragment(bean, mParkId);
                                mListFragment.add(frFragment);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // A limit equal to the page count keeps every fragment alive, so the casts and
                // refresh calls in the tab listener reach live instances.
                mViewpager.setOffscreenPageLimit(mListFragment.size());
                // Example: with tabs [face, QR], tab 0 gets the bold style and shows the right
                // button, and tab 1 gets the plain style.
                for (int i = 0; i < select.size(); i++) {
                    if (i == 0) {
                        if (select.get(0) == R.mipmap.icon_fr_select) {
                            showRight();
                        }
                        changeTabTextView(mTablayout.getTabAt(0), true);
                    } else {
                        changeTabTextView(mTablayout.getTabAt(i), false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
                MyToast.show(AccessControlActivity.this, errorMsg);
            }
        }, map);
    }

    /**
     * Cache file name shared by the camera request (code 1001) and the CAMERA result branch, which
     * reads the photo back from this file.
     */
    private final String ICON_FACE = "icon_face.jpg";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1001 continues with type 0 and the ICON_FACE file name; code 1000 continues with
        // type 1 and no file name.
        switch (requestCode) {
            case 1001:
                permissionResult(grantResults, 0, ICON_FACE);
                break;
            case 1000:
                permissionResult(grantResults, 1, null);
                break;
            default:
                break;
        }
    }

    private void permissionResult(int[] grantResults, int type, String urlPath) {
        PicJumpUtils.closePop();
        // Only the first permission result is checked. On denial, toSet is called only when the
        // system will no longer show a rationale for the camera permission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PicJumpUtils.jump(AccessControlActivity.this, type, urlPath);
        } else {
            if (!shouldShowRequestPermissionRationale(PermissionUtil.CAMERA[0])) {
                toSet(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results need the returned Intent for the image Uri. Camera results ignore it and
        // read the ICON_FACE cache file instead, doing nothing when no bitmap can be loaded from
        // it.
        if (requestCode == PicJumpUtils.ALBUM && data != null) {
            // 从相册选择照片，压缩后回调
            String path = UriToPathUtils.getRealPathFromUri(this, data.getData());
            crossBitmap(path);
        } else if (requestCode == PicJumpUtils.CAMERA) {
            // 拍照，根据保存的拍照图片压缩后回调
            Bitmap bitmap = PicJumpUtils.getCachBitmapFile(this, ICON_FACE);
            if (bitmap != null) {
                Uri imageContentUri = PicJumpUtils.getCachUriFile(this, ICON_FACE);
                String path = UriToPathUtils.getRealPathFromUri(this, imageContentUri);
                crossBitmap(path);
            }
        }
    }
    public void crossBitmap(String filePath) {
        // Compressed output goes to the app cache directory; ignoreBy(199) sets the size in
        // kilobytes below which Luban leaves a file uncompressed.
        Luban.with(AccessControlActivity.this)
                .load(filePath)
                .ignoreBy(199)
                .setTargetDir(AccessControlActivity.this.getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is dropped when no listener is registered.
                        if (mPicChangeListener!=null){
                            mPicChangeListener.onPicChange(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToast.show(AccessControlActivity.this, "压缩失败，请重新上传");
                    }
                }).launch();
    }
    /**
     * Single listener slot; setPicChangL replaces any earlier listener.
     */
    private picChangeListener mPicChangeListener;

    public interface picChangeListener{
        void onPicChange(File file);
    }

    public void setPicChangL(picChangeListener picChangeListener){
        mPicChangeListener = picChangeListener;
    }


    /**
     * Page count and titles come straight from the shared lists, so calling notifyDataSetChanged
     * after the lists are filled is what creates the pages and tabs.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mListFragment.get(position);
        }

        @Override
        public int getCount() {
            return mListFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }
}
