/*
 * Connects PersonSetActivity's views to its fields and routes clicks on its eight clickable views
 * to onViewClicked, then undoes all of it in unbind. Each clickable view is found once, cast into
 * its field, kept in a private View field and given a DebouncingOnClickListener. unbind may run
 * only once: it clears the target, nulls every field and removes the listeners through the kept
 * references.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class PersonSetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there rejects a second call.
   */
  private PersonSetActivity target;

  /**
   * Each private View field keeps one clicked view, so unbind can detach its listener even after
   * the target's fields are nulled.
   */
  private View view7f09015b;

  private View view7f09016b;

  private View view7f0902bb;

  private View view7f090184;

  private View view7f090146;

  private View view7f090174;

  private View view7f090185;

  private View view7f090161;

  /**
   * Binds against the window's decor view, so the layout must already be set. findRequiredView
   * throws when an id cannot be found.
   */
  public PersonSetActivity_ViewBinding(PersonSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSetActivity_ViewBinding(final PersonSetActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are only looked up and cast.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // The description string goes into the error message if the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'mLlHead' and method 'onViewClicked'");
    target.mLlHead = Utils.castView(view, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    view7f09015b = view;
    // ButterKnife's debouncing listener drops extra clicks that come before the last one is
    // handled. It passes the rest to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'mLlNickName' and method 'onViewClicked'");
    target.mLlNickName = Utils.castView(view, R.id.ll_nick_name, "field 'mLlNickName'", LinearLayout.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_logout is wired to the same handler as the rows.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onViewClicked'");
    target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onViewClicked'");
    target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profession, "field 'mLlProfession' and method 'onViewClicked'");
    target.mLlProfession = Utils.castView(view, R.id.ll_profession, "field 'mLlProfession'", LinearLayout.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_signature, "field 'mLlSignature' and method 'onViewClicked'");
    target.mLlSignature = Utils.castView(view, R.id.ll_signature, "field 'mLlSignature'", LinearLayout.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'mLlLook' and method 'onViewClicked'");
    target.mLlLook = Utils.castView(view, R.id.ll_look, "field 'mLlLook'", LinearLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonSetActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding views after unbinding.
    target.mIvHead = null;
    target.mLlHead = null;
    target.mTvNickName = null;
    target.mLlNickName = null;
    target.mTvLogout = null;
    target.mTvSex = null;
    target.mLlSex = null;
    target.mTvBirthday = null;
    target.mLlBirthday = null;
    target.mTvProfession = null;
    target.mLlProfession = null;
    target.mTvSignature = null;
    target.mLlSignature = null;
    target.mLlLook = null;

    // Listeners are removed through the kept references, because the target's own fields are null
    // by this point.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
