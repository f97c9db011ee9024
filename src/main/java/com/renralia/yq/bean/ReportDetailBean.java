/*
 * Holds one report's detail as a tree of serializable value objects. The tree has a top-level
 * progress string, a weekly info header, base-info rows, KPI rows, a list of major-operation
 * items, and a three-level matter tree. That tree runs from TreeBean to ListBean to
 * MatterVOListBean. Most text getters turn a null field into an empty string, and every list
 * getter turns a null list into an empty list, so readers rarely need null checks; the exceptions
 * are noted where they occur. Many content fields have an int partner whose name ends in Changed,
 * and the third level adds RichText variants that fall back to their plain field.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the graph, with no explicit constructor, so every reference field starts as null and
 * only isKpiExpand starts with a value. Each nested class is a static nested class that implements
 * Serializable on its own, so it can be created and serialized without a ReportDetailBean around
 * it.
 */
public class ReportDetailBean implements Serializable {
    /**
     * Both getProgress and setProgress map null to "". A fresh bean therefore reads "" here before
     * any setter has run, and after setProgress(null) it also reads "".
     */
    private String progress;
    private List<WeeklyBaseInfoBean> weeklyBaseInfo;
    private WeeklyInfoBean weeklyInfo;
    private List<TreeBean> tree;
    private List<WeeklyKpiBean> weeklyKpi;
    private List<BigOperationInvestmentOtherBean> bigOperation;
    /**
     * Defaults to true and is a plain instance field, not transient, so Java serialization writes
     * and restores it along with the report data.
     */
    private boolean isKpiExpand = true;


    /**
     * When the field is null, this returns a new ArrayList that is not stored. Items added to that
     * list are lost, so setWeeklyBaseInfo must be called first if the list is to be filled in
     * place. When the field is set, the stored list itself is returned, and changes made through
     * it reach the bean.
     */
    public List<WeeklyBaseInfoBean> getWeeklyBaseInfo() {
        return weeklyBaseInfo == null ? new ArrayList<>() : weeklyBaseInfo;
    }

    /**
     * Stores the given reference as is, including null. The getter hides a null, so a caller
     * cannot tell an unset list from an empty one.
     */
    public void setWeeklyBaseInfo(List<WeeklyBaseInfoBean> weeklyBaseInfo) {
        this.weeklyBaseInfo = weeklyBaseInfo;
    }

    /**
     * Uses the boolean is/set accessor pattern, so bean-style tools see a property named
     * kpiExpand, not isKpiExpand.
     */
    public boolean isKpiExpand() {
        return isKpiExpand;
    }

    public void setKpiExpand(boolean kpiExpand) {
        isKpiExpand = kpiExpand;
    }

    /**
     * Same rule as getWeeklyBaseInfo: a null field yields a new, unstored empty list, and a set
     * field yields the stored list itself.
     */
    public List<TreeBean> getTree() {
        return tree == null ? new ArrayList<>() : tree;
    }

    public void setTree(List<TreeBean> tree) {
        this.tree = tree;
    }

    /**
     * A null field yields a fresh WeeklyInfoBean on every call. Its text getters read "" and its
     * isExpand is true. That instance is not stored, so setters called on it change nothing in
     * this report and two calls return two different objects.
     */
    public WeeklyInfoBean getWeeklyInfo() {
        return weeklyInfo == null ? new WeeklyInfoBean() : weeklyInfo;
    }

    public void setWeeklyInfo(WeeklyInfoBean weeklyInfo) {
        this.weeklyInfo = weeklyInfo;
    }

    public String getProgress() {
        return progress == null ? "":progress;
    }

    public void setProgress(String progress) {
        // Because null is turned into "" here, the field can only be null before the first call to
        // this setter.
        this.progress = progress == null ? "":progress;
    }

    /**
     * A null field yields a new empty list that is not kept, as with the other list getters.
     */
    public List<WeeklyKpiBean> getWeeklyKpi() {
        return weeklyKpi == null ? new ArrayList<>():weeklyKpi;
    }

    public void setWeeklyKpi(List<WeeklyKpiBean> weeklyKpi) {
        this.weeklyKpi = weeklyKpi;
    }

