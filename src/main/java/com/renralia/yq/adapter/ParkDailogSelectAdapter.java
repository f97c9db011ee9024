/*
 * Shows parks grouped by city as one flat list for a selection dialog, where the first park of
 * each city also shows that city's header. Flat positions are mapped to a group and a child index
 * by summing each group's park count, in getGroupPosition and getChildPosition. One park is
 * treated as selected: its flat position, group and child are kept in lastPosition, lastGroup and
 * lastChild, set whenever a selected bean is bound or a row is tapped. Taps report the new park to
 * CallBack, or null when the selected row is tapped again.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/**
 * 园区选择弹窗
 */
public class ParkDailogSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    List<ParkBean> mParkBeansList;
    private CallBack mCallBack;
    private int type = 1;//相应位置的Item是一级还是二级 1一级 2二级
    private int totalCount = 0;
    /**
     * -1 until a selected park has been bound or tapped; lastGroup and lastChild start at 0.
     */
    private int lastPosition = -1;
    private int lastGroup,lastChild;


    public ParkDailogSelectAdapter(Context context, CallBack mCallBack, List<ParkBean> mParkBeansList) {
        this.mCallBack = mCallBack;
        this.context = context;
        this.mParkBeansList = mParkBeansList;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * 返回数据的条目
     */
    @Override
    public int getItemCount() {
        // Total rows equal the sum of all parks in all groups, e.g. cities with 2 and 3 parks give
        // 5; the sum is also kept in the totalCount field.
        int count = 0;
        for (int i = 0; i < mParkBeansList.size(); i++) {//刷新数据
            count += mParkBeansList.get(i).getParks().size();
        }
        totalCount = count;
        return count;
    }


    //需要重写该方法，判断是否为Header

    @Override
    public int getItemViewType(int position) {

        // Returns 1 (header row) for the first child of each group and 2 otherwise, using running
        // totals: with group sizes 2 and 3, positions 0 and 2 return 1 and positions 1, 3 and 4
        // return 2.
        if (position == 0) return 1;

        int totalCount = 0;
        for (int i = 0; i < mParkBeansList.size(); i++) {
            //完整内容大小
            totalCount += mParkBeansList.get(i).getParks().size();
            if (position == totalCount) return 1;

        }
        return 2;
    }

    /**
     * 创建viewHolder与View的关联
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在此处进行view与viewHolder的关联
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_dailog_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 为item中的控件赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // This local shadows the type field; binding depends only on the value computed here.
        int type = getItemViewType(position);
        int groupPosition = getGroupPosition(position);     //Group position
        // With group sizes 2 and 3, position 3 gives group 1 and child 3 minus 2, that is 1.
        int childPosition = getChildPosition(groupPosition, position);     //Child position
        ParkBean.ParksBean itemBean = mParkBeansList.get(groupPosition).getParks().get(childPosition);     //Child position


        if (type == 1) {
            //显示header
            myHolder.mRl_city.setVisibility(View.VISIBLE);
            myHolder.mTv_city.setText(mParkBeansList.get(groupPosition).getCity());
        } else if (type == 2) {
            //不显示header
            myHolder.mRl_city.setVisibility(View.GONE);
        }

        // Binding a selected park records it as the last selection, so the click handler knows
        // which row to clear even when the selection came from the data.
        if (itemBean.isSelect()) {//判断条目是否选中
            lastPosition = position;
            lastGroup = groupPosition;
            lastChild = childPosition;
            myHolder.mIv_select.setSelected(true);
        } else {
            myHolder.mIv_select.setSelected(false);
        }

        myHolder.mTv_park.setText(mParkBeansList.get(groupPosition).getParks().get(childPosition).getParkName());

        //设置单条item点击事件
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (null != mCallBack) {
                    // Tapping a different row clears the recorded park's flag and refreshes its
                    // row, toggles this row's icon and copies that state into the bean, then
                    // records this row and reports it; tapping the recorded row reports null and
                    // changes nothing.
                    if (lastPosition != position) {//判断上一条是否为当前条目
                        ParkBean.ParksBean parksBean = mParkBeansList.get(lastGroup).getParks().get(lastChild);
                        parksBean.setSelect(false);
                        notifyItemChanged(lastPosition);
                        myHolder.mIv_select.setSelected(!myHolder.mIv_select.isSelected());
                        itemBean.setSelect(myHolder.mIv_select.isSelected());
                        lastPosition = position;
                        lastGroup = groupPosition;
                        lastChild = childPosition;
                        mCallBack.itemSelect(itemBean);
                    } else {
                        mCallBack.itemSelect(null);//点击已选中条目时回调null
                    }

                }
            }
        });
        myHolder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLl_item;
        private final TextView mTv_park;
        private final ImageView mIv_select;
        private final TextView mTv_city;
        private final RelativeLayout mRl_city;
        private final View mV_line;

        public ViewHolder(View view) {
            super(view);
            mV_line = view.findViewById(R.id.v_line);
            mTv_city = (TextView) view.findViewById(R.id.tv_city);
            mTv_park = (TextView) view.findViewById(R.id.tv_park);
            mLl_item = (LinearLayout) view.findViewById(R.id.ll_item);
            mIv_select = (ImageView) view.findViewById(R.id.iv_select);
            mRl_city = (RelativeLayout) view.findViewById(R.id.rl_city);
        }
    }


    public interface CallBack {
        void itemSelect(ParkBean.ParksBean bean);
    }

    /**
     * 获取二级列表 child 的 position
     *
     * @param groupPosition group的position
     * @param position      数据总的position
     */
    private int getChildPosition(int groupPosition, int position) {
        // Subtracts the park counts of all earlier groups from the flat position; group 0 needs no
        // offset.
        if (groupPosition != 0) {     //Group 不为第一个时
            int pos = 0;     //初始化
            for (int i = 0; i < groupPosition; i++) {     //累加前面各个group的 Item 数
                pos += mParkBeansList.get(i).getParks().size();
            }
            //减去累加的Item数，得出所求Child的position
            position -= pos;
        }
        return position;
    }

    /**
     * 获取两级列表 group 的 position
     *
     * @param position 数据总的position
     */
    public int getGroupPosition(int position) {
        int pos = 0;     //初始化

        // Positions inside the first group return 0 without scanning; otherwise the first group
        // whose running total exceeds the position is chosen, e.g. sizes 2 and 3 map position 4 to
        // group 1. The list must hold at least one group, since group 0 is read first.
        if (position >= mParkBeansList.get(0).getParks().size()) {//处理一二级间隔问题
            int totalCount = 0;
            for (int i = 0; i < mParkBeansList.size(); i++) {
                totalCount += mParkBeansList.get(i).getParks().size();
                if (position < totalCount) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

}
