/*
 * Binds the switch_card layout, whose root and only looked-up child are both CardViews. inflate
 * builds the view and calls bind, which finds the inner card by ID and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the switch: the track (root) and the knob (card) inside it.
 */
public final class SwitchCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * ViewBindings.findChildViewById searches only below rootView. The root CardView itself never
   * matches R.id.card, even if it carried that ID.
   */
  @NonNull
  public final CardView card;

  private SwitchCardBinding(@NonNull CardView root, @NonNull CardView card) {
    this.root = root;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SwitchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the returned view is the CardView root bind expects.
    View root = inflater.inflate(R.layout.switch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a CardView.
      return new SwitchCardBinding((CardView) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