    /**
     * A null field yields a new empty list that is not kept. A set field returns the stored list,
     * so edits made through it reach the report.
     */
    public List<BigOperationInvestmentOtherBean> getBigOperation() {
        return bigOperation == null ? new ArrayList<>() : bigOperation;
    }

    public void setBigOperation(List<BigOperationInvestmentOtherBean> bigOperation) {
        this.bigOperation = bigOperation;
    }

    /**
     * One flat item of the major-operation list. It carries first- and second-level matter codes,
     * names and sort values together with targets, progress, reason, leader and files. Every
     * String field is normalized from null to "" in both getter and setter. Every int field starts
     * at 0 and is passed through unchanged.
     */
    public static class BigOperationInvestmentOtherBean implements Serializable{

        private String type;
        private String infoCode;
        private String parkCode;
        private String firstMatterCode;
        private String firstMatterName;
        /**
         * Plain int with default 0. No check limits it to particular values, so any int set here
         * is returned unchanged.
         */
        private int hasSubtype;
        private int firstMatterSort;
        private String secondMatterCode;
        private String secondMatterName;
        /**
         * Held as text while firstMatterSort is an int. Ordering by it with String comparison is
         * lexicographic, so "10" sorts before "9", and a numeric order needs a parse first.
         */
        private String secondMatterSort;
        private int secondMatterRequired;
        private String secondMatterTitle;
        private String annualTarget;
        /**
         * Each int ending in Changed sits next to the field it names and defaults to 0. Nothing
         * here keeps the pair in step: setAnnualTarget never touches annualTargetChanged, and the
         * flag must be set on its own.
         */
        private int annualTargetChanged;
        private String annualTitle;
        private String monthTarget;
        private int monthTargetChanged;
        /**
         * Held as a String here, whereas MatterVOListBean keeps its completionFlag as an int.
         * Moving a value between the two types needs a parse or a format step.
         */
        private String completionFlag;
        private int completionFlagChanged;
        private String weeklyTitle;
        private String progressContent;
        private int progressContentChanged;
        private String reason;
        private int reasonChanged;
        private String projectLeader;
        private int projectLeaderChanged;
        private String files;
        private int filesChanged;
        /**
         * Unlike the other content fields of this class, others has no Changed partner.
         * MatterVOListBean has an othersChanged field for the same purpose.
         */
        private String others;

        /**
         * Getters normalize too, not only setters. A field left null by the no-argument
         * constructor still reads "", so a value that was never set cannot be told apart from an
         * empty one.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * Maps null to "" before storing, the pattern every String setter of this class follows.
         */
        public void setType(String type) {
            this.type = type== null ? "" : type;
        }

        public String getInfoCode() {
            return infoCode== null ? "" : infoCode;
        }

        public void setInfoCode(String infoCode) {
            this.infoCode = infoCode== null ? "" : infoCode;
        }

        public String getParkCode() {
            return parkCode== null ? "" : parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode== null ? "" : parkCode;
        }

        public String getFirstMatterCode() {
            return firstMatterCode== null ? "" : firstMatterCode;
        }

        public void setFirstMatterCode(String firstMatterCode) {
            this.firstMatterCode = firstMatterCode== null ? "" : firstMatterCode;
        }

        public String getFirstMatterName() {
            return firstMatterName== null ? "" : firstMatterName;
        }

        public void setFirstMatterName(String firstMatterName) {
            this.firstMatterName = firstMatterName== null ? "" : firstMatterName;
        }

        /**
         * Returns the raw int with no mapping; an unset value reads 0.
         */
        public int getHasSubtype() {
            return hasSubtype;
        }

        public void setHasSubtype(int hasSubtype) {
            this.hasSubtype = hasSubtype;
        }

        public int getFirstMatterSort() {
            return firstMatterSort;
        }

        public void setFirstMatterSort(int firstMatterSort) {
            this.firstMatterSort = firstMatterSort;
        }

        public String getSecondMatterCode() {
            return secondMatterCode== null ? "" : secondMatterCode;
        }

        public void setSecondMatterCode(String secondMatterCode) {
            this.secondMatterCode = secondMatterCode== null ? "" : secondMatterCode;
        }

        public String getSecondMatterName() {
            return secondMatterName== null ? "" : secondMatterName;
        }

