/*
 * Drives a RecyclerView report page made of collapsible cards of three kinds. Position 0 is a
 * basic-info card, position 1 a KPI card, and every later position a matter card backed by
 * treeListAll at index position minus 2. The item count is the map's size, so the map may not have
 * more entries than treeListAll's size plus 2. Every card header is styled from the shared stage
 * value `state`. Each card's expand flag lives in the data objects, and a header tap flips it,
 * rebinds that item and informs the optional listener, while child adapters draw the rows inside
 * each card.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.ReportDetailBean;
import com.renralia.yq.bean.ReportInfoListBean;
import com.renralia.yq.widget.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportItemType1Adapter extends RecyclerView.Adapter {

    /**
     * Used for color lookups and for building the child lists' layout managers.
     */
    private Context context;
    /**
     * Replaced by a non-null constructor argument; a null argument leaves this default empty bean
     * in place.
     */
    private ReportDetailBean mBean = new ReportDetailBean();

    /**
     * Matter groups; entry i is shown at adapter position i + 2.
     */
    List<ReportDetailBean.TreeBean.ListBean> treeListAll;

    /**
     * Instance-level list for the info card: it is cleared and refilled on every bind of position
     * 0, and the same object is handed to that card's child adapter when it is first created.
     */
    List<ReportInfoListBean> reportInfoListBean = new ArrayList<>();

    /**
     * Only its size is read here, and it becomes the item count.
     */
    private Map<Integer, Integer> map;

    /**
     * The stage is copied only when both the bean and its weekly info are non-null; otherwise
     * `state` keeps its initial 0.
     */
    public ReportItemType1Adapter(Context context, ReportDetailBean bean, List<ReportDetailBean.TreeBean.ListBean> treeListAll, Map<Integer, Integer> map) {
        this.context = context;
        if (bean != null) {
            mBean = bean;
            if (bean.getWeeklyInfo() != null) {
                this.state = bean.getWeeklyInfo().getStage();
            }
        }
        this.map = map;
        this.treeListAll = treeListAll;
    }

    /**
     * 数据刷新
     *
     * @param reportDetailBean
     */
    public void notifyData(ReportDetailBean reportDetailBean, List<ReportDetailBean.TreeBean.ListBean> treeListAll, Map<Integer, Integer> map) {
        // Unlike the constructor, this performs no null checks, so reportDetailBean and its weekly
        // info must both be non-null.
        mBean = reportDetailBean;
        this.state = reportDetailBean.getWeeklyInfo().getStage();
        this.map = map;
        this.treeListAll = treeListAll;
        // A full rebind is used because the count, the matter list and the stage styling may all
        // have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return map.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 0 inflates the info layout, and types 1 and 2 both inflate item_report_kpi.
        // The matter holder binds only the header and the table view from that layout.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_info,
                    viewGroup, false);
            return new ViewInfoHolder(view);
        } else if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_kpi,
                    viewGroup, false);
            return new ViewKpiHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_kpi,
                viewGroup, false);
        return new ViewInvestmentHolder(view);
    }


    /**
     * Flattens every matter of one tree entry into label/value table rows. Only the first row of a
     * matter carries its third-level name, and the rest pass an empty name. For a matter whose
     * kind is not 3, with no merged target and no files, there are two target rows plus
     * completion, progress, reason and leader, which makes 6 rows. A merged target replaces the
     * two target rows with one, and files add one row.
     */
    private List<ReportInfoListBean> getReportInfoListBeanList(int position) {
        List<ReportInfoListBean> reportInfoListBeanList = new ArrayList<>();
        // The list is new, so this clear has no effect on the result.
        reportInfoListBeanList.clear();
        for (int i = 0; i < treeListAll.get(position).getMatterVOList().size(); i++) {
            ReportDetailBean.TreeBean.ListBean.MatterVOListBean matterVOListBean = treeListAll.get(position).getMatterVOList().get(i);
            // Kind 3 matters skip the target, completion, progress and reason rows and get at most
            // three rows: others text, leader and files.
            if (matterVOListBean.getKind() != 3) {
                if (!TextUtils.isEmpty(matterVOListBean.getMergeTargetRichText())) {
                    reportInfoListBeanList.add(new ReportInfoListBean(matterVOListBean.getThirdMatterName(), state,
                            "年度目标及本期目标", matterVOListBean.getMergeTargetRichText(), matterVOListBean.getMergeTargetChanged(), true));
                } else {
                    reportInfoListBeanList.add(new ReportInfoListBean(matterVOListBean.getThirdMatterName(), state,
                            "年度目标", matterVOListBean.getAnnualTargetRichText(), matterVOListBean.getAnnualTargetChanged(), false));
                    reportInfoListBeanList.add(new ReportInfoListBean("", state,
                            "本期目标", matterVOListBean.getMonthtargetRichText(), matterVOListBean.getMonthTargetChanged(), true));
                }

                ReportInfoListBean reportInfoListBean2;
                // A completion flag of 1 shows "是" (yes), and any other value, including 0, shows
                // "否" (no).
                if (matterVOListBean.getCompletionFlag() == 1) {
                    reportInfoListBean2 = new ReportInfoListBean("", state,
                            "是否按计划完成", "是", matterVOListBean.getCompletionFlagChanged(), false);
                } else {
                    reportInfoListBean2 = new ReportInfoListBean("", state,
                            "是否按计划完成", "否", matterVOListBean.getCompletionFlagChanged(), false);
                }

                reportInfoListBeanList.add(reportInfoListBean2);
                reportInfoListBeanList.add(new ReportInfoListBean("", state,
                        "进展", matterVOListBean.getProgressContentRichText(), matterVOListBean.getProgressContentChanged(), true));
                reportInfoListBeanList.add(new ReportInfoListBean("", state,
                        "未完成原因", matterVOListBean.getReasonRichText(), matterVOListBean.getReasonChanged(), true));
                reportInfoListBeanList.add(new ReportInfoListBean("", state,
                        "主责人", matterVOListBean.getProjectLeader(), matterVOListBean.getProjectLeaderChanged(), false));

                // The attachment row is added only when the files string is non-empty.
                if (!TextUtils.isEmpty(matterVOListBean.getFiles())) {
                    reportInfoListBeanList.add(new ReportInfoListBean("", state,
                            "成果性附件", matterVOListBean.getFiles(), matterVOListBean.getFilesChanged(), false));
                }
            } else {
                if (!TextUtils.isEmpty(matterVOListBean.getOthersText())) {
                    ReportInfoListBean reportInfoListBean1 = new ReportInfoListBean("", state,
                            "", matterVOListBean.getOthersText(), matterVOListBean.getOthersChanged(), true);
                    // Kind 3 is copied onto the row so the table adapter can tell these rows apart
                    // from regular ones.
                    reportInfoListBean1.setKind(3);
                    reportInfoListBeanList.add(reportInfoListBean1);
                }

                ReportInfoListBean reportInfoListBean1 = new ReportInfoListBean("", state,
                        "主责人", matterVOListBean.getProjectLeader(), matterVOListBean.getProjectLeaderChanged(), false);
                // The leader row is marked kind 3 only when getOthers() is empty, which is a
                // separate getter from the othersText checked above.
                if (TextUtils.isEmpty(matterVOListBean.getOthers())) {
                    reportInfoListBean1.setKind(3);
                }
                reportInfoListBeanList.add(reportInfoListBean1);

                if (!TextUtils.isEmpty(matterVOListBean.getFiles())) {
                    reportInfoListBeanList.add(new ReportInfoListBean("", state,
                            "成果性附件", matterVOListBean.getFiles(), matterVOListBean.getFilesChanged(), true));
                }
            }
        }
        return reportInfoListBeanList;
    }

    /**
     * Styles a card header from `state`. Stages 0–3 each choose a header background, and stage 2
     * uses dark header text and the black arrow while the other three use white text and the white
     * arrow. Each of those branches sets the arrow to its up form, so callers reset it afterwards
     * for collapsed cards. Any other stage leaves the header untouched. Every stage, including
     * unknown ones, picks an accent color that is applied to tvProgress only when it is non-null.
     */
    private void setColorStyle(LinearLayout llInfoTop, TextView tvTip, TextView tvUp, ImageView ivArrow, TextView tvProgress) {
        int color;
        switch (state) {
            case 0:
                llInfoTop.setBackgroundResource(R.drawable.shape_report_top_conner_8e90aa_15);
                tvTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvUp.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                color = ContextCompat.getColor(context, R.color._333333);
                break;
            case 1:
                llInfoTop.setBackgroundResource(R.drawable.shape_report_top_conner_00a47a_15);
                tvTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvUp.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                color = ContextCompat.getColor(context, R.color._00a47a);
                break;
            case 2:
                llInfoTop.setBackgroundResource(R.drawable.shape_report_top_conner_ffd500_15);
                tvTip.setTextColor(ContextCompat.getColor(context, R.color._333333));
                tvUp.setTextColor(ContextCompat.getColor(context, R.color._333333));
                ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_up);
                color = ContextCompat.getColor(context, R.color._ffd600);
                break;
            case 3:
                llInfoTop.setBackgroundResource(R.drawable.shape_report_top_conner_eb4343_15);
                tvTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvUp.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                color = ContextCompat.getColor(context, R.color._eb4343);
                break;
            default:
                color = ContextCompat.getColor(context, R.color._ffd600);
                break;
        }
        if (tvProgress != null) {
            tvProgress.setTextColor(color);
        }
    }

    /**
     * Field initializers run before the constructor body whatever their position, so this 0 never
     * overwrites the stage the constructor assigns.
     */
    int state = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            ViewInfoHolder viewHolder = (ViewInfoHolder) holder;
            viewHolder.tvTitle.setText(mBean.getWeeklyInfo().getTitle());
            // This color does not last: setColorStyle below receives tvTitle as its tvProgress and
            // recolors the title with the stage accent.
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color._333333));

            setColorStyle(viewHolder.llInfoTop, viewHolder.tvTip, viewHolder.tvUp, viewHolder.ivArrow, viewHolder.tvTitle);

            // The flag lives in the weekly info, so the collapsed or expanded state survives view
            // recycling and rebinds.
            if (!mBean.getWeeklyInfo().isExpand()) {
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_down);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_down);
                }
                viewHolder.rcvInfo.setVisibility(View.GONE);
                viewHolder.tvUp.setText("展开");
            } else {
                viewHolder.rcvInfo.setVisibility(View.VISIBLE);
                viewHolder.tvUp.setText("收起");
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_up);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                }
            }

            // Tapping flips the stored flag and rebinds this item, which re-runs this method and
            // redraws the arrow, label and list visibility.
            viewHolder.llUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBean.getWeeklyInfo().setExpand(!mBean.getWeeklyInfo().isExpand());
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onExpandChanged(position);
                    }
                }
            });

            // The rows are rebuilt from the weekly base info on every bind, one title/value row
            // per entry.
            reportInfoListBean.clear();

            for (int i = 0; i < mBean.getWeeklyBaseInfo().size(); i++) {
                ReportInfoListBean reportInfoListBean1 = new ReportInfoListBean(mBean.getWeeklyBaseInfo().get(i).getTitle(),
                        mBean.getWeeklyBaseInfo().get(i).getTitleValue());
                reportInfoListBean.add(reportInfoListBean1);
            }

            // The child adapter is created once per holder, and later binds only ask the existing
            // adapter to refresh after the list above was refilled.
            if (viewHolder.mAdapter == null) {
                viewHolder.mAdapter = new ReportInfoChildAdapter(R.layout.item_report_info_child, reportInfoListBean);
                viewHolder.rcvInfo.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.rcvInfo.setAdapter(viewHolder.mAdapter);
            } else {
                viewHolder.mAdapter.notifyDataSetChanged();
            }

        } else if (type == 1) {
            ViewKpiHolder viewHolder = (ViewKpiHolder) holder;
            setColorStyle(viewHolder.llInfoTop, viewHolder.tvTip, viewHolder.tvUp, viewHolder.ivArrow, null);

            // The header text reads "annual KPI and key indicators".
            viewHolder.tvTip.setText("年度KPI及关键指标");

            // Stages other than 2 and 3 show the KPIs as a table with two rows per KPI, target and
            // completion. Stages 2 and 3 instead show a progress bar and a two-column grid built
            // from the same KPI list.
            if (state != 2 && state != 3) {
                viewHolder.rcvInfo.setVisibility(View.GONE);

                viewHolder.llProgress.setVisibility(View.GONE);
                viewHolder.rcvInfoTable.setVisibility(View.VISIBLE);

                List<ReportInfoListBean> reportInfoListBeans2 = new ArrayList<>();
                reportInfoListBeans2.clear();
                for (int i = 0; i < mBean.getWeeklyKpi().size(); i++) {
                    ReportInfoListBean reportInfoListBean1 = new ReportInfoListBean(
                            mBean.getWeeklyKpi().get(i).getKpiName(), state, "目标",
                            mBean.getWeeklyKpi().get(i).getKpiTarget(), 0, false);
                    ReportInfoListBean reportInfoListBean2 = new ReportInfoListBean(
                            "", state, "完成情况",
                            mBean.getWeeklyKpi().get(i).getKpiCompletion(), 0, false);
                    reportInfoListBeans2.add(reportInfoListBean1);
                    reportInfoListBeans2.add(reportInfoListBean2);
                }
                // A new table adapter and layout manager are attached on every bind, so nothing
                // from an earlier bind of this holder is reused.
                viewHolder.mAdapterTable = new ReportTableChildAdapter(context, reportInfoListBeans2);
                viewHolder.rcvInfoTable.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.rcvInfoTable.setAdapter(viewHolder.mAdapterTable);
            } else {
                viewHolder.rcvInfoTable.setVisibility(View.GONE);

                viewHolder.rcvInfo.setVisibility(View.VISIBLE);
                viewHolder.llProgress.setVisibility(View.VISIBLE);
                viewHolder.tvPoint.setText(mBean.getProgress());

                // Both specs are UNSPECIFIED with size 0, so tvBg and tvPoint are measured at
                // their natural size before layout.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                viewHolder.tvBg.measure(w, h);
                viewHolder.tvPoint.measure(w, h);
                // getProgress() must be a number followed by exactly one character: "62.5%" loses
                // its last character and becomes 62.5f. A string that does not fit this form
                // throws here.
                viewHolder.np.setProgress(Float.valueOf(mBean.getProgress().substring(0, mBean.getProgress().length() - 1)));

                viewHolder.mAdapter = new ReportKpiChildAdapter(context, mBean.getWeeklyKpi());
                viewHolder.rcvInfo.setLayoutManager(new GridLayoutManager(context, 2));
                viewHolder.rcvInfo.setAdapter(viewHolder.mAdapter);
            }

            // This block runs after the mode branch above and decides the final visibility.
            // Collapsing hides all three containers, and expanding re-shows only those that belong
            // to the current stage mode.
            if (mBean.isKpiExpand()) {
                if (state != 2 && state != 3) {
                    viewHolder.rcvInfoTable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llProgress.setVisibility(View.VISIBLE);
                    viewHolder.rcvInfo.setVisibility(View.VISIBLE);
                }
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_up);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                }
                viewHolder.tvUp.setText("收起");
            } else {
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_down);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_down);
                }
                viewHolder.llProgress.setVisibility(View.GONE);
                viewHolder.rcvInfo.setVisibility(View.GONE);
                viewHolder.rcvInfoTable.setVisibility(View.GONE);
                viewHolder.tvUp.setText("展开");
            }

            viewHolder.llUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The KPI expand flag is kept on the bean itself, separate from the weekly
                    // info flag used by position 0.
                    mBean.setKpiExpand(!mBean.isKpiExpand());
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onExpandChanged(position);
                    }
                }
            });
        } else if (type == 2) {
            ViewInvestmentHolder viewHolder = (ViewInvestmentHolder) holder;
            setColorStyle(viewHolder.llInfoTop, viewHolder.tvTip, viewHolder.tvUp, viewHolder.ivArrow, null);

            viewHolder.rcvInfoTable.setVisibility(View.VISIBLE);
            // Matter cards start at position 2, so position 2 reads treeListAll entry 0.
            viewHolder.tvTip.setText(treeListAll.get(position - 2).getSecondMatterName());

            // The rows and the table adapter are rebuilt on every bind, so changes to the matter
            // data show after any rebind.
            List<ReportInfoListBean> reportInfoListBeans2 = getReportInfoListBeanList(position - 2);
            viewHolder.mAdapterTable = new ReportTableChildAdapter(context, reportInfoListBeans2);
            viewHolder.rcvInfoTable.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rcvInfoTable.setAdapter(viewHolder.mAdapterTable);

            // Each matter card has its own expand flag, stored on its tree entry.
            if (!treeListAll.get(position - 2).isExpand()) {
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_down);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_down);
                }
                viewHolder.rcvInfoTable.setVisibility(View.GONE);
                viewHolder.tvUp.setText("展开");
            } else {
                viewHolder.tvUp.setText("收起");
                viewHolder.rcvInfoTable.setVisibility(View.VISIBLE);
                if (state == 2) {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_black_up);
                } else {
                    viewHolder.ivArrow.setBackgroundResource(R.mipmap.icon_arrow_wihte_up);
                }
            }

            viewHolder.llUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler captures `position` from this bind and flips the flag on
                    // the tree entry at that position minus 2.
                    treeListAll.get(position - 2).setExpand(!treeListAll.get(position - 2).isExpand());
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onExpandChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Optional; when it is null, a tap only flips the flag and rebinds the item.
     */
    private onExpandChangedListener listener;

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setExpandChangedLister(onExpandChangedListener l) {
        this.listener = l;
    }

    /**
     * Called after a card's expand flag has been flipped and its rebind requested, with the card's
     * adapter position.
     */
    public interface onExpandChangedListener {
        void onExpandChanged(int position);
    }

    /**
     * Holder for matter cards. It binds only the header views and the table list from the KPI
     * layout, and its table adapter is replaced on every bind.
     */
    static class ViewInvestmentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.rcv_info_table)
        RecyclerView rcvInfoTable;
        @BindView(R.id.ll_info_top)
        LinearLayout llInfoTop;
        @BindView(R.id.ll_up_down)
        LinearLayout llUpDown;
        private ReportTableChildAdapter mAdapterTable;

        ViewInvestmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the KPI card. It has both the table list and the grid with its progress views, so
     * a bind can switch between the two modes. Both child adapter fields are replaced on every
     * bind.
     */
    static class ViewKpiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.rcv_info)
        RecyclerView rcvInfo;
        @BindView(R.id.rcv_info_table)
        RecyclerView rcvInfoTable;
        @BindView(R.id.ll_progress)
        LinearLayout llProgress;
        @BindView(R.id.tv_bg)
        TextView tvBg;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.np)
        NumberProgressBar np;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.ll_info_top)
        LinearLayout llInfoTop;
        @BindView(R.id.ll_up_down)
        LinearLayout llUpDown;

        private ReportKpiChildAdapter mAdapter;
        private ReportTableChildAdapter mAdapterTable;

        ViewKpiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the basic-info card. Its child adapter field stays null until the first bind and
     * is reused after that.
     */
    static class ViewInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.rcv_info)
        RecyclerView rcvInfo;
        @BindView(R.id.ll_info_top)
        LinearLayout llInfoTop;
        @BindView(R.id.ll_up_down)
        LinearLayout llUpDown;

        private ReportInfoChildAdapter mAdapter;

        ViewInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps a stage number to its Chinese label. Stages 0–3 each get their own label, and any other
     * value falls back to the stage-2 label set as the initial value.
     */
    private String getState(int stage) {
        String stageStr = "培育期";
        switch (stage) {
            case 0:
                stageStr = "在建期";
                break;
            case 1:
                stageStr = "筹开期";
                break;
            case 2:
                stageStr = "培育期";
                break;
            case 3:
                stageStr = "成熟期";
                break;
        }
        return stageStr;
    }

    /**
     * The type depends only on position: 0 is basic info, 1 is the KPI card, and every position
     * from 2 on is a matter card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0; //基本信息
        } else if (position == 1) {
            return 1; //KPI
        }
        return 2; //投资事项
    }
}
