/*
 * Base class for the content fragments under the bottom tabs, giving each one a list of home
 * items, a type name and a shared tip dialog.
 */
package com.renralia.yq.bottom;

import com.renralia.yq.R;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BottomItemFragment extends BaseFrament {
    public List<HomeItemBean> mHomeItemBeanList = new ArrayList<>();
    public String typeName = "";

    /**
     * When isAuth is true the dialog shows an authentication label and a cancel text, and
     * confirming opens ParkSelectActivity. Otherwise the cancel text is empty and confirming only
     * dismisses the dialog.
     */
    public void showTip(String msg, boolean isAuth) {
        DialogManager dialogManager = new DialogManager(getString(R.string.tips)
                , getString(isAuth ? R.string.to_authentication : R.string.sure)
                , msg, isAuth ? getString(R.string.cancel) : ""
                , !isAuth);
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                if (isAuth)
                    startActivity(ParkSelectActivity.class);
            }
        });
        dialogManager.show(getFragmentManager(), "sure");
    }

    public void setData(List<HomeItemBean> beans) {
        // Keeps the caller's list reference, so later changes to that list show up here.
        mHomeItemBeanList = beans;
    }

    public void setTypeName(String name) {
        typeName = name;
    }
}