        public void setSecondMatterName(String secondMatterName) {
            this.secondMatterName = secondMatterName== null ? "" : secondMatterName;
        }

        public String getSecondMatterSort() {
            return secondMatterSort== null ? "" : secondMatterSort;
        }

        public void setSecondMatterSort(String secondMatterSort) {
            this.secondMatterSort = secondMatterSort== null ? "" : secondMatterSort;
        }

        /**
         * Returns the raw int; 0 is both the default and a possible stored value.
         */
        public int getSecondMatterRequired() {
            return secondMatterRequired;
        }

        public void setSecondMatterRequired(int secondMatterRequired) {
            this.secondMatterRequired = secondMatterRequired;
        }

        public String getSecondMatterTitle() {
            return secondMatterTitle== null ? "" : secondMatterTitle;
        }

        public void setSecondMatterTitle(String secondMatterTitle) {
            this.secondMatterTitle = secondMatterTitle== null ? "" : secondMatterTitle;
        }

        public String getAnnualTarget() {
            return annualTarget== null ? "" : annualTarget;
        }

        public void setAnnualTarget(String annualTarget) {
            this.annualTarget = annualTarget== null ? "" : annualTarget;
        }

        public int getAnnualTargetChanged() {
            return annualTargetChanged;
        }

        public void setAnnualTargetChanged(int annualTargetChanged) {
            this.annualTargetChanged = annualTargetChanged;
        }

        public String getAnnualTitle() {
            return annualTitle== null ? "" : annualTitle;
        }

        public void setAnnualTitle(String annualTitle) {
            this.annualTitle = annualTitle== null ? "" : annualTitle;
        }

        public String getMonthTarget() {
            return monthTarget== null ? "" : monthTarget;
        }

        public void setMonthTarget(String monthTarget) {
            this.monthTarget = monthTarget== null ? "" : monthTarget;
        }

        public int getMonthTargetChanged() {
            return monthTargetChanged;
        }

        public void setMonthTargetChanged(int monthTargetChanged) {
            this.monthTargetChanged = monthTargetChanged;
        }

        public String getCompletionFlag() {
            return completionFlag== null ? "" : completionFlag;
        }

        public void setCompletionFlag(String completionFlag) {
            this.completionFlag = completionFlag== null ? "" : completionFlag;
        }

        public int getCompletionFlagChanged() {
            return completionFlagChanged;
        }

        public void setCompletionFlagChanged(int completionFlagChanged) {
            this.completionFlagChanged = completionFlagChanged;
        }

        public String getWeeklyTitle() {
            return weeklyTitle== null ? "" : weeklyTitle;
        }

        public void setWeeklyTitle(String weeklyTitle) {
            this.weeklyTitle = weeklyTitle== null ? "" : weeklyTitle;
        }

        public String getProgressContent() {
            return progressContent== null ? "" : progressContent;
        }

        public void setProgressContent(String progressContent) {
            this.progressContent = progressContent== null ? "" : progressContent;
        }

        public int getProgressContentChanged() {
            return progressContentChanged;
        }

        public void setProgressContentChanged(int progressContentChanged) {
            this.progressContentChanged = progressContentChanged;
        }

        public String getReason() {
            return reason== null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason== null ? "" : reason;
        }

        public int getReasonChanged() {
            return reasonChanged;
        }

        public void setReasonChanged(int reasonChanged) {
            this.reasonChanged = reasonChanged;
        }

        public String getProjectLeader() {
            return projectLeader== null ? "" : projectLeader;
        }

        public void setProjectLeader(String projectLeader) {
            this.projectLeader = projectLeader== null ? "" : projectLeader;
        }

        public int getProjectLeaderChanged() {
            return projectLeaderChanged;
        }

        public void setProjectLeaderChanged(int projectLeaderChanged) {
            this.projectLeaderChanged = projectLeaderChanged;
        }

        public String getFiles() {
            return files== null ? "" : files;
        }

        public void setFiles(String files) {
            this.files = files== null ? "" : files;
        }

        public int getFilesChanged() {
            return filesChanged;
        }

        public void setFilesChanged(int filesChanged) {
            this.filesChanged = filesChanged;
        }

        public String getOthers() {
            return others== null ? "" : others;
        }

        public void setOthers(String others) {
            this.others = others== null ? "" : others;
        }
    }

