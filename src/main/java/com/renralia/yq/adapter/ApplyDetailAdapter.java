/*
 * Shows a caller-owned list of ApplyDetailBean records in a RecyclerView, one item_apply_detail
 * row per record. The adapter keeps the list reference it was given, so changes the caller makes
 * to that list show up only after notifyData. onCreateViewHolder inflates a row, and the
 * ViewHolder binds its widgets through ButterKnife. onBindViewHolder fills the avatar, title,
 * contact and type, and shows the remark and reply blocks only when they have text.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.ApplyDetailBean;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

public class ApplyDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The same list object the caller passed in, left package-visible. getItemCount reads its size
     * directly, so a null list throws on the first layout.
     */
    List<ApplyDetailBean> mList;


    /**
     * Rebinds every visible row. Callers invoke this after changing mList, because the adapter
     * does not watch the list itself.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public ApplyDetailAdapter(Context context, List<ApplyDetailBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // the parent still lets the row's layout params come from the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apply_detail, viewGroup, false);
        return new ApplyDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ApplyDetailAdapter.ViewHolder mViewHolder = (ApplyDetailAdapter.ViewHolder) viewHolder;
        final ApplyDetailBean mData = mList.get(position);

        GlideUtils.disPlayWithCircleDefautBg(mData.getIcon(), mViewHolder.mIvIcon, context, R.mipmap.icon_head);

        mViewHolder.mTvCom.setText(mData.getTitle() );
        // Name and phone are joined with two spaces on one line, for example "name  phone".
        mViewHolder.mTvNamePhone.setText(mData.getUserName() + "  " + mData.getUserTel());
        // The type line is the localized resource_type label, a full-width colon, then the
        // record's type name.
        mViewHolder.mTvType.setText(context.getString(R.string.resource_type) + "：" + mData.getTypeName());


        // TextUtils.isEmpty is true for both null and "". Both branches set the visibility, so a
        // recycled row does not keep the remark block state of the record it showed before.
        if (TextUtils.isEmpty(mData.getRemark())) {
            mViewHolder.mLlMarks.setVisibility(View.GONE);
        } else {
            mViewHolder.mLlMarks.setVisibility(View.VISIBLE);
            mViewHolder.mLlMarks.setVisibility(View.VISIBLE);
            mViewHolder.mTvMarks.setText(mData.getRemark());
            mViewHolder.mTvMarkTime.setText(mData.getCreateTime());

        }

        if (TextUtils.isEmpty(mData.getRemark())) {
            mViewHolder.mLlMarks.setVisibility(View.GONE);
        } else {
            mViewHolder.mLlMarks.setVisibility(View.VISIBLE);
            mViewHolder.mLlMarks.setVisibility(View.VISIBLE);
            mViewHolder.mTvMarks.setText(mData.getRemark());
            mViewHolder.mTvMarkTime.setText(mData.getCreateTime());

        }

        // The reply block follows the same rule as the remark block: it is hidden when there is no
        // reply, otherwise it shows the reply text and reply time.
        if (TextUtils.isEmpty(mData.getReply())) {
            mViewHolder.mLlReplay.setVisibility(View.GONE);
        } else {
            mViewHolder.mLlReplay.setVisibility(View.VISIBLE);
            mViewHolder.mLlReplay.setVisibility(View.VISIBLE);
            mViewHolder.mTvReplay.setText(mData.getReply());
            mViewHolder.mTvReplayTime.setText(mData.getReplyTime());
        }



        // Tags the row with its adapter position at bind time. The tag goes stale if rows shift
        // without a rebind.
        viewHolder.itemView.setTag(position);
    }

    /**
     * Row widgets, filled by ApplyDetailAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_com)
        TextView mTvCom;
        @BindView(R.id.tv_name_phone)
        TextView mTvNamePhone;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_marks)
        TextView mTvMarks;
        @BindView(R.id.tv_mark_time)
        TextView mTvMarkTime;
        @BindView(R.id.ll_marks)
        LinearLayout mLlMarks;
        @BindView(R.id.tv_replay)
        TextView mTvReplay;
        @BindView(R.id.tv_replay_time)
        TextView mTvReplayTime;
        @BindView(R.id.ll_replay)
        LinearLayout mLlReplay;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
