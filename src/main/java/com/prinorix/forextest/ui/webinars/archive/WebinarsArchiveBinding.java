/*
 * Binds the toolbar, toolbar title, list, swipe-to-refresh container and empty-state text of the
 * webinars_archive layout. Fields are filled only by bind, called either directly or through
 * inflate, which creates the layout first. bind checks the five views in order and throws on the
 * first one missing, so a returned binding always has all of them.
 */
package com.prinorix.forextest.ui.webinars.archive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the webinar archive screen: a toolbar with its title over a refreshable list, and a text
 * shown instead of an empty list.
 */
public final class WebinarsArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyView;

  /**
   * Private; every argument has already passed a null check in bind.
   */
  private WebinarsArchiveBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyView) {
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebinarsArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so bind gets the layout's own root. When attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.webinars_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebinarsArchiveBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Checks run toolbar, toolbarTitle, recyclerView, swipeRefresh, emptyView. If several views
    // are absent, the exception names only the earliest in this list.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WebinarsArchiveBinding((LinearLayout) rootView, toolbar, toolbarTitle, recyclerView, swipeRefresh, emptyView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
