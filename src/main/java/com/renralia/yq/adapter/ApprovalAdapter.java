/*
 * Shows a list of ApprovalBean join requests in a RecyclerView and routes button taps back to the
 * screen that owns it. Which listener is set decides the row mode. With a WaitCallBack, rows can
 * show reject and pass buttons; without one, a rejected request of the user matching
 * Constants.MOBILE shows delete and re-edit buttons. onBindViewHolder fills the texts, picks the
 * inviter or applicant layout, maps the numeric status to a label, and then sets each button's
 * visibility from the mode, the row's mobile and the current user's role. getType turns a role
 * string into localized labels.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.ApprovalBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.InparkTheamUtils;

import java.util.List;

public class ApprovalAdapter extends RecyclerView.Adapter {

    private Context      context;
    /**
     * Caller's list, kept by reference. Call notifyData after the caller changes it.
     */
    private List<ApprovalBean> mList;

    public void notifyData() {
        notifyDataSetChanged();
    }


    public ApprovalAdapter(Context context, List<ApprovalBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Both callbacks start out null. mWaitCallBack being non-null is also the mode switch the
     * visibility rules in onBindViewHolder test, so it must be set before the rows are bound.
     */
    private WaitCallBack mWaitCallBack;
    private HadCallBack  mHadCallBack;

    public void setWaitListener(WaitCallBack callBack){
        mWaitCallBack = callBack;
    }
    public void setHadListener(HadCallBack callBack){
        mHadCallBack = callBack;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final ApprovalBean mData = mList.get(position);

         // Each listener captures the position from this bind. The callback gets that index, which
         // becomes stale if items move without a rebind.
         mViewHolder.mTvReject.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                    if (mWaitCallBack != null){
                        mWaitCallBack.rejectClick(position);
                    }
             }
         });

         mViewHolder.mTvPass.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (mWaitCallBack != null){
                     mWaitCallBack.passClick(position);
                 }
             }
         });
         mViewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (mHadCallBack != null){
                     mHadCallBack.deleteClick(position);
                 }
             }
         });
         mViewHolder.mTvReEditor.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (mHadCallBack != null){
                     mHadCallBack.editorClick(position);
                 }
             }
         });


        mViewHolder.mTvParkName.setText(mData.getParkName());
        mViewHolder.mTvComName.setText(mData.getCompanyName());

        // Both branches set the message block's visibility, so a recycled row never keeps the
        // previous record's message block state.
        if (TextUtils.isEmpty(mData.getMsg())){
            mViewHolder.mLlMsg.setVisibility(View.GONE);
        }else {
            mViewHolder.mLlMsg.setVisibility(View.VISIBLE);
            mViewHolder.mTvMsg.setText(mData.getMsg());
        }
        if (TextUtils.isEmpty(mData.getRemark())){
            mViewHolder.mLlRemark.setVisibility(View.GONE);
        }else {
            mViewHolder.mLlRemark.setVisibility(View.VISIBLE);
            mViewHolder.mTvRemark.setText(mData.getRemark());
        }


        // With no inviter mobile, the row is a self-application: only the applicant block shows,
        // with "name  mobile". Otherwise the inviter and invitee blocks show and the applicant
        // block is hidden.
        if (TextUtils.isEmpty(mData.getInvitationtorMobile())) {
            mViewHolder.mLlInvite.setVisibility(View.GONE);
            mViewHolder.mLlBeInvite.setVisibility(View.GONE);
            mViewHolder.mLlApplicant.setVisibility(View.VISIBLE);
            mViewHolder.mTvApplicantName.setText(mData.getName() + "  " + mData.getMobile());
        } else {
            mViewHolder.mLlInvite.setVisibility(View.VISIBLE);
            mViewHolder.mLlBeInvite.setVisibility(View.VISIBLE);
            mViewHolder.mLlApplicant.setVisibility(View.GONE);
            // The inviter line is the name, the roles in parentheses, a newline, then the mobile.
            // For example, an admin inviter gives "name(admin label)" on one line and the mobile
            // below it.
            mViewHolder.mTvInviteName.setText(mData.getInvitationtorName() + getType(mData.getInviterType(),false) + "\n" + mData.getInvitationtorMobile());
            mViewHolder.mTvBeInviteName.setText(mData.getName() + "  " + mData.getMobile());
        }


        // hkz = true means the roles are listed without parentheses. A null user type leaves the
        // text empty.
        mViewHolder.mTvApplicantIdentifyName.setText(getType(mData.getUserType(),true));


        // Status 0 or 5 shows "审核中" in grey, 1 or 2 shows "已通过" in the theme color, and 3 or 4
        // shows "已驳回" in red. Any other value leaves the text and color as the recycled row last
        // had them.
        if (mData.getStatus() == 0 || mData.getStatus() == 5) {
            mViewHolder.mTvState.setText("审核中");
            mViewHolder.mTvState.setTextColor(ContextCompat.getColor(context, R.color._666666));

        } else  if (mData.getStatus() == 1 || mData.getStatus() == 2){
            mViewHolder.mTvState.setText("已通过");

            InparkTheamUtils.setTextColor(mViewHolder.mTvState, R.color._007cc8, context);

        }  else if (mData.getStatus() == 3 || mData.getStatus() == 4){
            mViewHolder.mTvState.setText("已驳回");
            mViewHolder.mTvState.setTextColor(ContextCompat.getColor(context, R.color._f24724));

        }

        //审核按钮
        InparkTheamUtils.setTextColor(mViewHolder.mTvPass, R.color._007cc8, context);
        InparkTheamUtils.setTextColor(mViewHolder.mTvReEditor, R.color._007cc8, context);
        InparkTheamUtils.setBorderBackRoundRes(mViewHolder.mTvPass, R.drawable.shape_stroke_conner_007cc8_4, R.drawable.shape_stroke_conner_ac8c40_4);
        InparkTheamUtils.setBorderBackRoundRes(mViewHolder.mTvReEditor, R.drawable.shape_stroke_conner_007cc8_4, R.drawable.shape_stroke_conner_ac8c40_4);
        // getCurrentUserType is called without a null check, so a null value throws here. The role
        // test is a substring match on "company_admin".
        boolean getCompanyAdmin = mData.getCurrentUserType().contains("company_admin");


        // Reject and pass show only in the WaitCallBack mode, when the current user is a company
        // admin, and only if the row's mobile differs from Constants.MOBILE, so no one gets
        // buttons to approve their own request.
        mViewHolder.mTvReject.setVisibility(mWaitCallBack != null && !Constants.MOBILE.equals(mData.getMobile()) &&getCompanyAdmin ? View.VISIBLE : View.GONE);
        mViewHolder.mTvPass.setVisibility(mWaitCallBack != null && !Constants.MOBILE.equals(mData.getMobile()) && getCompanyAdmin? View.VISIBLE : View.GONE);

        // Delete and re-edit show only without a WaitCallBack, on rows whose mobile equals
        // Constants.MOBILE, and only with status 3. Status 4, though labelled rejected too, gets
        // no buttons.
        mViewHolder.mTvDelete.setVisibility(mWaitCallBack == null && Constants.MOBILE.equals(mData.getMobile()) && mData.getStatus() == 3 ? View.VISIBLE : View.GONE);
        mViewHolder.mTvReEditor.setVisibility(mWaitCallBack == null && Constants.MOBILE.equals(mData.getMobile()) && mData.getStatus() == 3 ? View.VISIBLE : View.GONE);

        // This condition is the exact negation of the reject/pass condition, so each row shows
        // either the status label or the review buttons, never both.
        mViewHolder.mTvState.setVisibility(mWaitCallBack == null ||Constants.MOBILE.equals(mData.getMobile())|| !getCompanyAdmin ? View.VISIBLE : View.GONE);


        viewHolder.itemView.setTag(position);
    }

    /**
     * Builds a role label by testing the type string for four substrings in a fixed order and
     * appending one localized label per match. A null type returns "". With hkz false the labels
     * are wrapped in parentheses: "company_admin,outside_staff" gives "(admin、out)", using the
     * strings behind type_admin and out.
     */
    public String getType(String type, boolean hkz) {
        String typeStr = "";
        if (type != null) {

            if (!hkz) {
                typeStr += "(";
            }
            if (type.contains("company_admin")){
                typeStr += context.getString (R.string.type_admin);
            }
            if (type.contains("company_financial")){
                // A "、" separator is added only when typeStr is longer than one character. With
                // hkz false the "(" alone has length 1, so the first label never gets a separator
                // in either mode.
                typeStr += (typeStr.length() > 1?"、":"")+ context.getString(R.string.type_staff);
            }
            if (type.contains("park_company_user")){
                typeStr += (typeStr.length() > 1?"、":"") + context.getString(R.string.ordinary_employees);
            }
            if (type.contains("outside_staff")){
                typeStr += (typeStr.length() > 1?"、":"") + context.getString(R.string.out);
            }
            if (!hkz) {
                typeStr += ")";
            }
        }
        return typeStr;
    }


    /**
     * Row widgets, filled by ApprovalAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_park)
        TextView mTvPark;
        @BindView(R.id.tv_park_name)
        TextView mTvParkName;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_com_name)
        TextView mTvComName;
        @BindView(R.id.tv_invite)
        TextView mTvInvite;
        @BindView(R.id.tv_invite_name)
        TextView mTvInviteName;
        @BindView(R.id.ll_invite)
        LinearLayout mLlInvite;
        @BindView(R.id.tv_be_invite)
        TextView mTvBeInvite;
        @BindView(R.id.tv_be_invite_name)
        TextView mTvBeInviteName;
        @BindView(R.id.ll_be_invite)
        LinearLayout mLlBeInvite;
        @BindView(R.id.tv_applicant)
        TextView mTvApplicant;
        @BindView(R.id.tv_applicant_name)
        TextView mTvApplicantName;
        @BindView(R.id.ll_applicant)
        LinearLayout mLlApplicant;
        @BindView(R.id.tv_applicant_identify)
        TextView mTvApplicantIdentify;
        @BindView(R.id.tv_applicant_identify_name)
        TextView mTvApplicantIdentifyName;
        @BindView(R.id.tv_reject)
        TextView mTvReject;
        @BindView(R.id.tv_pass)
        TextView mTvPass;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_re_editor)
        TextView mTvReEditor;
        @BindView(R.id.ll_msg)
        LinearLayout mLlMsg;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.ll_remark)
        LinearLayout mLlRemark;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Pending-review actions. The int is the adapter position captured at bind time.
     */
    public interface WaitCallBack {
        void rejectClick(int postion);
        void passClick(int postion);
    }

    /**
     * Actions on the current user's own rejected requests, with the same position meaning.
     */
    public interface HadCallBack {
        void deleteClick(int postion);
        void editorClick(int postion);
    }

}
