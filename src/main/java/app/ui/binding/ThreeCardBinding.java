/*
 * Binds a LinearLayout-rooted row of three CardViews, found by R ids in bind in first, second,
 * third order. The first one missing ends the labelled block and is reported by resource name in a
 * NullPointerException; otherwise the root is cast and the cards go to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

public final class ThreeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  private ThreeCardBinding(@NonNull LinearLayout root, @NonNull CardView cardFirst,
      @NonNull CardView cardSecond, @NonNull CardView cardThird) {
    this.root = root;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreeCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.cardFirst;
      CardView cardFirst = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      CardView cardSecond = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.cardThird;
      CardView cardThird = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardThird == null) {
        break missingId;
      }

      // All three cards must exist; there is no partial binding with fewer cards.
      return new ThreeCardBinding((LinearLayout) rootView, cardFirst, cardSecond, cardThird);
    }
    // Reached only by a break, so id is the failed lookup; for example, it is R.id.cardThird when
    // the first two cards were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
