/*
 * Looks up the RecyclerView, refresh layout and footer by id, assigns them to
 * ServiceInformationListActivity's fields, and clears those fields again on unbind. No click
 * listeners are bound, so binding is limited to these three assignments.
 */
package com.renralia.yq.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class ServiceInformationListActivity_ViewBinding implements Unbinder {
    private ServiceInformationListActivity target;

    @UiThread
    public ServiceInformationListActivity_ViewBinding(ServiceInformationListActivity target) {
        // The decor view is the root, so each id is looked up across the activity's full view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceInformationListActivity_ViewBinding(ServiceInformationListActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes this lookup throw, naming the field it
        // was meant for.
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
    }

    @Override
    public void unbind() {
        ServiceInformationListActivity target = this.target;
        // target is cleared on the first call, so calling unbind twice throws instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcv = null;
        target.mRefreshLayout = null;
        target.mFoot = null;
    }
}
