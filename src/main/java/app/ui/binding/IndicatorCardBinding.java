/*
 * Binds a CardView-rooted item holding a custom ResultIndicator and a text, both located by R ids
 * in bind. A missing child produces a NullPointerException naming its id, and a root that is not a
 * CardView fails the final cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.prinorix.forextest.ui.widget.ResultIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

public final class IndicatorCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ResultIndicator indicator;

  @NonNull
  public final TextView label;

  private IndicatorCardBinding(@NonNull CardView root, @NonNull ResultIndicator indicator,
      @NonNull TextView label) {
    this.root = root;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static IndicatorCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.indicator;
      // The cast to ResultIndicator means a view of another class under R.id.indicator throws
      // ClassCastException, not the missing-view error.
      ResultIndicator indicator = (ResultIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // label is taken from the view with R.id.name, not from an id called label.
      id = R.id.name;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IndicatorCardBinding((CardView) rootView, indicator, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
