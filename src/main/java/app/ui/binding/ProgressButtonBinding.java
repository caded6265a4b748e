package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a button, a circular progress indicator and eight text views under a LinearLayout root.
 * All ten children are required, so none of the public fields is ever null.
 */
public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private ProgressButtonBinding(@NonNull LinearLayout root, @NonNull MaterialButton button,
      @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView changeText,
      @NonNull TextView detailText, @NonNull TextView dateText,
      @NonNull CircularProgressIndicator progress, @NonNull TextView statusText,
      @NonNull TextView messageText, @NonNull TextView footerText) {
    this.root = root;
    this.button = button;
    this.titleText = titleText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.detailText = detailText;
    this.dateText = dateText;
    this.progress = progress;
    this.statusText = statusText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Lookups run in declaration order and the first null ends the block. When several views are
    // absent the exception names only the first, and fixing it may expose the next.
    missingId: {
      id = 2131361865;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131361931;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361949;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362041;
      TextView changeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = 2131362174;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362236;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362449;
      // A view of another type under this id throws ClassCastException. Only a null passes the
      // cast and reaches the check below.
      CircularProgressIndicator progress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362465;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362618;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362620;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast.
      return new ProgressButtonBinding((LinearLayout) rootView, button, titleText, priceText,
          changeText, detailText, dateText, progress, statusText, messageText, footerText);
    }
    // An id the resources don't know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
