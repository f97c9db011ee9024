/*
 * Shows a list of weekly KPI entries, one inflated row per entry, each with a name, a unit, a
 * completion value, a target value and a coloured progress chart. The caller owns the list, and
 * the adapter reads it by position on every bind. A row's name and unit come from splitting the
 * KPI name at its first parenthesis. The chart value comes from the rate string with its last
 * character removed, and the chart colour cycles through four resources by position.
 */
package com.renralia.yq.adapter;

import android.content.Context;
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
import com.renralia.yq.bean.ReportDetailBean;
import com.renralia.yq.widget.ChartView;

import java.util.List;

public class ReportKpiChildAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is stored as given, so changes to it appear only after notifyData.
     */
    List<ReportDetailBean.WeeklyKpiBean> list;

    /**
     * Redraws every row; call it after changing the shared list.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public ReportKpiChildAdapter(Context context, List<ReportDetailBean.WeeklyKpiBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_report_kpi_childi, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder childHolder = (ViewHolder) holder;
        ReportDetailBean.WeeklyKpiBean bean = list.get(position);
        String name = bean.getKpiName();
        String unit = "";
        // For a name such as "Revenue(k)", name becomes "Revenue" and unit becomes "(k)". A name
        // without "(" keeps the whole text and an empty unit.
        if (bean.getKpiName().contains("(")) {
            name = bean.getKpiName().split("\\(")[0];
            unit = bean.getKpiName().split("\\(")[1].split("\\)")[0];
            unit = "(" + unit + ")";
        }
        childHolder.tvUnit.setText(unit);
        childHolder.tvName.setText(name);
        childHolder.tvCompte.setText(bean.getKpiCompletion());
        childHolder.tvTarget.setText(bean.getKpiTarget());
        int getcolor = getcolor(position);
        String kpiRate = "0%";
        // A null or empty rate falls back to "0%", which gives a chart value of 0.
        if (!TextUtils.isEmpty(bean.getKpiRate())) {
            kpiRate = bean.getKpiRate();
        }
        // The last character of the rate is dropped before parsing. For example "85.5%" becomes
        // "85.5", so the rate must end in exactly one suffix character after a number.
        childHolder.cvProgress.refreash(Float.valueOf(kpiRate.substring(0, kpiRate.length() - 1)), getcolor);
        // The row's view is tagged with its position.
        childHolder.itemView.setTag(position);
    }

    /**
     * Picks one of four colour resources from position % 4. For example position 5 gives remainder
     * 1 and the second colour. The starting value is the same as case 0.
     */
    private int getcolor(int position) {
        int getcolor = ContextCompat.getColor(context, R.color._60ade3);
        switch (position % 4) {
            case 0:
                getcolor = ContextCompat.getColor(context, R.color._60ade3);
                break;
            case 1:
                getcolor = ContextCompat.getColor(context, R.color._ff8880);
                break;
            case 2:
                getcolor = ContextCompat.getColor(context, R.color._fbb514);
                break;
            case 3:
                getcolor = ContextCompat.getColor(context, R.color._48d079);
                break;
        }
        return getcolor;
    }


    /**
     * The annotated fields are filled by ButterKnife.bind through the matching ViewBinding class.
     * That class throws if the row layout lacks any of these ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.cv_progress)
        ChartView cvProgress;
        @BindView(R.id.tv_compte)
        TextView tvCompte;
        @BindView(R.id.tv_target)
        TextView tvTarget;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
