/*
 * Wraps the register_header layout, which embeds the layout bound by ResultHeaderBinding next to
 * its own toolbar, text views and buttons. inflate builds the tree and hands it to bind. bind
 * resolves the embedded header first by delegating to ResultHeaderBinding.bind, then resolves the
 * remaining views in a fixed order and fails on the first one absent. The result only holds view
 * references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.prinorix.forextest.R;

/**
 * The registration result: the account's login, password and server, the deposit and terms.
 */
public final class RegisterHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Built from the view found under R.id.resultHeader. Its own toolbar is a different view from
   * the toolbar field below.
   */
  @NonNull
  public final ResultHeaderBinding resultHeader;

  /**
   * Found under R.id.headerToolbar, an ID distinct from the R.id.toolbar that the nested header
   * resolves. Because the IDs differ, the two lookups cannot return the same view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView domainText;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final MaterialButton emailBackButton;

  private RegisterHeaderBinding(@NonNull CoordinatorLayout root, @NonNull ResultHeaderBinding resultHeader, @NonNull Toolbar toolbar, @NonNull TextView login, @NonNull TextView password, @NonNull TextView server, @NonNull TextView domainText, @NonNull MaterialButton depositButton, @NonNull TextView termsText, @NonNull MaterialButton emailBackButton) {
    this.root = root;
    this.resultHeader = resultHeader;
    this.toolbar = toolbar;
    this.login = login;
    this.password = password;
    this.server = server;
    this.domainText = domainText;
    this.depositButton = depositButton;
    this.termsText = termsText;
    this.emailBackButton = emailBackButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root, not the parent. The
    // parent is only used for layout parameters until the manual addView below.
    View root = inflater.inflate(R.layout.register_header, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.resultHeader;
      // Fetched as a plain View, since its typed binding is built from it on the next step. This
      // lookup only checks that the view exists.
      View resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }
      // If the nested header lacks a child, its own bind throws a NullPointerException naming that
      // child, and none of the later IDs here are checked. It also throws ClassCastException if
      // this view is not an AppBarLayout.
      ResultHeaderBinding binding_resultHeader = ResultHeaderBinding.bind(resultHeader);

      id = R.id.headerToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.server;
      TextView server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.domainText;
      TextView domainText = ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.depositButton;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.emailBackButton;
      MaterialButton emailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (emailBackButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a CoordinatorLayout.
      return new RegisterHeaderBinding((CoordinatorLayout) rootView, binding_resultHeader, toolbar, login, password, server, domainText, depositButton, termsText, emailBackButton);
    }
    // For example, if login is missing, id still holds R.id.login from the failed lookup, so the
    // message names that resource. The password, server and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
