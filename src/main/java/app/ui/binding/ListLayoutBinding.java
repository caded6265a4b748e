/*
 * Binds list_layout: a LinearLayout root with a Toolbar, a RecyclerView, an empty-state View and
 * its TextView. inflate builds the tree, and bind finds the four children in order. It returns a
 * binding only when all four are present, and otherwise throws with the name of the first id it
 * could not find.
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
 * Binds a toolbar over a list, with an empty layout and its text shown instead (the results).
 */
public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Held as a plain View, so emptyLayout may be any view type with that id. emptyText is looked up
   * separately from the whole root, not from inside emptyLayout.
   */
  @NonNull
  public final View emptyLayout;

  @NonNull
  public final TextView emptyText;

  private ListLayoutBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView rv,
      @NonNull View emptyLayout, @NonNull TextView emptyText) {
    this.root = root;
    this.toolbar = toolbar;
    this.rv = rv;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // emptyText is checked last, so if both it and rv are absent, the error names rv, the
      // earlier lookup.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListLayoutBinding((LinearLayout) rootView, toolbar, rv, emptyLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
