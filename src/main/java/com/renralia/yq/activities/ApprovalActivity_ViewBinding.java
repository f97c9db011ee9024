/*
 * Finds the views of an ApprovalActivity layout under a root view, stores them in the activity's
 * fields, and makes three of them pass clicks to the activity's onViewClicked. unbind undoes this
 * by nulling the fields and removing those listeners. The constructor must run before the activity
 * touches any bound field. unbind may run only once, because a second call finds target null and
 * throws. A lookup whose id is missing from the layout throws an exception that names the field in
 * its description string.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private ApprovalActivity target;

  /**
   * Keeps the back row so unbind can still remove its listener after the activity's field has been
   * nulled.
   */
  private View view2131296734;

  private View view2131297206;

  private View view2131297203;

  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    // The quoted description is only used in the error message if rl_back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131296734 = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under v_wait is accepted.
    target.mVWait = Utils.findRequiredView(source, R.id.v_wait, "field 'mVWait'");
    view = Utils.findRequiredView(source, R.id.rl_wait, "field 'mRlWait' and method 'onViewClicked'");
    target.mRlWait = Utils.castView(view, R.id.rl_wait, "field 'mRlWait'", RelativeLayout.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVHad = Utils.findRequiredView(source, R.id.v_had, "field 'mVHad'");
    view = Utils.findRequiredView(source, R.id.rl_had, "field 'mRlHad' and method 'onViewClicked'");
    target.mRlHad = Utils.castView(view, R.id.rl_had, "field 'mRlHad'", RelativeLayout.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to RelativeLayout, so the layout must declare that type under ll_top or the cast check
    // throws.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", RelativeLayout.class);
    target.mRcvWait = Utils.findRequiredViewAsType(source, R.id.rcv_wait, "field 'mRcvWait'", RecyclerView.class);
    target.mRcvHad = Utils.findRequiredViewAsType(source, R.id.rcv_had, "field 'mRcvHad'", RecyclerView.class);
    target.mTvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'mTvWait'", TextView.class);
    target.mTvHad = Utils.findRequiredViewAsType(source, R.id.tv_had, "field 'mTvHad'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as released.
    this.target = null;

    target.mIvLeft = null;
    target.mRlBack = null;
    target.mVWait = null;
    target.mRlWait = null;
    target.mVHad = null;
    target.mRlHad = null;
    target.mLlTop = null;
    target.mRcvWait = null;
    target.mRcvHad = null;
    target.mTvWait = null;
    target.mTvHad = null;
    target.mRefreshLayout = null;
    target.mLlNodata = null;
    target.mFoot = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were nulled just above.
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
  }
}
