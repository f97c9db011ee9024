/*
 * Binds a list of organisations through BaseQuickAdapter, showing each organ name in gold when
 * selected and dark gray otherwise. The type fixed at construction picks the decoration views.
 * Type 1 shows a background only behind selected rows, type 2 hides every decoration, and any
 * other value shows a line. refrash swaps in a new list but ignores null or empty input.
 */
package com.renralia.yq.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.ListBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构展示页左右滑动
 */
public class CockpitPopLeftAndRightAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    Context context;
    int type = 1;

    public CockpitPopLeftAndRightAdapter(int layoutResId, @Nullable List<ListBean> data, int type, Context context) {
        super(layoutResId, data);
        this.data.addAll(data);
        this.type = type;
        this.context = context;
    }

    /**
     * A local copy kept in step with the base adapter's list. Field initialisers run before the
     * constructor body, so this list already exists when the constructor fills it.
     */
    List<ListBean> data = new ArrayList<>();

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ListBean item) {
        helper.setText(R.id.tv_left_title, item.getOrganName());

        helper.setTextColor(R.id.tv_left_title, ContextCompat.getColor(context,
                item.isSelect() ? R.color._ac8c40 : R.color._333333));
        if (type == 1) {
            helper.setGone(R.id.tv_bg, !item.isSelect());
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.tv_line, true);
        } else if (type == 2) {
            helper.setGone(R.id.tv_line, true);
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.tv_bg, true);
        } else {
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.tv_line, false);
            helper.setGone(R.id.tv_bg, true);
        }
    }

    /**
     * Does nothing for null or empty input, so the panel keeps its previous rows.
     */
    public void refrash(List<ListBean> lists) {
        if (lists != null && lists.size() > 0) {
            data.clear();
            data.addAll(lists);
            //显示的是基类的数据，要换的也是它
            setList(lists);
        }

    }
}
