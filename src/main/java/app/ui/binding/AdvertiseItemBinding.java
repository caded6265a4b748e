/*
 * Looks up an advert page's title and description under its root view and keeps them together.
 * bind fails with the name of the first id it cannot find, so a layout that is missing either view
 * never yields a binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds one advert page: its title and description.
 */
public final class AdvertiseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private AdvertiseItemBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView description) {
    this.root = root;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvertiseItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Lookups run title first, then description. The return at the end of the block is reached
    // only when both are found.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AdvertiseItemBinding((LinearLayout) rootView, title, description);
    }
    // The message carries the resource name of the last id tried, e.g. the one ending in
    // id/description when only the description is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
