/*
 * Shows LoginBean colleagues in item_my_business_colleagues rows: avatar, name with bracketed role
 * labels, a masked phone and, for status 1, a status label. Binding caps the name's width so it
 * leaves room on the right for that label. Row taps go to CallBack.itemClick with the bound
 * position. The list is held by reference; notifyData redraws all rows, and refreash first
 * replaces isAdmin.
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
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.CircleImageView;

import java.util.List;

public class MyBusinessColleaguesrAdapter extends RecyclerView.Adapter {

    private Context context;
    private CallBack mCallBack;
    private boolean isAdmin = true;

    public void refreash(boolean isAdmin) {
        this.isAdmin=isAdmin;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public interface CallBack {
        void itemClick(int position);
    }

    List<LoginBean> list;

    public MyBusinessColleaguesrAdapter(Context context, List<LoginBean> list, CallBack mCallBack, boolean isAdmin) {
        this.mCallBack = mCallBack;
        this.context = context;
        this.isAdmin = isAdmin;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载视图布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_business_colleagues, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LoginBean bean = list.get(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });

        // Space reserved on the right is 96 dp, or 144 dp when the status label shows. The name's
        // max width is the screen width minus that space converted by dp2px. For example, a 1080
        // px screen at density 3 gives 1080 − 288 = 792 px, or 648 px with the label.
        int rightWidth = 96;
        if (bean.getStatus() == 1) {
            viewHolder.mTvStatus.setVisibility(View.VISIBLE);
            rightWidth = 144;
        } else viewHolder.mTvStatus.setVisibility(View.GONE);

        viewHolder.mLlName.getWidth();

        viewHolder.mTvName.setMaxWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, rightWidth));

        GlideUtils.disPlayWithCircleDefautBg(bean.getHeadImgUrl(), viewHolder.mIvIcon, context, R.mipmap.icon_head);
        viewHolder.mTvName.setText(bean.getName()+getType(bean));
        viewHolder.mTvPhone.setText(getMobie(bean.getMobile()));
        holder.itemView.setTag(position);
    }


    /**
     * Builds a name suffix from substrings of type: "(", a label for each of four role keys found,
     * joined by "、", then ")". The check is > 1 because "(" alone has length 1, so no separator
     * precedes the first label. A type with company_admin and outside_staff gives "(admin
     * label、out label)"; a type with no key gives "()", and null gives "".
     */
    public String getType(LoginBean bean){
        String type = bean.getType();
        if (type!=null){
            String string = bean.getType();
            String post="";
            post+="(";
            if (string.contains("company_admin")){
                post+=context.getString(R.string.type_admin);
            }
            if (string.contains("company_financial")){
                post+=(post.length()>1?"、":"")+ context.getString(R.string.type_staff);
            }
            if (string.contains("park_company_user")){
                post+=(post.length()>1?"、":"")+context.getString(R.string.ordinary_employees);
            }
            if (string.contains("outside_staff")){
                post+=(post.length()>1?"、":"")+ context.getString(R.string.out);
            }
            post+=")";
            return post;
        }else return "";
    }


    /**
     * Masks only an 11-character number, keeping the first three and last four, e.g. "12345678901"
     * becomes "123****8901"; null, empty or any other length yields "".
     */
    public String getMobie(String mobile) {
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
        }
        return "";
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so they cannot be
     * private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.v_line)
        View mVLine;
        @BindView(R.id.iv_arrow_down)
        ImageView mIvArrow;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.ll_name)
        LinearLayout mLlName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
