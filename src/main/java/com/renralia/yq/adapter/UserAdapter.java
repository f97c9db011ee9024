/*
 * A plain RecyclerView adapter that shows ComUserBean rows, each with a circular avatar, a name
 * and a divider line that is hidden on the last row. Row clicks go to the CallBack with the
 * position captured when the row was bound. The list is held by reference, so callers change it in
 * place and then call notifyData to redraw everything.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.ComUserBean;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {
    List<ComUserBean> userBeanList;
    private Context context;
    private CallBack mCallBack;

    public void notifyData(){
        notifyDataSetChanged();
    }

    public UserAdapter(Context context, CallBack callBack,  List<ComUserBean> userBeanList) {
        super();
        mCallBack = callBack;
        this.context = context;
        this.userBeanList = userBeanList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return userBeanList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        ViewHolder h = new ViewHolder(itemView);
        return h;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder newHolder = (ViewHolder)holder;
        final ComUserBean comUserBean = userBeanList.get(position);
        // The position given to itemClick is the one from the last bind, so it matches the list
        // only as it stood then.
        newHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        GlideUtils.disPlayWithCircleDefautBg(comUserBean.getHeadImgUrl(), newHolder.mIv_icon,context, R.mipmap.icon_head);
        newHolder.mTv_name.setText(comUserBean.getName());

        // Holders are recycled, so the else branch must restore the divider on a row that
        // previously sat last.
        if(position==userBeanList.size()-1){

            newHolder.mV_line.setVisibility(View.GONE);
        }else{
            newHolder.mV_line.setVisibility(View.VISIBLE);

        }
        newHolder.itemView.setTag(position);
    }

    public interface CallBack {
        void itemClick(int position);
    }


    /**
     * Looks up the three child views once per inflated row, so binding does no repeated
     * findViewById calls.
     */
    class ViewHolder  extends RecyclerView.ViewHolder{
        private final TextView mTv_name;
        private final View mV_line;
        private final ImageView mIv_icon;

        public ViewHolder(View view)
        {
            super(view);
            mTv_name =  view.findViewById(R.id.tv_name);
            mV_line =  view.findViewById(R.id.v_line);
            mIv_icon =  view.findViewById(R.id.iv_icon);
        }

    }
}
