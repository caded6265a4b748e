/*
 * Binds the settings_layout layout: a LinearLayout root with a toolbar and three SettingsBlock
 * rows from the app's widget package. inflate inflates without attaching, adds the view to the
 * parent itself when asked, then calls bind. bind fetches the four children by ID in order and
 * returns only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.prinorix.forextest.ui.widget.SettingsBlock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the settings screen: toolbar and the language, subscription and theme rows.
 */
public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three SettingsBlock fields share one type, so bind cannot detect the layout swapping their
   * IDs. Each field follows its ID, not the row's position.
   */
  @NonNull
  public final SettingsBlock firstBlock;

  /**
   * SettingsButtonBinding binds R.id.secondBlock as a SwitchCompat. Here the view under that ID
   * must be a SettingsBlock, or the lookup throws ClassCastException.
   */
  @NonNull
  public final SettingsBlock secondBlock;

  @NonNull
  public final SettingsBlock thirdBlock;

  private SettingsLayoutBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull SettingsBlock firstBlock, @NonNull SettingsBlock secondBlock, @NonNull SettingsBlock thirdBlock) {
    this.root = root;
    this.toolbar = toolbar;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.thirdBlock = thirdBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attaching is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // The order here decides which ID the error names: the toolbar first, then the three blocks in
    // field order.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.firstBlock;
      SettingsBlock firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.secondBlock;
      SettingsBlock secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      id = R.id.thirdBlock;
      SettingsBlock thirdBlock = ViewBindings.findChildViewById(rootView, id);
      if (thirdBlock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new SettingsLayoutBinding((LinearLayout) rootView, toolbar, firstBlock, secondBlock, thirdBlock);
    }
    // id still holds the lookup that failed, so the message names, for example, thirdBlock when
    // only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
