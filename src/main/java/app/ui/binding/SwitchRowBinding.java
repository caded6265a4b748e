/*
 * Wraps the views of one inflated switch_row layout so callers reach them as typed, non-null
 * fields instead of repeated lookups. Callers either call inflate, which creates the layout and
 * hands it to bind, or call bind on a row view they already have. bind checks all six child views
 * before building the object, so a binding never exists with a view absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinorix.forextest.ui.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds one settings row: title, subtitle, value, value icon, switcher and arrow.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView valueIcon;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final ImageView arrowIcon;

  private SwitchRowBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView value, @NonNull ImageView valueIcon, @NonNull Switch switcher, @NonNull ImageView arrowIcon) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.valueIcon = valueIcon;
    this.switcher = switcher;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The inflater is always called with attachToParent false, and the view is then added by hand.
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException. A non-null parent still supplies the root's layout params even when the
   * view is not attached.
   */
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Views are checked in field order. If both subtitle and switcher were absent, only subtitle
    // would be reported, because the first failed check leaves the block.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueIcon;
      ImageView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; any other root type makes this cast throw
      // a ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, title, subtitle, value, valueIcon, switcher, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
