/*
 * Shows a card with a rounded background image, an icon, a zone line and an address line. Tapping
 * the card opens WebActivity with jumpUrl under the "WEB" extra. None of the buttons calls
 * dismiss; taps are reported through onClose of the onDialogEvent listener. The type field decides
 * what the close button does: with type 3 and an item supplied by refreash, the first close tap
 * switches the card to that item and sets type to 2, so later taps report onClose.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renralia.yq.R;
import com.renralia.yq.bean.BeansPopupBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.web.WebActivity;

public class RegisteDialog extends BaseDialogFragment {

    protected View mRootView;
    private float def = -1;
    private Context mContext;
    private String url;
    private String bgUrl;
    private String zone;
    private BeansPopupBean.DataList itemBean;
    private String address;
    private String jumpUrl;
    /**
     * Defaults to 1 for the no-argument constructor; only type 3 changes how the close button and
     * the card behave.
     */
    private int type = 1;

    public RegisteDialog() {
    }

    public RegisteDialog(Context mContext, String bgUrl, String url, String zone, String address, int type, String jumpUrl) {
        this.mContext = mContext;
        this.url = url;
        this.bgUrl = bgUrl;
        this.zone = zone;
        this.address = address;
        this.type = type;
        this.jumpUrl = jumpUrl;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) mContext = inflater.getContext();
        if (savedInstanceState != null) {
            //系统重建的弹窗没有内容和关闭回调，又不能取消；MainActivity 回到前台时会重新弹出
            dismissAllowingStateLoss();
        }
        mRootView = inflater.inflate(R.layout.dailog_registe, container, false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private onDialogEvent mOnDialogEvent;

    public interface onDialogEvent {
        void onClose();
        void onPicClick(int index);
    }

    private void initView(View rootView) {
        ImageView closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
        ImageView iv_root = (ImageView) rootView.findViewById(R.id.iv_root);
        ImageView iconImage = (ImageView) rootView.findViewById(R.id.iv_icon);
        TextView tv_zone = (TextView) rootView.findViewById(R.id.tv_zone);
        TextView tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.ll_content);
        closeImage.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // type 3 with a pending item switches the dialog to that item instead of closing
                if (type == 3 && itemBean != null) {
                    // The zone and address texts are reset to the constructor values; only the
                    // background and the jump target change.
                    tv_zone.setText(zone);
                    tv_address.setText(address);
                    // Switching to type 2 sends the next close tap to onClose and makes card taps
                    // report onClose too. For example, with type 3 and refreash(item), the first
                    // close loads the item's background and URL, and the second close calls
                    // onClose.
                    type = 2;
                    jumpUrl = itemBean.getUrl();
                    GlideUtils.disPlayWithConner(itemBean.getBgImg(), iv_root, mContext, ScreenUtils.dp2px(mContext, 8));
                } else {
                    if (mOnDialogEvent != null)
                        mOnDialogEvent.onClose();
                }
            }
        });
        tv_zone.setText(zone);
        tv_address.setText(address);
        GlideUtils.disPlayWithConner(bgUrl, iv_root, mContext, ScreenUtils.dp2px(mContext, 8));
        GlideUtils.disPlayWithConner(url, iconImage, mContext, ScreenUtils.dp2px(mContext, 8));
        contentLayout.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {

                // jumpUrl is read at tap time, so after the type-3 switch the card opens the
                // item's URL.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("WEB", jumpUrl);
                startActivity(intent);
                // With type 3, opening the page does not report onClose.
                if (mOnDialogEvent != null && type != 3)
                    mOnDialogEvent.onClose();
            }
        });
    }

    /**
     * Only stores the item; nothing changes on screen until the close button is tapped while type
     * is 3. Passing null keeps the close button on the onClose path.
     */
    public void refreash(BeansPopupBean.DataList itemBean) {
        this.itemBean = itemBean;
    }

    /**
     * Despite its name, this registers the onDialogEvent listener; without one, close taps do
     * nothing except the type-3 switch.
     */
    public void setOnDialogFragmentDisMiss(onDialogEvent mOnDialogEvent) {
        this.mOnDialogEvent = mOnDialogEvent;
    }

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        setPosition(def, -2, -100);
    }


    private void initData() {
    }
}
