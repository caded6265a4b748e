/*
 * Binds the screen_layout layout, a LinearLayout root whose eight children are looked up by ID.
 * inflate always inflates without attaching, optionally adds the result to the parent, and then
 * calls bind. bind fills each child in declaration order and throws a NullPointerException naming
 * the first absent ID, so no partly filled instance is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the test sheet: a header with back and close buttons and the position, the question
 * with its optional image, the answer list and the action button.
 */
public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeButton;

  /**
   * RiveNavigationBinding binds the same ID name as a LinearLayout. Each binding only searches its
   * own root, so each layout's view must match its own binding's type.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Fetched like every other field, so the view must exist in the layout even when no image is
   * meant to be shown. This class never changes its visibility.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button actionButton;

  private ScreenLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView backButton, @NonNull TextView title, @NonNull ImageView closeButton, @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull RecyclerView list, @NonNull Button actionButton) {
    this.root = root;
    this.backButton = backButton;
    this.title = title;
    this.closeButton = closeButton;
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.list = list;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the return value. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Each step assigns id before searching, so on a break id names the view that was not found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The FrameLayout cast is implicit in the generic lookup, so a view of another class under
      // R.id.container throws ClassCastException here rather than returning null.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ScreenLayoutBinding((LinearLayout) rootView, backButton, title, closeButton, container, icon, subtitle, list, actionButton);
    }
    // For example, with every view present except list, six lookups succeed, id ends as R.id.list,
    // and the thrown message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
