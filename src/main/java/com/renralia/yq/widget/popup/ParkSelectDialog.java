/*
 * Lists parks in a dialog fragment, hands the tapped entry to a callback and then closes. The list
 * comes from the constructor, or starts empty after the system recreates the fragment through the
 * no-argument constructor. onCreateView sizes the container from the list length and binds a
 * ParkDailogSelectAdapter, whose CallBack reports the selection and dismisses the dialog.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.adapter.ParkDailogSelectAdapter;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ParkSelectDialog extends BaseDialogFragment {
    private float def = -1f;
    protected View mRootView;
    private Context mContext;
    List<ParkBean> mParkBeansList;

    /**
     * The empty list lets initView call size() when the fragment is recreated with no data.
     */
    public ParkSelectDialog() {
        mParkBeansList = new ArrayList<>();
    }

    public ParkSelectDialog(Context mContext, List<ParkBean> mParkBeansList) {
        this.mContext = mContext;
        this.mParkBeansList = mParkBeansList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After recreation the context comes from the inflater, for the adapter, the layout
        // manager and the dp conversion.
        if (mContext == null) mContext = inflater.getContext();
        mRootView = inflater.inflate(R.layout.dailog_park_select, container,
                false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View view) {
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);
        final LinearLayout ll = (LinearLayout) view.findViewById(
                R.id.ll_root);
        // The cast requires ll_root to sit inside a RelativeLayout in dailog_park_select.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll.getLayoutParams();

        // More than five entries fix the container at 272dp, converted to pixels with
        // ScreenUtils.dp2px, and five or fewer wrap their content. For example, six parks give a
        // 272dp box, while four parks give a box just tall enough for four rows.
        if (mParkBeansList.size() > 5) {
            params.height = ScreenUtils.dp2px(mContext, 272);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ll.setLayoutParams(params);

        ParkDailogSelectAdapter adapter = new ParkDailogSelectAdapter(mContext, new ParkDailogSelectAdapter.CallBack() {
            @Override
            public void itemSelect(ParkBean.ParksBean bean) {
                // A null bean or a missing listener skips the callback, but the dialog still
                // dismisses on every selection.
                if (onSureClick != null && bean != null) {
                    onSureClick.onSureClick(bean);
                }

                dismiss();
            }
        }, mParkBeansList);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));

        rcv.setAdapter(adapter);
    }

    private onSureClick onSureClick;

    public void setOnSureClick(onSureClick onSureClick) {
        this.onSureClick = onSureClick;
    }

    public interface onSureClick {
        void onSureClick(ParkBean.ParksBean bean);
    }


    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;

    public void setOnDialogFragmentDisMiss(onDialogFragmentDisMiss mOnDialogFragmentDisMiss) {
        this.mOnDialogFragmentDisMiss = mOnDialogFragmentDisMiss;
    }


    public interface onDialogFragmentDisMiss {
        void onDialogFragmentDisMiss();
    }

    @Override
    protected void onSetPosition() {//dialog显示的宽高 通过这个函数调整
        super.onSetPosition();
        setPosition(def, WindowManager.LayoutParams.WRAP_CONTENT, -100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The superclass handles the dismissal first, then any listener is told, whether a
        // selection or some other path closed the dialog.
        if (mOnDialogFragmentDisMiss != null) mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }

    private void initData() {

    }


}
