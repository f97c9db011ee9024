/*
 * Shows a popup at the bottom of the screen with two text sections parsed from one access code
 * string, and dims the host activity window while it is open. The string is split at "<br>" into a
 * top part and a bottom part, each part is split at the full-width semicolon, and the first piece
 * of each becomes a heading with the remaining pieces joined line by line as its description. The
 * singleton instance is discarded on dismissal, so the next getInstance call builds a new one.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

public class BotomAccessCodePop {

    /**
     * Reset to null by both dismissal paths.
     */
    private static BotomAccessCodePop mPopManager = null;
    private PopupWindow mPop;

    public static BotomAccessCodePop getInstance() {
        if (mPopManager == null) {
            synchronized (BotomAccessCodePop.class) {
                if (mPopManager == null) {
                    mPopManager = new BotomAccessCodePop();
                }
            }
        }
        return mPopManager;
    }

    /**
     * accessCodeStr must contain at least one "<br>", otherwise accesscodeArray[1] throws; any
     * text after a second "<br>" is ignored. For example, "A；b；c<br>D；e" shows heading A with "b"
     * and "c" on two lines, and heading D with "e".
     */
    public void showBottomPopWindow(Activity context, String accessCodeStr) {
        String[] accesscodeArray = accessCodeStr.split("<br>");
        String[] topArray = accesscodeArray[0].split("；");
        String[] bottomArray = accesscodeArray[1].split("；");

        View view = View.inflate(context, R.layout.layout_bottom_access_code_pop, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                closePopupWindow();
            }
        });

        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_top_des = view.findViewById(R.id.tv_top_des);

        TextView tv_bot = view.findViewById(R.id.tv_bot);
        TextView tv_bot_des = view.findViewById(R.id.tv_bot_des);

        String topDesStr = "";
        String bottomDesStr = "";

        // Newlines go only between pieces, so a part with a single piece leaves an empty
        // description.
        for (int i = 0; i < topArray.length; i++) {
            if (i == 0)
                tv_top.setText(topArray[i]);
            else {
                topDesStr += topArray[i];
                if (i != topArray.length - 1) {
                    topDesStr += "\n";
                }
            }
        }

        tv_top_des.setText(topDesStr);

        for (int i = 0; i < bottomArray.length; i++) {
            if (i == 0)
                tv_bot.setText(bottomArray[i]);
            else {
                bottomDesStr += bottomArray[i];
                if (i != bottomArray.length - 1) {
                    bottomDesStr += "\n";
                }
            }
        }

        tv_bot_des.setText(bottomDesStr);


        mPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background, outside touches and focus together let a tap outside or the
        // back key close the popup.
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        final WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        // Lowers the alpha of the whole activity window; the dismiss listener restores it to 1.0.
        params.alpha = 0.55f;
        context.getWindow().setAttributes(params);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
                mPop = null;
                mPopManager = null;
            }
        });

        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        mPop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * dismiss triggers the listener, which already clears both fields; when nothing is showing,
     * the call does nothing.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }



}
