/*
 * Binds a LinearLayout-rooted layout holding five children, each found by numeric resource id: a
 * title, a RiveAnimationView, an ImageView, a CardView and a caption. bind checks them in a fixed
 * order and leaves the labelled block at the first null, so the NullPointerException names the
 * earliest missing view. With all five present, it casts the root and calls the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.rive.runtime.kotlin.RiveAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiveCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final RiveAnimationView animation;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView caption;

  private RiveCardBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull RiveAnimationView animation, @NonNull ImageView image, @NonNull CardView card,
      @NonNull TextView caption) {
    this.root = root;
    this.title = title;
    this.animation = animation;
    this.image = image;
    this.card = card;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RiveCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = 2131362074;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362097;
      // The animation view is only located and cast here; bind does not load or start anything on
      // it.
      RiveAnimationView animation = (RiveAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131362208;
      // image is typed as a plain ImageView, so any ImageView subclass under this id passes the
      // cast.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362209;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362620;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new RiveCardBinding((LinearLayout) rootView, title, animation, image, card, caption);
    }
    // id holds the value set before the failing lookup; for example, it is 2131362209 when card is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
