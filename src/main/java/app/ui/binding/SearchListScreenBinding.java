/*
 * Collects nine child views of the search_list_screen layout under a LinearLayout root, including
 * a RecyclerListView from the app's widget package. inflate creates the tree and passes it to
 * bind. bind looks up every ID in a fixed order and either returns a fully populated instance or
 * throws a NullPointerException naming the first ID it could not find. Switching between the title
 * header and the search row is not done here; the binding only holds references to both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;
import com.prinorix.forextest.ui.widget.RecyclerListView;

/**
 * Binds the glossary screen: a toolbar with a title or a search field, the sectioned list and the
 * header shown instead of an empty list.
 */
public final class SearchListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText searchInput;

  /**
   * Must be a RecyclerListView. A view under R.id.listView that is not one throws
   * ClassCastException at the lookup assignment.
   */
  @NonNull
  public final RecyclerListView listView;

  /**
   * headerLayout and searchLayout are both LinearLayouts. If the layout swapped their IDs, binding
   * would still succeed, and each field would point at the other row.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * R.id.title is also bound in ScreenLayoutBinding. Each binding searches only below its own root
   * view, so the two lookups never find each other's view.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView emptyText;

  private SearchListScreenBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull ImageView backButton, @NonNull ImageView clearButton, @NonNull EditText searchInput, @NonNull RecyclerListView listView, @NonNull LinearLayout headerLayout, @NonNull TextView title, @NonNull LinearLayout searchLayout, @NonNull TextView emptyText) {
    this.root = root;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.title = title;
    this.searchLayout = searchLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind gets this layout's root rather than the parent. The parent
    // only contributes layout parameters unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.search_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // The toolbar is looked up first and emptyText last. If several views are missing, the error
    // always names the earliest one in this order.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.listView;
      // ViewBindings.findChildViewById searches the root's children one by one and returns the
      // first match. A duplicate listView ID in a later branch would be ignored.
      RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new SearchListScreenBinding((LinearLayout) rootView, toolbar, backButton, clearButton, searchInput, listView, headerLayout, title, searchLayout, emptyText);
    }
    // Reached only through a break, when id holds the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
