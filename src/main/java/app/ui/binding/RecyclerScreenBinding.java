/*
 * Holds typed references to the toolbar, list and empty-state text of the recycler_screen layout.
 * Callers either use inflate, which builds the view tree and then delegates to bind, or pass an
 * already inflated view to bind. bind looks up each child by ID and builds the object only when
 * all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds a screen of a toolbar over a list, with a text shown instead of an empty list.
 */
public final class RecyclerScreenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView emptyLayout;

  private RecyclerScreenBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView rv, @NonNull TextView emptyLayout) {
    this.root = root;
    this.toolbar = toolbar;
    this.rv = rv;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of this layout's root, and bind needs that root. The parent still supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Any failed lookup breaks out of this block to the throw below. The block cannot end
    // normally, because its last statement returns.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new RecyclerScreenBinding((LinearLayout) rootView, toolbar, rv, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
