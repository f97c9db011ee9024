/*
 * Orders ComBean and MyContacts objects by their letters string, with "#" placed after everything
 * else. Objects of any other type, or with null letters, count as "#", and a lazily created shared
 * instance is handed out.
 */
package com.renralia.yq.widget.pinyin;

import com.renralia.yq.bean.ComBean;
import com.renralia.yq.bean.MyContacts;

import java.util.Comparator;

/**
 * 按首字母排序（ComBean、MyContacts 通用），A-Z 在前，# 在最后
 */
public class PinyinComparator implements Comparator<Object> {

    private static PinyinComparator mInstance;

    public static synchronized PinyinComparator getInstance() {
        if (mInstance == null) {
            mInstance = new PinyinComparator();
        }
        return mInstance;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String l1 = getLetters(o1);
        String l2 = getLetters(o2);
        // Checking equality first makes two "#" entries compare as 0 rather than 1.
        if (l1.equals(l2)) {
            return 0;
        } else if (l1.equals("#")) {
            return 1;
        } else if (l2.equals("#")) {
            return -1;
        }
        // Anything else uses plain String.compareTo, so "A" comes before "B", and lowercase sorts
        // after uppercase.
        return l1.compareTo(l2);
    }

    private String getLetters(Object o) {
        String letters = null;
        if (o instanceof ComBean) {
            letters = ((ComBean) o).getLetters();
        } else if (o instanceof MyContacts) {
            letters = ((MyContacts) o).getLetters();
        }
        // Null letters and unknown types fall back to "#", which puts them last.
        return letters == null ? "#" : letters;
    }
}
