/*
 * Binds the rive_navigation layout: a FrameLayout root holding a Rive animation view, a
 * LinearLayout container and a bottom navigation view. inflate creates the tree and forwards it to
 * bind. bind collects the three children by ID and throws a NullPointerException naming the first
 * one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import app.rive.runtime.kotlin.RiveAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds HomeFragment's layout: the intro animation over the content container (nav host and bottom navigation).
 */
public final class RiveNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds only the reference. This class neither loads nor plays any animation on it.
   */
  @NonNull
  public final RiveAnimationView animation;

  /**
   * ScreenLayoutBinding binds the same ID name as a FrameLayout. Here the view under
   * R.id.container must be a LinearLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BottomNavigationView navigation;

  private RiveNavigationBinding(@NonNull FrameLayout root, @NonNull RiveAnimationView animation, @NonNull LinearLayout container, @NonNull BottomNavigationView navigation) {
    this.root = root;
    this.animation = animation;
    this.container = container;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RiveNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the view passed to bind is the layout's FrameLayout root. It is
    // added to the parent separately when attachToParent is true.
    View root = inflater.inflate(R.layout.rive_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiveNavigationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.animation;
      // The animation is looked up first, so a layout missing both it and the navigation reports
      // the animation ID.
      RiveAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout.
      return new RiveNavigationBinding((FrameLayout) rootView, animation, container, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
