/*
 * Binds main_layout, a LinearLayout root holding a toolbar with a title text, a ViewPager2, a View
 * named elevation, a RecyclerView, a FrameLayout panel and the app's NavigationBarBottom widget.
 * inflate builds the tree, and bind looks up the seven children in field order. The binding is
 * returned only when all seven are found. The first absent id ends the lookup and is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.prinorix.forextest.ui.widget.NavigationBarBottom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the sections screen: toolbar with its title, the pager of sections over a loading list and panel, and the bottom bar.
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * The pager and the RecyclerView below are separate children; the binding holds both and sets up
   * the adapter of neither.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * elevation is held as a plain View, so bind checks only that it is present under the root, not
   * any type beyond View.
   */
  @NonNull
  public final View elevation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final NavigationBarBottom navigationBar;

  private MainLayoutBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull ViewPager2 viewPager, @NonNull View elevation, @NonNull RecyclerView list, @NonNull FrameLayout panel, @NonNull NavigationBarBottom navigationBar) {
    this.root = root;
    this.toolbar = toolbar;
    this.title = title;
    this.viewPager = viewPager;
    this.elevation = elevation;
    this.list = list;
    this.panel = panel;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // title is searched from rootView like every other id, so a view with id title anywhere
      // under the root, including inside the toolbar, satisfies the lookup.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.elevation;
      View elevation = ViewBindings.findChildViewById(rootView, id);
      if (elevation == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBarBottom navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded, so the constructor never receives
      // null.
      return new MainLayoutBinding((LinearLayout) rootView, toolbar, title, viewPager, elevation, list, panel, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
