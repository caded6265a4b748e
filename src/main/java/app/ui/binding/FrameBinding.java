/*
 * Holds only the FrameLayout root of the frame layout; there are no child views to find, so there
 * is no bind step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prinorix.forextest.R;

/**
 * Binds MainActivity's layout: the FrameLayout root is the content_frame container.
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private FrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root carries no parent layout params until something
    // attaches it.
    return new FrameBinding((FrameLayout) inflater.inflate(R.layout.frame, null, false));
  }
}
