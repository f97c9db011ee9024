/*
 * Shows the user's face-recognition photo and its status for one park, and offers upload, refresh
 * and delete. The photo is picked and compressed by the host AccessControlActivity; initEvents
 * registers a listener there, and the compressed file comes back through onPicChange into upload.
 * Refresh and upload send the park id from getParams. On success both replace mBean and redraw
 * through setFaceData, while a successful delete re-runs refreash. The host must be an
 * AccessControlActivity, or the cast in initEvents throws ClassCastException.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PicJumpUtils;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.DialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：人脸识别开门，人脸照片的上传、刷新、删除
 */
public class AccessControlFrFragment extends BottomItemFragment {

    ImageView mIvFace;
    TextView mTvStatus;
    TextView mTvUpload;
    TextView mTvRefresh;
    TextView mTvDelete;

    // 与 AccessControlActivity 的拍照缓存文件名一致，拍照回来后由它读取并压缩
    private static final String ICON_FACE = "icon_face.jpg";

    /**
     * The last face data received, from the constructor, a refresh or an upload. While it is null,
     * setFaceData draws nothing.
     */
    private AccessControlBean mBean;
    /**
     * Kept as a string; when it is empty, getParams falls back to Constants.PARKID.
     */
    String mParkId = "";

    /**
     * Leaves mBean null and mParkId empty, so nothing is drawn until a refresh succeeds, and
     * requests use the default park.
     */
    public AccessControlFrFragment() {

    }

    public AccessControlFrFragment(AccessControlBean bean, String parkId) {
        mBean = bean;
        mParkId = parkId;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_access_control_fr;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        // 照片由 AccessControlActivity 选择并压缩，压缩好后回调这里上传
        ((AccessControlActivity) getActivity()).setPicChangL(new AccessControlActivity.picChangeListener() {
            @Override
            public void onPicChange(File file) {
                upload(file);
            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {
        // 本页没有 ButterKnife 绑定类，直接取控件
        mIvFace = parentView.findViewById(R.id.iv_face);
        mTvStatus = parentView.findViewById(R.id.tv_status);
        mTvUpload = parentView.findViewById(R.id.tv_upload);
        mTvRefresh = parentView.findViewById(R.id.tv_refresh);
        mTvDelete = parentView.findViewById(R.id.tv_delete);
        mTvUpload.setOnClickListener(mClickListener);
        mTvRefresh.setOnClickListener(mClickListener);
        mTvDelete.setOnClickListener(mClickListener);
        // Draws any data passed in first, then asks the server for the current state, so the page
        // has content before the request returns.
        setFaceData();
        refreash();
    }

    private void setFaceData() {
        if (mBean == null) {
            return;
        }
        GlideUtils.disPlayWithDefault(mBean.getFaceUrl(), mIvFace, getActivity(), R.mipmap.icon_head);
        // TextUtils.isEmpty treats null and "" alike, so a missing status message also shows the
        // not-uploaded text.
        mTvStatus.setText(TextUtils.isEmpty(mBean.getFaceStatusMsg()) ? "未上传" : mBean.getFaceStatusMsg());
        // 没有照片时不能删除
        mTvDelete.setVisibility(TextUtils.isEmpty(mBean.getFaceUrl()) ? View.GONE : View.VISIBLE);
    }

    private Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        // Example: an mParkId of "12" is sent as the Integer 12, while an empty mParkId sends
        // Constants.PARKID. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        map.put("parkId", TextUtils.isEmpty(mParkId) ? Constants.PARKID : Integer.parseInt(mParkId));
        return map;
    }

    public void refreash() {
        // 页面还没建好时（第一个标签被选中时）不请求，建好后会自己刷新
        if (mRootView == null) {
            return;
        }
        RequestUtils.postRefreshFace(getActivity(), new MyObserver<AccessControlBean>(getActivity(), true) {
            @Override
            public void onSuccess(AccessControlBean bean) {
                mBean = bean;
                setFaceData();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure mBean is left unchanged, so the previous photo and status stay on
                // screen.
                LogUtil.d("errorMsg", errorMsg);
                MyToast.show(getActivity(), errorMsg);
            }
        }, getParams());
    }

    /**
     * Receives the already-compressed file from the activity's listener and sends it with the park
     * id. On success the returned data becomes the new mBean.
     */
    private void upload(File file) {
        RequestUtils.postFacePic(getActivity(), new MyObserver<AccessControlBean>(getActivity(), true) {
            @Override
            public void onSuccess(AccessControlBean bean) {
                MyToast.show(getActivity(), "上传成功");
                mBean = bean;
                setFaceData();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
                MyToast.show(getActivity(), errorMsg);
            }
        }, getParams(), file);
    }

    /**
     * Unlike refresh and upload, this request sends no park parameters. On success it re-fetches
     * through refreash instead of clearing the view locally.
     */
    private void delete() {
        RequestUtils.postFaceDelete(getActivity(), new MyObserver<Object>(getActivity(), true) {
            @Override
            public void onSuccess(Object o) {
                MyToast.show(getActivity(), "删除成功");
                refreash();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
                MyToast.show(getActivity(), errorMsg);
            }
        });
    }

    /**
     * 拍照或相册选择，权限和结果由 AccessControlActivity 处理
     */
    private void selectPic() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.take_phoneto));
        list.add(getString(R.string.select_fron_phone));
        BotomPopManager.getInstance().showBottomPopWindow(getActivity(), list, new BotomPopManager.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the take-photo item and passes ICON_FACE as the camera file name.
                // Any other position is the gallery item and passes null for the file name.
                if (position == 0) {
                    PicJumpUtils.jump(getActivity(), 0, ICON_FACE);
                } else {
                    PicJumpUtils.jump(getActivity(), 1, null);
                }
            }

            @Override
            public void onDismis(int position) {

            }
        });
    }

    /**
     * Deletion runs only from the sure button, and the dialog is dismissed before the request
     * starts.
     */
    private void showDeleteDialog() {
        DialogManager dialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure)
                , "确定删除人脸照片吗？", getString(R.string.cancel));
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                delete();
            }
        });
        dialogManager.show(getActivity().getSupportFragmentManager(), "confirm");
    }

    /**
     * A single listener serves all three buttons and tells them apart by comparing the clicked
     * view with the fields set in onBindView.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mTvUpload) {
                selectPic();
            } else if (view == mTvRefresh) {
                refreash();
            } else if (view == mTvDelete) {
                showDeleteDialog();
            }
        }
    };
}
