package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.CockpitPopLeftAndRightAdapter;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BotomCockpitPop {
    /**
     * Lazily created shared instance; it is set back to null on dismissal, so the next getInstance
     * call starts with default indices, an empty mHashMap and sureDismiss false.
     */
    private static BotomCockpitPop mPopManager;

    private PopupWindow mPop;
    /**
     * Each column has an index pair: old* is the previous selection and new* the current one. In
     * the mid and right columns -1 means nothing is selected, while the left column starts at 0.
     */
    int oldLeft = 0;
    int newLeft = 0;
    int oldRight = -1;
    int newRight = -1;
    /**
     * The *Origain fields hold the selection found when the popup opened; the cancel path in the
     * dismiss listener uses them to set the flags again.
     */
    int RightOrigain = -1;
    int oldMid = -1;
    int newMid = -1;
    int MidOrigain = -1;
    int LeftOrigain = 0;
    /**
     * Set at open to the selected left index and updated to newLeft whenever a right item is
     * clicked.
     */
    int selectChildParent = 0;
    private boolean ischangeParent = false;
    private CockpitPopLeftAndRightAdapter mRightAdapter;
    private CockpitPopLeftAndRightAdapter midAdapter;

    /**
     * Backing lists for the mid and right adapters. They are cleared and refilled in place, so
     * each adapter keeps the same list object and only needs a notify call.
     */
    List<ListBean> mRightList = new ArrayList<>();
    List<ListBean> mMidList = new ArrayList<>();

    public interface OnItemClick {
        void onSureClick(int topPostion, int midPosition);


        /**
         * Called by the sure button with the current indices; mid and right may be -1 when nothing
         * is picked in those columns.
         */
        void onSureClick(int leftPosition, int midPosition, int rightPosition);
    }

    /**
     * Creates the instance on first use, checking again under the class lock.
     */
    public static BotomCockpitPop getInstance() {
        if (mPopManager == null) {
            synchronized (BotomCockpitPop.class) {
                if (mPopManager == null) {
                    mPopManager = new BotomCockpitPop();
                }
            }
        }
        return mPopManager;
    }

    /**
     * Tells the dismiss listener whether the sure button closed the popup; false means cancel and
     * triggers the flag restore.
     */
    boolean sureDismiss = false;
    /**
     * Maps a left index to a remembered child position: 0 for every left item at open, the
     * selected mid index for the starting left item, and the clicked right position afterwards.
     */
    HashMap<Integer,Integer> mHashMap = new HashMap<>();
    public void showBottomPopWindow(Activity context, List<ListBean> leftList, List<ListBean> list, final OnItemClick onItemClick) {
        // Passing a fresh LinearLayout as root attaches the inflated layout to it, and inflate
        // returns that wrapper, whose children are then looked up by id.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_bottom_cockpit,
                        new LinearLayout(context));
        RecyclerView rcvLeft = view.findViewById(R.id.rcv_left);
        RecyclerView rcvMid = view.findViewById(R.id.rcv_mid);
        RecyclerView rcvRight = view.findViewById(R.id.rcv_right);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        // Every left item gets a 0 entry; a flagged item sets all left indices and loads its
        // children into mMidList. If several items are flagged the last wins, and if none is
        // flagged left stays 0 and mMidList is not filled here.
        if (leftList != null) {
            for (int i = 0; i < leftList.size(); i++) {
                mHashMap.put(i,0);
                if (leftList.get(i).isSelect()) {
                    oldLeft = i;
                    newLeft = i;
                    LeftOrigain = i;
                    mMidList.clear();
                    mMidList.addAll(leftList.get(i).getList());
                    selectChildParent = newLeft;
                }
            }
            rcvLeft.setLayoutManager(new LinearLayoutManager(context));
            CockpitPopLeftAndRightAdapter leftAdapter = new CockpitPopLeftAndRightAdapter(R.layout.pop_bottom_cockpit_left, leftList, 1, context);
            rcvLeft.setAdapter(leftAdapter);
            leftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Clear the old branch before selecting the new one: the old left item, then
                    // its selected mid child, then that child's selected right child, guarded by
                    // the -1 checks and a non-empty grandchild list.
                    oldLeft = newLeft;
                    leftList.get(oldLeft).setSelect(false);
                    if (newMid != -1) {
                        leftList.get(oldLeft).getList().get(newMid).setSelect(false);
                        if (leftList.get(oldLeft).getList().get(newMid).getList() != null && leftList.get(oldLeft).getList().get(newMid).getList().size() > 0) {
                            if (newRight != -1) {
                                leftList.get(oldLeft).getList().get(newMid).getList().get(newRight)
                                        .setSelect(false);
                            }
                        }
                    }
                    // Switching left drops any mid and right choice, so all four indices return to
                    // -1.
                    newMid = -1;
                    oldMid = -1;
                    oldRight = -1;
                    newRight = -1;
                    leftList.get(position).setSelect(true);
                    // Only the two changed left rows are rebound. Example: moving from left 0 to 2
                    // rebinds rows 0 and 2, shows item 2's children in the mid column and leaves
                    // the right column empty.
                    leftAdapter.notifyItemChanged(oldLeft);
                    leftAdapter.notifyItemChanged(position);
                    newLeft = position;
                    mMidList.clear();
                    mMidList.addAll(((ListBean) (leftList.get(position))).getList());
                    mRightList.clear();
                    // midAdapter and mRightAdapter are assigned further down, but this listener
                    // only runs after the popup is shown, when both exist.
                    midAdapter.notifyDataSetChanged();
                    mRightAdapter.notifyDataSetChanged();
                }
            });
            leftAdapter.notifyDataSetChanged();
        }

        // Find the first selected mid child under the starting left item, record it, and load its
        // children into mRightList. If none of those children is flagged, RightOrigain stays -1
        // and the right column is emptied again.
        for (int i = 0; i < leftList.get(oldLeft).getList().size(); i++) {
            if (leftList.get(oldLeft).getList().get(i).isSelect()) {
                oldMid = i;
                newMid = i;
                MidOrigain = i;
                mHashMap.put(oldLeft,i);
                mRightList.clear();
                mRightList.addAll((leftList.get(oldLeft).getList().get(i).getList()));
                for (int m = 0; m < mRightList.size(); m++) {
                    if (mRightList.get(m).isSelect()) {
                        oldRight = m;
                        newRight = m;
                        RightOrigain = m;
                        break;
                    }
                }
                if (RightOrigain == -1) {
                    mRightList.clear();
                }
                // Only the first flagged mid child counts.
                break;
            }
        }
        rcvMid.setLayoutManager(new LinearLayoutManager(context));
        midAdapter = new CockpitPopLeftAndRightAdapter(R.layout.pop_bottom_cockpit_left, mMidList, 2, context);
        rcvMid.setAdapter(midAdapter);
        midAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no mid selection yet, oldMid falls back to the clicked position, so
                // clearing and then setting the flag on that same row leaves it selected.
                oldMid = newMid == -1 ? position : newMid;
                mMidList.get(oldMid).setSelect(false);
                mMidList.get(position).setSelect(true);
                midAdapter.notifyItemChanged(oldMid);
                midAdapter.notifyItemChanged(position);
                // The right column is refilled before the old right flag is cleared. That clear
                // goes through mMidList.get(newMid), which still points at the previous mid item
                // because newMid is only updated afterwards.
                mRightList.clear();
                mRightList.addAll(mMidList.get(position).getList());
                if (newRight != -1) {
                    mMidList.get(newMid).getList().get(newRight).setSelect(false);
                }
                newMid = position;
                // A new mid choice drops the right choice.
                oldRight = -1;
                newRight = -1;
                mRightAdapter.notifyDataSetChanged();
                ischangeParent = true;
            }
        });
        midAdapter.notifyDataSetChanged();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        mRightAdapter = new CockpitPopLeftAndRightAdapter(R.layout.pop_bottom_cockpit_left, mRightList, 3, context);
        rcvRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Remember the clicked position for the current left item, clear every right flag,
                // and then select only the clicked row; the whole column is rebound, so the old
                // row index is not needed.
                mHashMap.put(newLeft,position);
                for (ListBean b: mRightList) {
                    if (b.isSelect()) b.setSelect(false);
                }
                oldRight = newRight;
                mRightList.get(position).setSelect(true);
                mRightAdapter.notifyDataSetChanged();
                newRight = position;
                selectChildParent = newLeft;
            }
        });
        mRightAdapter.notifyDataSetChanged();
        iv_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Dismissing here leaves sureDismiss false, so the dismiss listener treats it as a
                // cancel.
                if (mPop != null)
                    mPop.dismiss();
            }
        });
        tv_sure.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onItemClick != null) {
                    // sureDismiss is set before dismiss, so the listener keeps these choices
                    // instead of restoring the opening ones.
                    onItemClick.onSureClick(newLeft, newMid, newRight);
                }
                sureDismiss = true;
                mPop.dismiss();

            }
        });
        // 创建具体的PopupWindow
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background with outside touch and focus enabled lets an outside tap
        // dismiss the popup, which also takes the cancel path.
        mPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        // Dim the activity window while the popup is open; the dismiss listener sets alpha back to
        // 1.
        WindowManager.LayoutParams windowManager = context.getWindow()
                .getAttributes();
        windowManager.alpha = 0.55f;
        context.getWindow().setAttributes(windowManager);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // On cancel, clear the flags along the current newLeft/newMid/newRight path, then
                // set them along the opening path. Example: the popup opened at left 1, mid 0,
                // right -1, and the user moved to 2/3/1 and tapped close; the flags at 2/3/1 are
                // cleared, and left 1 and its mid 0 are set again.
                if (!sureDismiss){//取消
                    if (newRight!=-1)
                        leftList.get(newLeft).getList().get(newMid).getList().get(newRight).setSelect(false);
                    if (newMid!=-1)
                        leftList.get(newLeft).getList().get(newMid).setSelect(false);
                    leftList.get(newLeft).setSelect(false);
                    leftList.get(LeftOrigain).setSelect(true);
                    if (MidOrigain!=-1) leftList.get(LeftOrigain).getList().get(MidOrigain).setSelect(true);
                    if (RightOrigain!=-1) leftList.get(LeftOrigain).getList().get(MidOrigain).getList().get(RightOrigain).setSelect(true);
                }
                WindowManager.LayoutParams windowManager = context.getWindow()
                        .getAttributes();
                windowManager.alpha = 1;
                context.getWindow().setAttributes(windowManager);
                mPopManager = null;
            }
        });
        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        // Anchored to the decor view at the bottom and spanning the window width because of
        // MATCH_PARENT.
        mPop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Dismissing through mPop runs the dismiss listener; mPop and the singleton are then cleared.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }
}
