/*
 * Colours every occurrence of a keyword in a TextView. getPointIndex collects the start index of
 * each match, and setPositionStrColor puts a foreground colour span at each one. An overload also
 * adds one caller-supplied span over a given range and enables link taps.
 */
package com.renralia.yq.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * Returns null if either string is empty. The key comes first and the text second. The search
     * resumes one character past each hit, so overlapping matches count: "aa" in "aaa" gives [0,
     * 1].
     */
    public static List<Integer> getPointIndex(String pointStr, String precent) {
        if (TextUtils.isEmpty(pointStr) || TextUtils.isEmpty(precent)) {
            return null;
        }

        List<Integer> positions = new ArrayList<Integer>();

        int index = precent.indexOf(pointStr);

        while (index != -1) {
            positions.add(index);
            index++;
            index = precent.indexOf(pointStr, index);
        }
        return positions;
    }

    public static void setPositionStrColor(TextView textView, String content, String key, int color) {
        // When there is no match, the method returns early and the TextView keeps its existing
        // text.
        List<Integer> positions = getPointIndex(key, content);
        if (positions == null || positions.size() == 0)
            return;
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < positions.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(color), positions.get(i), positions.get(i) + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * The extra span is applied only when the key is found, because of the early return;
     * startIndex and endIndex must lie within content, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public static void setPositionStrColor(TextView textView, String content, String key, int color, Object span, int startIndex, int endIndex) {
        List<Integer> positions = getPointIndex(key, content);
        if (positions == null || positions.size() == 0)
            return;
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < positions.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(color), positions.get(i), positions.get(i) + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(span, startIndex, endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod lets a ClickableSpan passed as span receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
