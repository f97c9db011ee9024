/*
 * Picks client-specific styling for views: every method upper-cases Constants.CLIENTCODE and takes
 * its first choice for the code CYYQ-APP and its second for any other code. Most methods take both
 * choices from the caller; setBtnBackRoundRes, setProgressBarStyle and setTextColor fix one or
 * both choices to project resources. Because of the upper-casing, a lowercase client code selects
 * the same branch.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renralia.yq.R;
import com.renralia.yq.common.Constants;

public class InparkTheamUtils {

    public static void setBtnBackRoundRes(View view) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                view.setBackgroundResource(R.drawable.shape_conner_007cc8_4);
                break;
            default:
                view.setBackgroundResource(R.drawable.shape_conner_d5a946_4);
                break;
        }
    }

    /**
     * Both branches call setBackgroundResource, so the argument named color must be a drawable or
     * color resource id, not a color value.
     */
    public static void setBorderBackRoundRes(View imgNmsj, int color, int fbjzRes) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                imgNmsj.setBackgroundResource(color);
                break;
            default:
                imgNmsj.setBackgroundResource(fbjzRes);
                break;
        }
    }

    /**
     * Only the CYYQ-APP client uses colorRes; every other client gets the fixed _ac8c40 color
     * resource whatever is passed.
     */
    public static void setTextColor(TextView textView, int colorRes, Context context) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                textView.setTextColor(ContextCompat.getColor(context, colorRes));
                break;
            default:
                textView.setTextColor(ContextCompat.getColor(context, R.color._ac8c40));
                break;
        }
    }

    public static void setImgBackRoundRes(View view, int cyyqRes, int otherRes) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                view.setBackgroundResource(cyyqRes);
                break;
            default:
                view.setBackgroundResource(otherRes);
                break;
        }
    }

    public static void setImgRes(ImageView img, int cyyqRes, int otherRes) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                img.setImageResource(cyyqRes);
                break;
            default:
                img.setImageResource(otherRes);
                break;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a hex
     * value without the leading #; only the string of the chosen branch is parsed.
     */
    public static void setPaintColor(Paint anim360Paint, String cyyqColor, String otherColor) {
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                anim360Paint.setColor(Color.parseColor(cyyqColor));
                break;
            default:
                anim360Paint.setColor(Color.parseColor(otherColor));
                break;
        }
    }

    public static void setProgressBarStyle(ProgressBar progressBar, Context context) {
        // Switches the bar to determinate mode, sets the platform's horizontal indeterminate
        // drawable and a minimum height of 2 pixels; only the progress drawable differs per
        // client.
        progressBar.setIndeterminate(false);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        progressBar.setMinimumHeight(2);
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_progressbar_web));
                break;
            default:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_progressbar_web_golden));
                break;
        }

    }
}