    /**
     * One KPI row. It has seven String fields, all mapped from null to "" on both get and set.
     * Completion, rate and target are text, so arithmetic needs a parse first, and "" must be
     * handled before parsing: Double.parseDouble("") throws NumberFormatException.
     */
    public static class WeeklyKpiBean implements Serializable{

        private String parkCode;
        private String infoCode;
        private String kpiCode;
        private String kpiCompletion;
        private String kpiRate;
        private String kpiTarget;
        private String kpiName;

        public String getParkCode() {
            return parkCode== null ? "" : parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode== null ? "" : parkCode;
        }

        public String getInfoCode() {
            return infoCode== null ? "" : infoCode;
        }

        public void setInfoCode(String infoCode) {
            this.infoCode = infoCode== null ? "" : infoCode;
        }

        public String getKpiCode() {
            return kpiCode== null ? "" : kpiCode;
        }

        public void setKpiCode(String kpiCode) {
            this.kpiCode = kpiCode== null ? "" : kpiCode;
        }

        public String getKpiCompletion() {
            return kpiCompletion== null ? "" : kpiCompletion;
        }

        public void setKpiCompletion(String kpiCompletion) {
            this.kpiCompletion = kpiCompletion== null ? "" : kpiCompletion;
        }

        /**
         * Returns the rate text exactly as stored; no numeric format or unit is applied here.
         */
        public String getKpiRate() {
            return kpiRate== null ? "" : kpiRate;
        }

        public void setKpiRate(String kpiRate) {
            this.kpiRate = kpiRate== null ? "" : kpiRate;
        }

        public String getKpiTarget() {
            return kpiTarget== null ? "" : kpiTarget;
        }

        public void setKpiTarget(String kpiTarget) {
            this.kpiTarget = kpiTarget== null ? "" : kpiTarget;
        }

        public String getKpiName() {
            return kpiName== null ? "" : kpiName;
        }

        public void setKpiName(String kpiName) {
            this.kpiName = kpiName== null ? "" : kpiName;
        }
    }

    /**
     * The single header object of a report. Its String fields are mapped from null to "", stage is
     * a plain int and isExpand is a flag. ReportDetailBean.getWeeklyInfo hands out a fresh
     * instance of this class when none is set.
     */
    public static class WeeklyInfoBean implements Serializable{

        private String title;
        private String companyName;
        private String projectType;
        /**
         * Amount, ratio, areas and cost are kept as text, so no rounding or unit handling happens
         * in this class, and a missing value reads "".
         */
        private String investmentAmount;
        private String equityRatio;
        private String buildingArea;
        private String rentableArea;
        private String saleableArea;
        private String unilateralCost;
        private String projectLeader;
        /**
         * Plain int with default 0, so a stage that was never set reads the same as a stage
         * explicitly set to 0.
         */
        private int stage;

        /**
         * Starts true, including on the throwaway instance returned by getWeeklyInfo when no
         * header is set.
         */
        private boolean isExpand = true;

        public boolean isExpand() {
            return isExpand;
        }

        /**
         * Uses the boolean is/set pattern, so bean-style tools see this property as expand.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getTitle() {
            return title== null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title== null ? "" : title;
        }

        public String getCompanyName() {
            return companyName== null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName== null ? "" : companyName;
        }

        public String getProjectType() {
            return projectType== null ? "" : projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType== null ? "" : projectType;
        }

        /**
         * Returns the stored text or ""; no parse happens here.
         */
        public String getInvestmentAmount() {
            return investmentAmount== null ? "" : investmentAmount;
        }

        public void setInvestmentAmount(String investmentAmount) {
            this.investmentAmount = investmentAmount== null ? "" : investmentAmount;
        }

        public String getEquityRatio() {
            return equityRatio== null ? "" : equityRatio;
        }

        public void setEquityRatio(String equityRatio) {
            this.equityRatio = equityRatio== null ? "" : equityRatio;
        }

        public String getBuildingArea() {
            return buildingArea== null ? "" : buildingArea;
        }

        public void setBuildingArea(String buildingArea) {
            this.buildingArea = buildingArea== null ? "" : buildingArea;
        }

        public String getRentableArea() {
            return rentableArea== null ? "" : rentableArea;
        }

