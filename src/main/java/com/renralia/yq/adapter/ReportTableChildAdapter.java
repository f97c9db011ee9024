/*
 * Shows report rows as key/value lines with an optional coloured title header. For each bean, an
 * empty key hides the key and its middle divider. The changed flag decides whether the state code
 * tints the row background. An empty title hides the header, and the top line then shows only for
 * kind 3. The value is parsed as HTML, and its trailing blank lines are stripped by HtmlUtils
 * before display. Each position is reported as its own view type.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.ReportInfoListBean;
import com.renralia.yq.utils.HtmlUtils;

import java.util.List;

public class ReportTableChildAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list, read by position on each bind; call notifyData after changing it.
     */
    List<ReportInfoListBean> list;
    private String colorSt = "rgba(255, 255, 255,1)";

    public void notifyData() {
        notifyDataSetChanged();
    }

    public ReportTableChildAdapter(Context context, List<ReportInfoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_report_table_child, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder childHolder = (ViewHolder) holder;
        ReportInfoListBean bean = list.get(position);

        // Visibility is set in both branches, because a recycled row could still carry the state
        // left by a different bean.
        if (TextUtils.isEmpty(bean.getKey())) {
            childHolder.tvKey.setVisibility(View.GONE);
            childHolder.tvLineMid.setVisibility(View.GONE);
        } else {
            childHolder.tvKey.setVisibility(View.VISIBLE);
            childHolder.tvLineMid.setVisibility(View.VISIBLE);
        }
        // Only rows with changed equal to 1 are tinted by state. Any other value passes -1, which
        // matches no case, so the row gets the white resource.
        if (bean.getChanged() == 1) {//0灰色 1绿色 2黄色 3红色
            setChangedColor(bean.getState(), childHolder.tvKey, childHolder.tvValue, childHolder.ll);
        } else {
            setChangedColor(-1, childHolder.tvKey, childHolder.tvValue, childHolder.ll);
        }
        // When there is no title, the header block is hidden and the top line shows only for kind
        // 3. When there is a title, both are shown and coloured by state.
        if (TextUtils.isEmpty(bean.getTitle())) {
            if (bean.getKind() == 3) {
                childHolder.tvTopLine.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvTopLine.setVisibility(View.GONE);
            }
            childHolder.llTitle.setVisibility(View.GONE);
        } else {
            childHolder.llTitle.setVisibility(View.VISIBLE);
            childHolder.tvTopLine.setVisibility(View.VISIBLE);
            setTitleColor(bean.getState(), childHolder.tvLine, childHolder.tvTitle);
            childHolder.tvTitle.setText(bean.getTitle());
        }
        childHolder.tvKey.setText(bean.getKey());
        childHolder.tvValue.setVisibility(View.VISIBLE);
        // The value is treated as HTML markup, so tags in it are rendered as styling rather than
        // shown as text.
        Spanned spanned = Html.fromHtml(bean.getValue());
        childHolder.tvValue.setText(HtmlUtils.noTrailingwhiteLines(spanned));
        childHolder.itemView.setTag(position);
    }

    /**
     * Gives the same colour to the title's side line background and to the title text. A state
     * outside 0 to 3 keeps the starting colour, which is the same resource as case 2.
     */
    private void setTitleColor(int state, TextView tvLine, TextView tvTitle) {
        int getcolor = ContextCompat.getColor(context, R.color._a88d00);
        switch (state) {
            case 0:
                getcolor = ContextCompat.getColor(context, R.color._333333);
                break;
            case 1:
                getcolor = ContextCompat.getColor(context, R.color._00a47a);
                break;
            case 2:
                getcolor = ContextCompat.getColor(context, R.color._a88d00);
                break;
            case 3:
                getcolor = ContextCompat.getColor(context, R.color._eb4343);
                break;
        }
        tvLine.setBackgroundColor(getcolor);
        tvTitle.setTextColor(getcolor);
    }

    /**
     * Sets the row container's background from the state code. Any state outside 0 to 3, including
     * the -1 passed for unchanged rows, leaves the white resource.
     */
    private void setChangedColor(int state, TextView tvKey, TextView tvValue, LinearLayout ll) {
        int getcolor = ContextCompat.getColor(context, R.color.white);
        colorSt = "rgba(255, 255, 255,1)";
        switch (state) {
            case 0:
                getcolor = ContextCompat.getColor(context, R.color._4d8c8ea6);
                colorSt = "rgba(140, 142, 166,0.3)";
                break;
            case 1:
                getcolor = ContextCompat.getColor(context, R.color._cc00a47a);
                colorSt = "rgba(0, 164, 122,0.2)";
                break;
            case 2:
                getcolor = ContextCompat.getColor(context, R.color._ccffd600);
                colorSt = "rgba(255, 214, 0,0.3)";
                break;
            case 3:
                getcolor = ContextCompat.getColor(context, R.color._cceb4343);
                colorSt = "rgba(235, 67, 67,0.2)";
                break;
        }
        ll.setBackgroundColor(getcolor);
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView never reuses a
     * holder from one position for another. onCreateViewHolder ignores the type and inflates the
     * same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_line_mid)
        TextView tvLineMid;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_top_line)
        TextView tvTopLine;
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
