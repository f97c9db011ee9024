/*
 * Connects a MyBusinessColleaguesrAdapter.ViewHolder to its layout by finding seven views by id in
 * source and storing each in the matching holder field. All but the divider are type-checked. The
 * quoted field names label the library's error when a required view is missing.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.CircleImageView;

public class MyBusinessColleaguesrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBusinessColleaguesrAdapter.ViewHolder target;

  public MyBusinessColleaguesrAdapter$ViewHolder_ViewBinding(MyBusinessColleaguesrAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'mIvArrow'", ImageView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBusinessColleaguesrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before nulling the fields makes any second unbind hit the
    // guard above and throw IllegalStateException.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvStatus = null;
    target.mVLine = null;
    target.mIvArrow = null;
    target.mLlName = null;
  }
}
