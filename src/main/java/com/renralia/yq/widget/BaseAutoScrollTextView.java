/*
 * Shows a list of items as a vertically scrolling ticker. It is a ListView whose adapter reports
 * an almost endless row count and maps each row back onto the data list by modulo. A Handler loop
 * scrolls the list one row at a time. Data arrives through setData, which attaches the adapter, or
 * through notifyChange, which refreshes it. start() begins the loop after a 3 second delay and
 * stop() cancels it. Subclasses supply the row height, which serves as both each row's height and
 * each scroll step; taps report the wrapped index and the bound HomeItemBean.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAutoScrollTextView<T> extends ListView {

    public Context mContext;

    //整体循环数据为List<T>
    private List<T> mDataList = new ArrayList<>();

    //跑马灯字体大小
    private float mSize = 16;
    /**
     * Read once from getAdertisementHeight() during construction; getView forces every row to this
     * height so one scroll step of this distance moves by one row.
     */
    private int mScrollY;  //每次向上滚动的位移

    //循环滚动的ListView适配器
    private AutoScrollAdapter mAutoScrollAdapter = new AutoScrollAdapter();

    //回调方法
    private LampItemClickListener mOnItemClickListener;

    //滚动间隔
    private long mTimer = 1000;
    private Handler handler = new Handler();
    /**
     * Reposts itself every mTimer ms only while the list holds more than one item; once it finds
     * one or none it stops and stays stopped until start() is called again.
     */
    Runnable runnable = new Runnable() {
        //run()方法中 postDelayed(this,mTimer)  这样可以一直循环执行下去
        //如果想结束这个run()线程则需要配合removeCallBacks一起使用
        @Override
        public void run() {
            if (mDataList.size() > 1) {
                //轮询的时候items mDatalist数据只有1条的时候不再进行轮询
                switchItem();
                handler.postDelayed(this, mTimer);
            }
        }
    };

    public BaseAutoScrollTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScrollY = getAdertisementHeight();
        init();
    }

    /**
     * Refills the same list the adapter reads and notifies it, but does not attach the adapter, so
     * setData must have run once for the change to show.
     */
    public void notifyChange(List<T> mList) {
        mDataList.clear();
        mDataList.addAll(mList);
        mMax = mDataList == null ? 0 : mDataList.size();
        mAutoScrollAdapter.notifyDataSetChanged();
    }

    private void init() {
        setDivider(null);
        setFastScrollEnabled(false);
        setDividerHeight(0);
        setEnabled(false);
    }

    private int position = 0;
    private int scroll_Y;

    protected abstract int getAdertisementHeight();

    /**
     * Animates a scroll of one row height over 1000 ms, then jumps the selection to the counter
     * and advances it; the counter is never reset, so new data continues from the old position.
     */
    private void switchItem() {
        scroll_Y = mScrollY;
        smoothScrollBy(scroll_Y, 1000); //相对距离mScrollY 代表单行的高度，一秒内完成此动画
        //设置ListView重新加载设置position项目
        setSelection(position);
        position++;
    }

    /**
     * Returning false keeps the list from claiming gestures, so the row click listeners still
     * receive taps even though init() disables the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    private int mMax;

    private class AutoScrollAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            //如果只有一条循环停止滚动
            int count = mDataList == null ? 0 : mDataList.size();
            // With two or more items the count is Integer.MAX_VALUE so scrolling never reaches an
            // end; with one item it is 1, matching the runnable's refusal to scroll.
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        //position正常为0~max无限递增 所以需要对mMax取模 映射到原有范围
        @Override
        public Object getItem(int position) {
            // Example: with 3 items, row 7 gives 7 % 3 = 1, the second item.
            return mMax == 0 ? 0 : mDataList.get(position % mMax);
        }

        @Override
        public long getItemId(int position) {
            return mMax == 0 ? 0 : position % mMax;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent,
                        false);
                holder.mTitleView = convertView.findViewById(R.id.tv_title);
                holder.mTitletime = convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = mScrollY;
            convertView.setLayoutParams(layoutParams);
            // The element is cast to HomeItemBean, so T must be that type; with no data getCount
            // is 0 and this is never reached, so the modulo never divides by zero.
            HomeItemBean lampInfo = (HomeItemBean) mDataList.get(position % mMax);
            initItemData(position, convertView, holder, lampInfo);
            return convertView;
        }
    }

    private void initItemData(final int position, View convertView, ViewHolder holder,
                              final HomeItemBean data) {
        holder.mTitleView.setText(data.getTitle());
        holder.mTitletime.setText(data.getShowTime());
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position % mMax, data);
            }
        });
    }

    static class ViewHolder {
        TextView mTitleView;
        TextView mTitletime;
    }

    //用于外部设置数据
    public void setData(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mMax = mDataList == null ? 0 : mDataList.size();
        setAdapter(mAutoScrollAdapter);
    }

    public void setTextSize(float size) {
        this.mSize = size;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setLampItemClickListener(LampItemClickListener lampItemClickListener) {
        this.mOnItemClickListener = lampItemClickListener;
    }

    public interface LampItemClickListener {
        void onItemClick(int position, HomeItemBean data);
    }

    public void setTimer(long Timer) {
        this.mTimer = Timer;
    }

    //用于外部控制TextView继续再次滚动(Handler类方法)
    public void start() {
        handler.removeCallbacks(runnable);
        // Removing first leaves a single pending loop however often start() is called; the first
        // step waits a fixed 3000 ms, later ones mTimer.
        handler.postDelayed(runnable, 3000);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }

}
