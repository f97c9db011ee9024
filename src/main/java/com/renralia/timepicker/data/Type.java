package com.renralia.timepicker.data;

/**
 * 时间选择器显示哪些滚轮
 */
public enum Type {
    /** 年月日时分 */
    ALL,
    /** 年月日 */
    YEAR_MONTH_DAY
}
