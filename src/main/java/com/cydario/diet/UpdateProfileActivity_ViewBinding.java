/*
 * Connects UpdateProfileActivity's annotated fields to views in its layout, connects its update
 * button to updateProfile, and undoes both on unbind. The constructor looks up each view by id in
 * the source view, checks its type and assigns it. It also sets a click listener on the button
 * that forwards clicks. unbind clears the fields and the listener and throws if called a second
 * time.
 */
package com.cydario.diet;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  private View btnUpdateView;

  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    // The decor view covers the whole window, so this must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not the expected type; the quoted text
    // names the field in that error.
    target.student_name = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'student_name'", EditText.class);
    target.student_email = Utils.findRequiredViewAsType(source, R.id.update_email, "field 'student_email'", EditText.class);
    target.student_cno = Utils.findRequiredViewAsType(source, R.id.update_contat, "field 'student_cno'", EditText.class);
    target.select_dist = Utils.findRequiredViewAsType(source, R.id.update_district, "field 'select_dist'", Spinner.class);
    target.select_taluka = Utils.findRequiredViewAsType(source, R.id.update_taluka, "field 'select_taluka'", Spinner.class);
    target.select_school = Utils.findRequiredViewAsType(source, R.id.update_school, "field 'select_school'", Spinner.class);
    target.select_can_std = Utils.findRequiredViewAsType(source, R.id.update_std, "field 'select_can_std'", Spinner.class);
    target.select_mdn = Utils.findRequiredViewAsType(source, R.id.update_medium, "field 'select_mdn'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updateProfile'");
    // The button is kept so that unbind can remove its listener.
    btnUpdateView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap starts one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateProfile(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_name = null;
    target.student_email = null;
    target.student_cno = null;
    target.select_dist = null;
    target.select_taluka = null;
    target.select_school = null;
    target.select_can_std = null;
    target.select_mdn = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
