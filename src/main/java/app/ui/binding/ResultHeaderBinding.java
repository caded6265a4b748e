/*
 * Wraps the register_result_header layout, whose root must be an AppBarLayout holding a collapsing
 * toolbar layout and a toolbar. It can be inflated on its own through inflate, or bound to a view
 * already inside a larger tree, as RegisterHeaderBinding.bind does with its embedded header.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prinorix.forextest.R;

/**
 * The result page's collapsing title: a toolbar in a collapsing toolbar layout.
 */
public final class ResultHeaderBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the narrower AppBarLayout type.
   */
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ResultHeaderBinding(@NonNull AppBarLayout root, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar) {
    this.root = root;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's own root. Adding it to the parent
    // happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.register_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      // The collapsing layout is checked before the toolbar, so when both are absent the error
      // names collapsingToolbar.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not an AppBarLayout.
      return new ResultHeaderBinding((AppBarLayout) rootView, collapsingToolbar, toolbar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
