/*
 * Builds HTML pages for rendering fragments and strips trailing newlines from text.
 */
package com.renralia.yq.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class HtmlUtils {

    public static String getHtmlData(String bodyHTML, String color1) {
        // Wraps the fragment in a page with a device-width viewport, images scaled to full width
        // with auto height, zero margins, and color1 inserted as the body background with 12px
        // padding; neither argument is escaped, so color1 must be a valid CSS color.
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>" +
                "</head><body style=\"background:"+color1+";padding:12px;\">";
        String end="</body></html>";
        String html = head+bodyHTML+end;
        return html;
    }


    /**
     * remove end "\n\n"
     * @param spanned
     * @return
     */
    public static Spanned fomate(Spanned spanned) {
        // The plain string is trimmed only to test for another newline, while the builder, which
        // keeps the spans, is trimmed in step; "ab\n\n" loses two characters and yields "ab".
        String s = spanned.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        while (s.endsWith("\n")){
            //删除goodsDesc尾部的“\n”
            s = s.substring(0, s.length() - 1);
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    /**
     * 去掉尾部的换行
     * @param text
     * @return
     */
    public static CharSequence noTrailingwhiteLines(CharSequence text) {
        // Only '\n' is removed, so "a\r\n" becomes "a\r"; null and empty input are returned as
        // given.
        if (text != null && text.length() > 0) {
            while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text = text.subSequence(0, text.length() - 1);
            }
        }
        return text;
    }


}
