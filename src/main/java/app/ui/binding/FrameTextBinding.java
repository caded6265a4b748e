/*
 * Binds a LinearLayout-rooted row holding a FrameLayout tag container and a text, looking both up
 * by R ids in bind. A missing child raises a NullPointerException that names the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout newTagLayout;

  @NonNull
  public final TextView label;

  private FrameTextBinding(@NonNull LinearLayout root, @NonNull FrameLayout newTagLayout,
      @NonNull TextView label) {
    this.root = root;
    this.newTagLayout = newTagLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.newTagLayout;
      FrameLayout newTagLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newTagLayout == null) {
        break missingId;
      }

      // The label field is filled from the view with R.id.title, so layouts must give this text
      // that id.
      id = R.id.title;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass; a root of another type throws
      // ClassCastException.
      return new FrameTextBinding((LinearLayout) rootView, newTagLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
