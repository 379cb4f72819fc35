/*
 * Connects the seven buttons b2 to b8 of SearchResultByClassActivity to its click methods and
 * detaches them in unbind. For each button, the constructor looks up the view under the source
 * root, keeps it in a field, and installs a debouncing listener that casts the clicked view to
 * Button before calling the activity. unbind clears the target, removes every listener and drops
 * each view reference, and it may run only once.
 */
package com.cydario.diet;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultByClassActivity_ViewBinding implements Unbinder {
  private SearchResultByClassActivity target;

  private View secondView;

  private View thirdView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  /**
   * The window's decor view is the search root, so every bound id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public SearchResultByClassActivity_ViewBinding(SearchResultByClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultByClassActivity_ViewBinding(final SearchResultByClassActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the target method if the id is absent, so
    // one missing button fails the whole bind rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.b2, "method 'second'");
    secondView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's frame has
    // passed, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a Button, because second declares a Button
        // parameter.
        target.second(Utils.castParam(p0, "doClick", 0, "second", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "method 'third'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.third(Utils.castParam(p0, "doClick", 0, "third", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b4, "method 'four'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.four(Utils.castParam(p0, "doClick", 0, "four", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b5, "method 'five'");
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five(Utils.castParam(p0, "doClick", 0, "five", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b6, "method 'six'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.six(Utils.castParam(p0, "doClick", 0, "six", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b7, "method 'seven'");
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seven(Utils.castParam(p0, "doClick", 0, "seven", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.b8, "method 'eight'");
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eight(Utils.castParam(p0, "doClick", 0, "eight", 0, Button.class));
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A repeated unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener cuts the reference from the view to the activity, which the anonymous
    // listener holds.
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
  }
}
