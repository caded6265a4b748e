/*
 * Binds a FrameLayout-rooted result row by finding five children by numeric resource id: an inner
 * FrameLayout container, an image, a custom ResultIndicator and two texts. bind resolves them in a
 * set order, exits the labelled block at the first missing one and raises a NullPointerException
 * naming it. With all five found, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinorix.forextest.ui.widget.ResultIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ResultIndicator indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  private ResultRowBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull AppCompatImageView icon, @NonNull ResultIndicator indicator, @NonNull TextView title,
      @NonNull TextView status) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = 2131362062;
      // root and container are both FrameLayout but are distinct views: container is looked up by
      // id below rootView, while root is rootView itself.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362200;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362213;
      // A view under this id that is not a ResultIndicator makes bind throw ClassCastException
      // instead of the missing-view error.
      ResultIndicator indicator = (ResultIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131362460;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362620;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ResultRowBinding((FrameLayout) rootView, container, icon, indicator, title, status);
    }
    // Reached only by a break, so id names the failing lookup; if title is absent, it is
    // 2131362460.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
