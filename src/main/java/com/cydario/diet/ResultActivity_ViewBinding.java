/*
 * Wires the resultbtn view in ResultActivity's layout so a click calls saveResult on the activity,
 * and removes that wiring in unbind. The one-argument constructor searches the whole window from
 * its decor view, and unbind may run only once because a second call throws.
 */
package com.cydario.diet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View resultBtnView;


    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }
    @UiThread
    public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;
    View view;

    // If the layout has no resultbtn, findRequiredView throws, and its error message includes the
    // method description.
    view = Utils.findRequiredView(source, R.id.resultbtn, "method 'saveResult'");
    resultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveResult(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    resultBtnView.setOnClickListener(null);
    resultBtnView = null;
  }
}
