/*
 * Binds constraint_toolbar_list: a ConstraintLayout root with a Toolbar, a RecyclerView and one
 * more child held only as a plain View. inflate defers to bind, which checks the three ids in
 * order. It either returns a binding with all three set or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds a toolbar over a list, with a layout shown in place of the list (the lessons of a course).
 */
public final class ConstraintToolbarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Held as View, so a view of any type with the id layout passes the lookup, and callers can use
   * only View methods, such as visibility, without a cast.
   */
  @NonNull
  public final View layout;

  private ConstraintToolbarListBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView rv, @NonNull View layout) {
    this.root = root;
    this.toolbar = toolbar;
    this.rv = rv;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintToolbarListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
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

      // This is the last lookup, so reaching the constructor means toolbar, rv and layout were all
      // found under rootView.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new ConstraintToolbarListBinding((ConstraintLayout) rootView, toolbar, rv, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
