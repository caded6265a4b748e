/*
 * Inflates or binds a LinearLayout-rooted row holding an image, a custom Radio and a label.
 * inflate loads a layout by numeric resource id without attaching it, adds it to parent when
 * asked, and passes it to bind. bind looks up the three children by numeric ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinorix.forextest.ui.widget.Radio;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Radio radio;

  @NonNull
  public final TextView label;

  private RadioRowBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull Radio radio, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.radio = radio;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here, so inflate returns the new root rather than
    // parent, and bind always receives the row itself.
    View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = 2131362196;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362456;
      // Any view under this id that is not of class Radio fails the cast with ClassCastException.
      Radio radio = (Radio) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = 2131362620;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RadioRowBinding((LinearLayout) rootView, icon, radio, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
