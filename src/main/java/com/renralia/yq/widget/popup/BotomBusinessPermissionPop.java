/*
 * Shows a popup at the bottom of the screen for picking a colleague's company roles from four
 * selectable options, prefilled from a role string and returned as a comma-separated role string.
 * Ordinary employee and outside staff exclude each other, while financial staff and admin toggle
 * independently. The confirm button needs at least one role selected. The second button is
 * relabelled depending on the host and passes the current selection without that check. As with
 * the other bottom popups, the activity window is dimmed while the popup is open and the singleton
 * is dropped on dismissal.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renralia.yq.R;
import com.renralia.yq.activities.AddColleaguesActivity;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;

public class BotomBusinessPermissionPop {

    /**
     * Cleared on dismissal, so each getInstance call after a close returns a fresh object.
     */
    private static BotomBusinessPermissionPop mPopManager = null;

    private PopupWindow mPop;

    public static BotomBusinessPermissionPop getInstance() {
        if (mPopManager == null) {
            synchronized (BotomBusinessPermissionPop.class) {
                if (mPopManager == null) {
                    mPopManager = new BotomBusinessPermissionPop();
                }
            }
        }
        return mPopManager;
    }

    /**
     * type must be non-null because it is searched with contains. onItemClick may be null, in
     * which case the buttons just close the popup once their checks pass.
     */
    public void showBottomPopWindow(final Activity context, boolean isMyBusiness, String type, final OnItemClick onItemClick) {
        View view = View.inflate(context, R.layout.pop_bottom_business_permission, null);

        final LinearLayout ll_finacial_staff = view.findViewById(R.id.ll_finacial_staff);
        final ImageView iv_finacial_staff = view.findViewById(R.id.iv_finacial_staff);

        final LinearLayout ll_admin = view.findViewById(R.id.ll_admin);

        final LinearLayout ll_out = view.findViewById(R.id.ll_out);

        final ImageView iv_out = view.findViewById(R.id.iv_out);

        LinearLayout ll_ordinary_employees = view.findViewById(R.id.ll_ordinary_employees);
        final ImageView iv_ordinary_employees = view.findViewById(R.id.iv_ordinary_employees);

        final ImageView iv_admin = view.findViewById(R.id.iv_admin);

        TextView tv_sure = view.findViewById(R.id.tv_sure);

        TextView tv_title = view.findViewById(R.id.tv_title);

        TextView tv_exit_delete = view.findViewById(R.id.tv_exit_delete);

        InparkTheamUtils.setImgRes(iv_ordinary_employees, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(iv_finacial_staff, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(iv_admin, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(iv_out, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setTextColor(tv_sure,R.color._007cc8,context);

        // Inside AddColleaguesActivity the confirm button is hidden and the exit/delete button
        // takes its place with the confirm label; it still reports through onExitOrDelete and
        // skips the empty-selection check.
        if (context instanceof AddColleaguesActivity) {
            tv_sure.setVisibility(View.GONE);
            tv_exit_delete.setText(context.getString(R.string.sure));
            tv_exit_delete.setTextColor(ContextCompat.getColor(context,R.color._333333));
            tv_title.setText(context.getString(R.string.apply_indentify_tips));
        } else {
            // isMyBusiness matters only outside AddColleaguesActivity, where it picks the
            // exit_business or delete_colleague label and the matching title.
            if (isMyBusiness) {
                tv_exit_delete.setText(context.getString(R.string.exit_business));
                tv_title.setText(context.getString(R.string.change_indentify));
            } else {
                tv_exit_delete.setText(context.getString(R.string.delete_colleague));
                tv_title.setText(context.getString(R.string.apply_indentify_tips));
            }
        }

        // Matching is by substring and the checks run in this order, so later checks win. For
        // example, "park_company_user,company_financial" selects ordinary and financial, while
        // "park_company_user,outside_staff" ends with only outside staff selected because the last
        // check clears ordinary.
        if (type.contains("park_company_user"))  {
            iv_ordinary_employees.setSelected(true);
            iv_finacial_staff.setSelected(false);
        }

        if (type.contains("company_admin"))  {
            iv_admin.setSelected(true);
        }

        if (type.contains("company_financial"))  {
            iv_finacial_staff.setSelected(true);
        }

        if (type.contains("outside_staff"))  {
            iv_out.setSelected(true);
            iv_ordinary_employees.setSelected(false);
        }

        // This always selects rather than toggles, so the ordinary option can only be cleared by
        // choosing outside staff.
        ll_ordinary_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_out.setSelected(false);
                iv_ordinary_employees.setSelected(true);
            }
        });

        ll_finacial_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_finacial_staff.setSelected(!iv_finacial_staff.isSelected());
            }
        });


        ll_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_admin.setSelected(!iv_admin.isSelected());
            }
        });

        // Toggles outside staff but always clears ordinary, so tapping it twice can leave neither
        // of the two selected.
        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ordinary_employees.setSelected(false);
                iv_out.setSelected(!iv_out.isSelected());
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, the popup stays open and only a toast is shown.
                if (!iv_ordinary_employees.isSelected() && !iv_finacial_staff.isSelected() && !iv_admin.isSelected() && !iv_out.isSelected()) {
                    MyToast.show(context, context.getString(R.string.please_select_indentify));
                    return;
                }

                // Closing first clears the singleton, so a getInstance call made inside the
                // callback gets a fresh instance; the role views held by this listener can still
                // be read after the close.
                closePopupWindow();
                if (onItemClick != null) {
                    String typeStr = getTypeString(iv_ordinary_employees, iv_finacial_staff, iv_admin, iv_out);
                    onItemClick.onSureClick(typeStr);
                }

            }
        });
        tv_exit_delete.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // There is no selection check here, so the callback may receive an empty string.
                closePopupWindow();
                if (onItemClick != null) {
                    String typeStr = getTypeString(iv_ordinary_employees, iv_finacial_staff, iv_admin, iv_out);
                    onItemClick.onExitOrDelete(typeStr);
                }
            }
        });

        mPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        final WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        // Dims the whole activity window to 0.55 until the dismiss listener sets it back to 1.0.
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
     * Builds the result in a fixed order (ordinary, financial, admin, outside staff), joined by
     * commas without spaces. For example, financial and admin selected gives
     * "company_financial,company_admin", and nothing selected gives "".
     */
    private String getTypeString(ImageView iv_ordinary_employees, ImageView iv_finacial_staff, ImageView iv_admin, ImageView iv_out) {
        String type = "";
        if (iv_ordinary_employees.isSelected()) {
            type += "park_company_user";
        }
        if (iv_finacial_staff.isSelected()) {
            if (!TextUtils.isEmpty(type)) type += ",";
            type += "company_financial";
        }
        if (iv_admin.isSelected()) {
            if (!TextUtils.isEmpty(type)) type += ",";
            type += "company_admin";
        }
        if (iv_out.isSelected()) {
            if (!TextUtils.isEmpty(type)) type += ",";
            type += "outside_staff";
        }
        return type;
    }

    /**
     * 回调定义
     */
    public interface OnItemClick {
        /**
         * onSureClick always receives a non-empty role string, while onExitOrDelete may receive an
         * empty one.
         */
        void onSureClick(String type);

        void onExitOrDelete(String type);
    }

    /**
     * The dismiss listener already restores the window alpha and clears both fields; this call
     * does nothing when no popup is showing.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }
}
