/*
 * Holds the web view and MorphButton of the register_offer layout. Callers get it via inflate,
 * which creates the layout and calls bind, or by calling bind on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.prinorix.forextest.R;
import morphbutton.MorphButton;

/**
 * Registration page 2: the agreement in a web view and the accept button.
 */
public final class WebViewButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MorphButton button;

  private WebViewButtonBinding(@NonNull LinearLayout root, @NonNull WebView webView, @NonNull MorphButton button) {
    this.root = root;
    this.webView = webView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; only the addView call below does. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.register_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // The web view is checked before the button, so if both are absent only webView is named in
    // the exception.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.button;
      MorphButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new WebViewButtonBinding((LinearLayout) rootView, webView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