        public void setRentableArea(String rentableArea) {
            this.rentableArea = rentableArea== null ? "" : rentableArea;
        }

        public String getSaleableArea() {
            return saleableArea== null ? "" : saleableArea;
        }

        public void setSaleableArea(String saleableArea) {
            this.saleableArea = saleableArea== null ? "" : saleableArea;
        }

        public String getUnilateralCost() {
            return unilateralCost== null ? "" : unilateralCost;
        }

        public void setUnilateralCost(String unilateralCost) {
            this.unilateralCost = unilateralCost== null ? "" : unilateralCost;
        }

        public String getProjectLeader() {
            return projectLeader== null ? "" : projectLeader;
        }

        public void setProjectLeader(String projectLeader) {
            this.projectLeader = projectLeader== null ? "" : projectLeader;
        }

        /**
         * Returns the raw int; see the field note on the default of 0.
         */
        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }
    }

    /**
     * One base-info row holding a title and its value, plus a park code, a version code, an id and
     * a sort key. String fields are mapped from null to "" both ways, and both int fields default
     * to 0.
     */
    public static class WeeklyBaseInfoBean implements Serializable{

        private int id;
        private String parkCode;
        private String title;
        private String titleValue;
        private String versionCode;
        /**
         * Numeric sort key with default 0. This class never orders anything; any ordering by it
         * happens wherever the list is processed.
         */
        private int sort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParkCode() {
            return parkCode== null ? "" : parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode== null ? "" : parkCode;
        }

        public String getTitle() {
            return title== null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title== null ? "" : title;
        }

        /**
         * Paired with getTitle: the title labels the row and this holds the value shown for it,
         * both read as "" when missing.
         */
        public String getTitleValue() {
            return titleValue== null ? "" : titleValue;
        }

        public void setTitleValue(String titleValue) {
            this.titleValue = titleValue== null ? "" : titleValue;
        }

        public String getVersionCode() {
            return versionCode== null ? "" : versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode== null ? "" : versionCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * First level of the matter tree. It holds a code and a name plus a list of second-level
     * ListBean entries. Unlike most classes here, its two String getters return the raw field and
     * can return null.
     */
    public static class TreeBean implements Serializable {

        /**
         * Starts at 2 and accepts any int; nothing here checks its range.
         */
        private int intTabPosition = 2;
        private String firstMatterCode;
        private String firstMatterName;
        private List<ListBean> list;

        public int getIntTabPosition() {
            return intTabPosition;
        }

        public void setIntTabPosition(int intTabPosition) {
            this.intTabPosition = intTabPosition;
        }

        /**
         * Returns the field without mapping, so a caller must expect null when it was never set or
         * was set to null.
         */
        public String getFirstMatterCode() {
            return firstMatterCode;
        }

        public void setFirstMatterCode(String firstMatterCode) {
            this.firstMatterCode = firstMatterCode;
        }

        /**
         * Returns the raw field; null passes straight through, unlike the normalized getters
         * elsewhere in this file.
         */
        public String getFirstMatterName() {
            return firstMatterName;
        }

        public void setFirstMatterName(String firstMatterName) {
            this.firstMatterName = firstMatterName;
        }

        /**
         * A null list yields a new empty list that is not stored, so items added to it are lost
         * unless setList ran first.
         */
        public List<ListBean> getList() {
            return list== null ? new ArrayList<>() :list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Second level of the matter tree. It holds a code, a name, an expansion flag, a tab
         * position and the third-level items.
         */
        public static class ListBean implements Serializable{

            /**
             * Starts true for every new instance; the is/set accessors expose it as property
             * expand.
             */
            private boolean isExpand = true;

            /**
             * Starts at 2, the same default as TreeBean.intTabPosition, and accepts any int.
             */
            private int tabPosition = 2;
            private String secondMatterCode;
            private String secondMatterName;
            private List<MatterVOListBean> matterVOList;

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public int getTabPosition() {
                return tabPosition;
            }

            public void setTabPosition(int tabPosition) {
                this.tabPosition = tabPosition;
            }

            /**
             * Returns the raw field, so null is possible here as in TreeBean.
             */
            public String getSecondMatterCode() {
                return secondMatterCode;
            }

            public void setSecondMatterCode(String secondMatterCode) {
                this.secondMatterCode = secondMatterCode;
            }

            /**
             * Returns the raw field with no null mapping.
             */
            public String getSecondMatterName() {
                return secondMatterName;
            }

            public void setSecondMatterName(String secondMatterName) {
                this.secondMatterName = secondMatterName;
            }

            /**
             * A null list yields a new, unstored empty list, as with the other list getters.
             */
            public List<MatterVOListBean> getMatterVOList() {
                return matterVOList== null ? new ArrayList<>() : matterVOList;
            }

            public void setMatterVOList(List<MatterVOListBean> matterVOList) {
                this.matterVOList = matterVOList;
            }

            /**
             * Third-level matter item. Each plain content field has a normalizing getter and
             * setter and, for most, an int field ending in Changed. Some fields also have a
             * RichText companion, and several of those getters fall back to the plain field when
             * the rich text was never set.
             */
            public static class MatterVOListBean implements Serializable{
                private String thirdMatterCode;
                private String thirdMatterName;
                /**
                 * Plain int with default 0; no check limits it to particular values.
                 */
                private int kind;
                private String monthTarget;
                private int monthTargetChanged;
                private String annualTitle;
                private String annualTarget;
                private int annualTargetChanged;
                /**
                 * Held as an int here; the flat BigOperationInvestmentOtherBean keeps its
                 * completion flag as a String.
                 */
                private int completionFlag;
                private int completionFlagChanged;
                private String weeklyTitle;
                private String progressContent;
                private int progressContentChanged;
                private String reason;
                private int reasonChanged;
                private String projectLeader;
                private int projectLeaderChanged;
                private String files;
                private int filesChanged;
                private String others;
                /**
                 * Present here, unlike in BigOperationInvestmentOtherBean, so every content field
                 * of this class has a Changed partner.
                 */
                private int othersChanged;

                public String getThirdMatterName() {
                    return thirdMatterName== null ? "" : thirdMatterName;
                }

                public void setThirdMatterName(String thirdMatterName) {
                    this.thirdMatterName = thirdMatterName== null ? "" : thirdMatterName;
                }

                public String getThirdMatterCode() {
                    return thirdMatterCode== null ? "" : thirdMatterCode;
                }

                public void setThirdMatterCode(String thirdMatterCode) {
                    this.thirdMatterCode = thirdMatterCode== null ? "" : thirdMatterCode;
                }

                public int getKind() {
                    return kind;
                }

                public void setKind(int kind) {
                    this.kind = kind;
                }

                /**
                 * Rich-text form of the month target. While it is null, getMonthtargetRichText
                 * reads monthTarget instead.
                 */
                private String monthtargetRichText;

                /**
                 * Reads the monthTarget field directly, not through getMonthTarget, so it returns
                 * null when both fields are null. Example: on a new item, setMonthTarget("A")
                 * makes this return "A". A later setMonthtargetRichText("B") makes it return "B".
                 */
                public String getMonthtargetRichText() {
                    return monthtargetRichText == null ? monthTarget : monthtargetRichText;
                }

                /**
                 * Null becomes "", so after any call to this setter the field is never null again
                 * and the fallback to monthTarget stops. Calling it with null makes the getter
                 * return "" even when monthTarget holds text.
                 */
                public void setMonthtargetRichText(String monthtargetRichText) {
                    this.monthtargetRichText = monthtargetRichText== null ? "" : monthtargetRichText;
                }

                private String progressContentRichText;

                /**
                 * Falls back to the raw progressContent field while the rich-text field is null.
                 * When neither has been set, the result is null, not "".
                 */
                public String getProgressContentRichText() {
                    return progressContentRichText == null ? progressContent : progressContentRichText;
                }

                public void setProgressContentRichText(String progressContentRichText) {
                    this.progressContentRichText = progressContentRichText== null ? "" : progressContentRichText;
                }

                private String mergeTargetRichText;

                /**
                 * Falls back to the raw mergeTarget field, which is declared further down; Java
                 * allows that, since field order has no effect on access from methods.
                 */
                public String getMergeTargetRichText() {
                    return mergeTargetRichText == null ? mergeTarget : mergeTargetRichText;
                }

                /**
                 * As with the other RichText setters, storing "" for null switches off the
                 * fallback for good.
                 */
                public void setMergeTargetRichText(String mergeTargetRichText) {
                    this.mergeTargetRichText = mergeTargetRichText== null ? "" : mergeTargetRichText;
                }

                private String annualTargetRichText;

                /**
                 * Uses the same fallback as the other RichText getters, here to the raw
                 * annualTarget field, so it can return null.
                 */
                public String getAnnualTargetRichText() {
                    return annualTargetRichText == null ? annualTarget : annualTargetRichText;
                }

                public void setAnnualTargetRichText(String annualTargetRichText) {
                    this.annualTargetRichText = annualTargetRichText== null ? "" : annualTargetRichText;
                }

                private String annualTitleRichText;

                /**
                 * Falls back to the raw annualTitle field and returns null when both are unset.
                 */
                public String getAnnualTitleRichText() {
                    return annualTitleRichText == null ? annualTitle : annualTitleRichText;
                }

                public void setAnnualTitleRichText(String annualTitleRichText) {
                    this.annualTitleRichText = annualTitleRichText== null ? "" : annualTitleRichText;
                }

                private String weeklyTitleRichText;

                /**
                 * Has no fallback: a missing rich title reads "", never the plain weeklyTitle.
                 */
                public String getWeeklyTitleRichText() {
                    return weeklyTitleRichText == null ? "" : weeklyTitleRichText;
                }

                public void setWeeklyTitleRichText(String weeklyTitleRichText) {
                    this.weeklyTitleRichText = weeklyTitleRichText== null ? "" : weeklyTitleRichText;
                }

                private String reasonRichText;

                /**
                 * Falls back to the raw reason field, so null is possible when neither field is
                 * set.
                 */
                public String getReasonRichText() {
                    return reasonRichText == null ? reason : reasonRichText;
                }

                public void setReasonRichText(String reasonRichText) {
                    this.reasonRichText = reasonRichText== null ? "" : reasonRichText;
                }

                private String projectLeaderRichText;

                /**
                 * No fallback to projectLeader; a missing value reads "".
                 */
                public String getProjectLeaderRichText() {
                    return projectLeaderRichText == null ? "" : projectLeaderRichText;
                }

                public void setProjectLeaderRichText(String projectLeaderRichText) {
                    this.projectLeaderRichText = projectLeaderRichText== null ? "" : projectLeaderRichText;
                }

                private String filesRichText;

                /**
                 * No fallback to files; a missing value reads "".
                 */
                public String getFilesRichText() {
                    return filesRichText == null ? "" : filesRichText;
                }

                public void setFilesRichText(String filesRichText) {
                    this.filesRichText = filesRichText== null ? "" : filesRichText;
                }

                private String fileNameRichText;

                /**
                 * No fallback to fileName, which is declared a few lines below; a missing value
                 * reads "".
                 */
                public String getFileNameRichText() {
                    return fileNameRichText == null ? "" : fileNameRichText;
                }

                public void setFileNameRichText(String fileNameRichText) {
                    this.fileNameRichText = fileNameRichText== null ? "" : fileNameRichText;
                }

                /**
                 * Named without the RichText suffix. Its getter also has no fallback to others and
                 * reads "" when unset.
                 */
                private String othersText;

                public String getOthersText() {
                    return othersText == null ? "" : othersText;
                }

                public void setOthersText(String othersText) {
                    this.othersText = othersText== null ? "" : othersText;
                }

                /**
                 * Plain file name, mapped from null to "" both ways. getFileNameRichText never
                 * reads it.
                 */
                private String fileName;

                public String getFileName() {
                    return fileName== null ? "" : fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName== null ? "" : fileName;
                }

                /**
                 * Plain merged target and its Changed flag. getMergeTargetRichText reads this
                 * field directly as its fallback.
                 */
                private String mergeTarget;
                private int mergeTargetChanged;

                public String getMergeTarget() {
                    return mergeTarget== null ? "" : mergeTarget;
                }

                public void setMergeTarget(String mergeTarget) {
                    this.mergeTarget = mergeTarget== null ? "" : mergeTarget;
                }

                public int getMergeTargetChanged() {
                    return mergeTargetChanged;
                }

                public void setMergeTargetChanged(int mergeTargetChanged) {
                    this.mergeTargetChanged = mergeTargetChanged;
                }



                /**
                 * Normalizes null to "" for direct reads, while getAnnualTargetRichText reads the
                 * same field without that mapping.
                 */
                public String getAnnualTarget() {
                    return annualTarget== null ? "" : annualTarget;
                }

                public void setAnnualTarget(String annualTarget) {
                    this.annualTarget = annualTarget== null ? "" : annualTarget;
                }

                public int getAnnualTargetChanged() {
                    return annualTargetChanged;
                }

                public void setAnnualTargetChanged(int annualTargetChanged) {
                    this.annualTargetChanged = annualTargetChanged;
                }

                public String getAnnualTitle() {
                    return annualTitle== null ? "" : annualTitle;
                }

                public void setAnnualTitle(String annualTitle) {
                    this.annualTitle = annualTitle== null ? "" : annualTitle;
                }

                public String getMonthTarget() {
                    return monthTarget== null ? "" : monthTarget;
                }

                public void setMonthTarget(String monthTarget) {
                    this.monthTarget = monthTarget== null ? "" : monthTarget;
                }

                public int getMonthTargetChanged() {
                    return monthTargetChanged;
                }

                public void setMonthTargetChanged(int monthTargetChanged) {
                    this.monthTargetChanged = monthTargetChanged;
                }

                /**
                 * Returns the raw int flag, 0 by default.
                 */
                public int getCompletionFlag() {
                    return completionFlag;
                }

                public void setCompletionFlag(int completionFlag) {
                    this.completionFlag = completionFlag;
                }

                public int getCompletionFlagChanged() {
                    return completionFlagChanged;
                }

                public void setCompletionFlagChanged(int completionFlagChanged) {
                    this.completionFlagChanged = completionFlagChanged;
                }

                public String getWeeklyTitle() {
                    return weeklyTitle== null ? "" : weeklyTitle;
                }

                public void setWeeklyTitle(String weeklyTitle) {
                    this.weeklyTitle = weeklyTitle== null ? "" : weeklyTitle;
                }

                /**
                 * Normalizes null to "". The RichText getter for progress bypasses this and can
                 * still yield null.
                 */
                public String getProgressContent() {
                    return progressContent== null ? "" : progressContent;
                }

                public void setProgressContent(String progressContent) {
                    this.progressContent = progressContent== null ? "" : progressContent;
                }

                public int getProgressContentChanged() {
                    return progressContentChanged;
                }

                public void setProgressContentChanged(int progressContentChanged) {
                    this.progressContentChanged = progressContentChanged;
                }

                /**
                 * Returns "" for a null reason, unlike getReasonRichText, which can return null
                 * through its fallback.
                 */
                public String getReason() {
                    return reason== null ? "" : reason;
                }

                public void setReason(String reason) {
                    this.reason = reason== null ? "" : reason;
                }

                public int getReasonChanged() {
                    return reasonChanged;
                }

                public void setReasonChanged(int reasonChanged) {
                    this.reasonChanged = reasonChanged;
                }

                public String getProjectLeader() {
                    return projectLeader== null ? "" : projectLeader;
                }

                public void setProjectLeader(String projectLeader) {
                    this.projectLeader = projectLeader== null ? "" : projectLeader;
                }

                public int getProjectLeaderChanged() {
                    return projectLeaderChanged;
                }

                public void setProjectLeaderChanged(int projectLeaderChanged) {
                    this.projectLeaderChanged = projectLeaderChanged;
                }

                public String getFiles() {
                    return files== null ? "" : files;
                }

                public void setFiles(String files) {
                    this.files = files== null ? "" : files;
                }

                public int getFilesChanged() {
                    return filesChanged;
                }

                public void setFilesChanged(int filesChanged) {
                    this.filesChanged = filesChanged;
                }

                public String getOthers() {
                    return others== null ? "" : others;
                }

                public void setOthers(String others) {
                    this.others = others== null ? "" : others;
                }

                /**
                 * Plain int with default 0, paired with the others field; as with every Changed
                 * field, nothing sets it automatically.
                 */
                public int getOthersChanged() {
                    return othersChanged;
                }

                public void setOthersChanged(int othersChanged) {
                    this.othersChanged = othersChanged;
                }
            }
        }
    }
}
