/*
 * Binds the register_features layout, a LinearLayout root with two SwitchCompat toggles and a
 * MorphButton. inflate creates the views from that layout and calls bind, which resolves the three
 * IDs in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.prinorix.forextest.R;
import morphbutton.MorphButton;

/**
 * Registration page 3: the bonus and educational e-mail switches and the open button.
 */
public final class SettingsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwitchCompat bonusSwitcher;

  /**
   * The view under R.id.secondBlock must be a SwitchCompat, while SettingsLayoutBinding binds the
   * same ID as a SettingsBlock. A view of the wrong class throws ClassCastException at the lookup
   * below.
   */
  @NonNull
  public final SwitchCompat secondBlock;

  @NonNull
  public final MorphButton button;

  private SettingsButtonBinding(@NonNull LinearLayout root, @NonNull SwitchCompat bonusSwitcher, @NonNull SwitchCompat secondBlock, @NonNull MorphButton button) {
    this.root = root;
    this.bonusSwitcher = bonusSwitcher;
    this.secondBlock = secondBlock;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates R.layout.register_features with attachToRoot false, so the returned view is that
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.register_features, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException, since attaching needs a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // The switches are checked before the button, so a layout with only the button missing reports
    // R.id.button.
    missingId: {
      id = R.id.bonusSwitcher;
      SwitchCompat bonusSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (bonusSwitcher == null) {
        break missingId;
      }

      id = R.id.secondBlock;
      SwitchCompat secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      id = R.id.button;
      MorphButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a LinearLayout.
      return new SettingsButtonBinding((LinearLayout) rootView, bonusSwitcher, secondBlock, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
