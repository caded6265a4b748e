/*
 * Collects the toolbar, pager, elevation view, header and inner frame of the register_host layout
 * into one binding. The header view is not stored directly: it is wrapped by
 * RegisterHeaderBinding.bind and exposed as that binding. inflate creates the layout and passes it
 * to bind, which fails on the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.prinorix.forextest.R;

/**
 * The registration screen: a toolbar over the growing pager, the result header and the progress overlay.
 */
public final class ViewPagerHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View elevation;

  @NonNull
  public final RegisterHeaderBinding header;

  @NonNull
  public final FrameLayout layout;

  private ViewPagerHostBinding(@NonNull FrameLayout root, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager, @NonNull View elevation, @NonNull RegisterHeaderBinding header, @NonNull FrameLayout layout) {
    this.root = root;
    this.toolbar = toolbar;
    this.pager = pager;
    this.elevation = elevation;
    this.header = header;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPagerHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is created detached. A non-null parent only supplies layout params, and parent must
    // be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.register_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerHostBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.elevation;
      View elevation = ViewBindings.findChildViewById(rootView, id);
      if (elevation == null) {
        break missingId;
      }

      // Only the header's presence is checked here. The view is then handed to
      // RegisterHeaderBinding.bind, which runs before layout is looked up.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RegisterHeaderBinding binding_header = RegisterHeaderBinding.bind(header);

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other bindings
      // shown, so the register_host root must be a FrameLayout.
      return new ViewPagerHostBinding((FrameLayout) rootView, toolbar, pager, elevation, binding_header, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
