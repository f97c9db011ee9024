/*
 * Shows a list of cities, one row per entry of the caller's list, each row with the city name and
 * a divider line. The adapter keeps the caller's list by reference, so the caller changes that
 * list and then calls notifyData to redraw. Row clicks go through the debounced
 * OnDelayClickListener and reach the CallBack as the row index.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.CityListBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/**
 * 城市选择
 */
public class CitySelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, and must not be null because getItemCount reads its size
     * directly.
     */
    private List<CityListBean> cityList;

   public void notifyData(){
        notifyDataSetChanged();
   }
    public interface CallBack {

        void itemClick(int position);

    }

    private CitySelectAdapter.CallBack mCallBack;


    public CitySelectAdapter(Context context, CitySelectAdapter.CallBack callBack, List<CityListBean> list) {
        this.mCallBack = callBack;
        this.context = context;
        this.cityList = list;
    }


    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_select, parent, false);
        return new CitySelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        CityListBean itemLst = cityList.get(position);
        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    // The index is the position captured when this row was bound; the caller looks
                    // the city up in its own list with it.
                    mCallBack.itemClick(position);
                }
            }
        });
        mHolder.mTv_name.setText(itemLst.getName());

        // The divider is hidden only on the last row, so with 5 cities row 4 has no line. The else
        // branch is needed because a recycled holder may still carry GONE from an earlier bind.
        if (position==cityList.size()-1){
            mHolder.mV_line.setVisibility(View.GONE);
        }else {
            mHolder.mV_line.setVisibility(View.VISIBLE);
        }

        mHolder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_name;
        private final View mV_line;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mV_line=itemView.findViewById(R.id.v_line);
        }
    }

}
