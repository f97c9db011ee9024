/*
 * Shows MyContacts in item_my_constact_adpter rows with a letter header, initials badge, name,
 * phone and optional selection icon, and implements SectionIndexer over each contact's letters.
 * The adapter keeps its own copy of the contacts. notifyData replaces that copy and sets the
 * search and multi-select modes together before redrawing. Headers appear only outside search
 * mode, and taps report the position and the internal list to CallBack.itemClick.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;

import java.util.ArrayList;
import java.util.List;

public class MyConstactListAdapter extends RecyclerView.Adapter implements SectionIndexer {

    private Context context;
    private CallBack mCallBack;
    /**
     * Filled by copying, so changes to the caller's list show only after notifyData passes a new
     * one.
     */
    private List<MyContacts> mComBeanList = new ArrayList<MyContacts>();
    private boolean isSearch = false, isSelectmore = false;

    public MyConstactListAdapter(Context context, List<MyContacts> list, CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.context = context;
        mComBeanList.addAll(list);
    }

    /**
     * No section objects are offered; indexing goes through the two position methods below.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * A linear scan for the first row whose letters, upper-cased, start with the character whose
     * code is sectionIndex; e.g. 66 matches the first row starting with "B". Returns -1 when no
     * row matches.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mComBeanList.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the code of the first character of letters as stored, without upper-casing.
     */
    @Override
    public int getSectionForPosition(int position) {
        return mComBeanList.get(position).getLetters().charAt(0);
    }

    public void notifyData(List<MyContacts> myContactsList, boolean isSearch, boolean isSelectmore) {
        mComBeanList.clear();
        mComBeanList.addAll(myContactsList);
        this.isSearch = isSearch;
        this.isSelectmore = isSelectmore;
        notifyDataSetChanged();
    }

    public interface CallBack {
        void itemClick(int position, List<MyContacts> contactsList);
    }

    @Override
    public int getItemCount() {
        return mComBeanList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载视图布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_constact_adpter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        MyContacts itemBean = mComBeanList.get(position);
        // A header shows only on the first row of its section: for letters A, A, B, rows 0 and 2
        // show it and row 1 hides it.
        if (!isSearch) {//非搜索状态
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                myHolder.mTv_latter.setVisibility(View.VISIBLE);
                myHolder.mTv_latter.setText(itemBean.getLetters());
            } else {
                myHolder.mTv_latter.setVisibility(View.GONE);
            }
        } else {
            myHolder.mTv_latter.setVisibility(View.GONE);
        }
        if (isSelectmore) {
            myHolder.mIv_select.setVisibility(View.VISIBLE);
        } else {
            myHolder.mIv_select.setVisibility(View.GONE);
        }

        // Old-selected contacts get a fixed icon pair, others a selector pair whose look follows
        // setSelected; InparkTheamUtils receives both variants of each.
        if (itemBean.isOldSelect()) {
            InparkTheamUtils.setImgBackRoundRes(myHolder.mIv_select, R.mipmap.old_select, R.mipmap.old_select_golden);
        } else {
            InparkTheamUtils.setImgBackRoundRes(myHolder.mIv_select, R.drawable.my_selector, R.drawable.my_selector_golden);
        }
        if (itemBean.isSelect()) {
            myHolder.mIv_select.setSelected(true);
        } else {
            myHolder.mIv_select.setSelected(false);
        }
        myHolder.mTv_name.setText(itemBean.getName());
        myHolder.mTv_phone.setText(itemBean.getPhone());
        myHolder.mTv_tip.setBackgroundResource(itemBean.getColorDrawable());
        // Badge text is the last two characters of the name, upper-cased, e.g. "Alexander" gives
        // "ER"; names of two characters or fewer are used whole.
        String name = itemBean.getName().length() > 2 ? itemBean.getName().substring(itemBean.getName().length() - 2, itemBean.getName().length()) : itemBean.getName();
        myHolder.mTv_tip.setText(name.toUpperCase());

        // Taps on old-selected rows are ignored. In multi-select mode the icon and the bean's flag
        // flip together, so a later rebind shows the same state. The callback receives the live
        // internal list with the new flags.
        myHolder.itemView.setOnClickListener(new OnDelayClickListener(200) {
            @Override
            protected void onDelayClick(View v) {
                if (itemBean.isOldSelect()) {
                    return;
                }
                if (isSelectmore) {
                    boolean isSelect = itemBean.isSelect();
                    myHolder.mIv_select.setSelected(!isSelect);
                    itemBean.setSelect(!isSelect);
                }
                if (mCallBack != null) {
                    mCallBack.itemClick(position, mComBeanList);
                }
            }
        });
        holder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_latter;
        private final TextView mTv_tip;
        private final TextView mTv_phone;
        private final View mV_line;
        private final ImageView mIv_select;

        public ViewHolder(View view) {
            super(view);
            mTv_name = (TextView) view.findViewById(R.id.tv_name);
            mV_line = (View) view.findViewById(R.id.v_line);
            mTv_latter = (TextView) view.findViewById(R.id.tv_latter);
            mIv_select = (ImageView) view.findViewById(R.id.iv_select);
            mTv_tip = (TextView) view.findViewById(R.id.tv_tip);
            mTv_phone = (TextView) view.findViewById(R.id.tv_phone);
        }
    }
}
