/*
 * Lists companies by name, marking the part that matches the current search keyword in red through
 * StringUtils. It implements SectionIndexer so rows can be grouped by the first letter of each
 * company's letters field. The incoming list is copied into the adapter's own ArrayList, so
 * changes to the caller's list show only after a notifyData overload replaces the contents. When
 * isSearch is false, a letter header appears only on the first row of each letter group; while it
 * is true, every header is hidden. Clicks pass the bound row index to the CallBack.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司列表
 */
public class ComListAdapter extends RecyclerView.Adapter implements SectionIndexer {
    private List<ComBean> list;
    private Context context;
    /**
     * Starts true, which makes onBindViewHolder hide every letter header.
     */
    private boolean isSearch = true;
    /**
     * Null until the keyword overload of notifyData sets it; it is passed to the highlighter on
     * every bind.
     */
    private String keyWord;

    public ComListAdapter(Context context, List<ComBean> list, CallBack callBack) {
        this.mCallBack = callBack;
        this.context = context;
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }


    /**
     * Replaces the contents of the adapter's own list in place, so the list argument must not be
     * null.
     */
    public void notifyData(List<ComBean> list, boolean isSearch) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    public void notifyData(List<ComBean> list, String keyWord) {
        this.list.clear();
        this.list.addAll(list);
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        // No section labels are exposed; the section indexes used by the methods below are
        // character codes instead.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        // A linear scan that returns the first row whose letters begin, upper-cased, with the char
        // code sectionIndex. For example, 66 ('B') returns the first B row. Returns -1 when no row
        // matches. Each row's letters must be non-empty, or charAt(0) throws.
        for (int i = 0; i < getItemCount(); i++) {
            String s = list.get(i).getLetters();    //该字母首次出现的位置
            char firstChar = s.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the row's letters as an int, so 'B' gives 66.
        return list.get(position).getLetters().charAt(0);
    }

    public interface CallBack {

        void itemClick(int position);

    }

    private CallBack mCallBack;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_adpter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        ComBean itemLst = list.get(position);

        if (!isSearch) {
            // The header shows only on the first row of its letter group. With rows A, B, B, the
            // row at position 2 maps to section 66, whose first row is 1, not 2, so its header is
            // hidden.
            int section = getSectionForPosition(position);
            //如果当前位置等于该分类首字母的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                mHolder.mTv_latter.setVisibility(View.VISIBLE);
                mHolder.mTv_latter.setText(itemLst.getLetters());
            } else {
                mHolder.mTv_latter.setVisibility(View.GONE);
            }
        } else {
            // Setting GONE here matters because holders are recycled from rows that may have shown
            // a header.
            mHolder.mTv_latter.setVisibility(View.GONE);
        }

        StringUtils.setPositionStrColor(mHolder.mTv_name, itemLst.getName(), keyWord,
                ContextCompat.getColor(context, R.color._d5341e));
        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });

        mHolder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_name;
        private final View mV_line;
        private final TextView mTv_latter;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mV_line = itemView.findViewById(R.id.v_line);
            mTv_latter = (TextView) itemView.findViewById(R.id.tv_latter);
        }
    }
}
