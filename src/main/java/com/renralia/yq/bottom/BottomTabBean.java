/*
 * Immutable description of one bottom tab: checked and unchecked icon paths, a title and a tab
 * code. It does not override equals or hashCode, so as a map key each instance is distinct even
 * when its fields match another's.
 */
package com.renralia.yq.bottom;

public final  class BottomTabBean {
    private final String ICON_CHECKED;

    private final String ICON_UNCHECKED;

    private final CharSequence TITLE;

    private final String TAB_CODE;

    public BottomTabBean(String iconChecked, String iconUnchecked, CharSequence title, String code) {
        ICON_CHECKED = iconChecked;
        ICON_UNCHECKED = iconUnchecked;
        TITLE = title;
        TAB_CODE = code;
    }

    public String getIconChecked() {
        return ICON_CHECKED;
    }

    public String getIconUnchecked() {
        return ICON_UNCHECKED;
    }

    public String getTAB_CODE() {
        return TAB_CODE;
    }

    public CharSequence getTitle() {
        return TITLE;
    }
}
