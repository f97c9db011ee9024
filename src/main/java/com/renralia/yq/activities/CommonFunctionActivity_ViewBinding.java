/*
 * Connects CommonFunctionActivity's view fields to the views in its layout and sends clicks on the
 * editor text view to the activity's onViewClicked. The constructor must run after the activity's
 * content view is set, because every id is looked up under that root. unbind reverses the work by
 * nulling the fields and detaching the listener, and it may be called only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.RealSearchView;

public class CommonFunctionActivity_ViewBinding implements Unbinder {
  private CommonFunctionActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View tvEditorView;

  public CommonFunctionActivity_ViewBinding(CommonFunctionActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the layout the
    // activity has already inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CommonFunctionActivity_ViewBinding(final CommonFunctionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.mRcvSelect = Utils.findRequiredViewAsType(source, R.id.rcv_select, "field 'mRcvSelect'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RealSearchView.class);
    target.mRcvOrthers = Utils.findRequiredViewAsType(source, R.id.rcv_orthers, "field 'mRcvOrthers'", RecyclerView.class);
    // The editor view is fetched once and used for both the field and the click handler, so both
    // refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_editor, "field 'mTvEditor' and method 'onViewClicked'");
    target.mTvEditor = Utils.castView(view, R.id.tv_editor, "field 'mTvEditor'", TextView.class);
    tvEditorView = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_commom, "field 'mLlTop'", LinearLayout.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    target.mRcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'mRcvSearch'", RecyclerView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'mTvTips2'", TextView.class);
    target.mTvOtherServes = Utils.findRequiredViewAsType(source, R.id.tv_other_serves, "field 'mTvOtherServes'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonFunctionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvSelect = null;
    target.mSearch = null;
    target.mRcvOrthers = null;
    target.mTvEditor = null;
    target.mLlTop = null;
    target.mVLine = null;
    target.mLlData = null;
    target.mRcvSearch = null;
    target.mLlNodata = null;
    target.mIvIcon = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvOtherServes = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    tvEditorView.setOnClickListener(null);
    tvEditorView = null;
  }
}
