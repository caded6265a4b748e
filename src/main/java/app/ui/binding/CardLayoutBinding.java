/*
 * Binds the card_layout tree, rooted at a NestedScrollView, to ten typed child references. They
 * are a CardView, two images, a WebView, the footer row and its text, a register button, a
 * LinearLayout used as the rate control, a title and a Rive animation view. inflate builds the
 * tree and passes it to bind, which looks the children up in declaration order and stops at the
 * first one it cannot find. A binding is only returned once all ten lookups succeed, so every
 * public field is non-null for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import app.rive.runtime.kotlin.RiveAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds one section page: the video card, the page's web view, its footer, the register button and the rating.
 */
public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final CardView footerCard;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button registerButton;

  /**
   * If the layout's rateButton view is not a LinearLayout, the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final TextView title;

  /**
   * The binding only holds this animation view; nothing in this class loads or plays its
   * animation.
   */
  @NonNull
  public final RiveAnimationView stars;

  private CardLayoutBinding(@NonNull NestedScrollView root, @NonNull CardView footerCard, @NonNull ImageView badge, @NonNull ImageView icon, @NonNull WebView webView, @NonNull LinearLayout footer, @NonNull TextView footerText, @NonNull Button registerButton, @NonNull LinearLayout rateButton, @NonNull TextView title, @NonNull RiveAnimationView stars) {
    this.root = root;
    this.footerCard = footerCard;
    this.badge = badge;
    this.icon = icon;
    this.webView = webView;
    this.footer = footer;
    this.footerText = footerText;
    this.registerButton = registerButton;
    this.rateButton = rateButton;
    this.title = title;
    this.stars = stars;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent; addView then attaches the root with those params.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Each lookup below sets id before searching, so breaking out leaves id at the view that
    // failed. For example, if webView is absent, then footerCard, badge and icon were found and
    // the error names webView.
    missingId: {
      id = R.id.footerCard;
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.rateButton;
      LinearLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.stars;
      RiveAnimationView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a view tree whose root is some other type
      // throws ClassCastException, even after all ten children were found.
      return new CardLayoutBinding((NestedScrollView) rootView, footerCard, badge, icon, webView, footer, footerText, registerButton, rateButton, title, stars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
