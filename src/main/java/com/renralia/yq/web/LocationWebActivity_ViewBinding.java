/*
 * Binds and unbinds LocationWebActivity's two views. The constructors look up R.id.web and
 * R.id.tv_content in the given root view, the window's decor view by default, and assign them to
 * the activity's fields. unbind nulls those fields and throws if called a second time.
 */
package com.renralia.yq.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class LocationWebActivity_ViewBinding implements Unbinder {
    private LocationWebActivity target;

    public LocationWebActivity_ViewBinding(LocationWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationWebActivity_ViewBinding(LocationWebActivity target, View source) {
        this.target = target;

        target.wvTask = Utils.findRequiredViewAsType(source, R.id.web, "field 'wvTask'", WebView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvTask = null;
        target.tvContent = null;
    }
}
