/*
 * Wraps a layout whose root is a CardView, and exposes that same root both through getRoot and as
 * the public card field. bind looks up no children; it only rejects a null view with a
 * NullPointerException and casts the root, which throws ClassCastException for any non-CardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  private CardBinding(@NonNull CardView root, @NonNull CardView card) {
    this.root = root;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardBinding((CardView) rootView, (CardView) rootView);
  }
}
