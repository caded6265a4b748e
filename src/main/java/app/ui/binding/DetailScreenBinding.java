/*
 * Binds detail_screen, a LinearLayout root holding a toolbar, three text views, a Space, a begin
 * button, a nested LinearLayout and a date text. inflate builds the tree, and bind resolves the
 * eight children by id in field order. It returns a binding only when every one of them exists.
 * Any absent child aborts the whole bind with a NullPointerException naming that id, so bind never
 * returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the figure test landing: toolbar, the last result with its advice, the start button and
 * the notice of when the test unlocks.
 */
public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView lastResultTitle;

  @NonNull
  public final TextView lastResultText;

  @NonNull
  public final TextView adviceText;

  /**
   * A Space draws nothing but is bound like the rest, so the layout must keep a Space with id
   * vspace or bind fails.
   */
  @NonNull
  public final Space vspace;

  @NonNull
  public final Button buttonBegin;

  @NonNull
  public final LinearLayout llTestPassed;

  @NonNull
  public final TextView tvTestFinishedDate;

  private DetailScreenBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull TextView lastResultTitle, @NonNull TextView lastResultText, @NonNull TextView adviceText, @NonNull Space vspace, @NonNull Button buttonBegin, @NonNull LinearLayout llTestPassed, @NonNull TextView tvTestFinishedDate) {
    this.root = root;
    this.toolbar = toolbar;
    this.lastResultTitle = lastResultTitle;
    this.lastResultText = lastResultText;
    this.adviceText = adviceText;
    this.vspace = vspace;
    this.buttonBegin = buttonBegin;
    this.llTestPassed = llTestPassed;
    this.tvTestFinishedDate = tvTestFinishedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Lookups run top to bottom. If both adviceText and buttonBegin were absent, id would hold
    // adviceText when the break fires, so only that one is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lastResultTitle;
      TextView lastResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastResultTitle == null) {
        break missingId;
      }

      id = R.id.lastResultText;
      TextView lastResultText = ViewBindings.findChildViewById(rootView, id);
      if (lastResultText == null) {
        break missingId;
      }

      id = R.id.adviceText;
      TextView adviceText = ViewBindings.findChildViewById(rootView, id);
      if (adviceText == null) {
        break missingId;
      }

      id = R.id.vspace;
      Space vspace = ViewBindings.findChildViewById(rootView, id);
      if (vspace == null) {
        break missingId;
      }

      id = R.id.buttonBegin;
      Button buttonBegin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBegin == null) {
        break missingId;
      }

      // The nested LinearLayout is found by its own id before the date text. A layout that has the
      // date text but no llTestPassed id still fails here first.
      id = R.id.llTestPassed;
      LinearLayout llTestPassed = ViewBindings.findChildViewById(rootView, id);
      if (llTestPassed == null) {
        break missingId;
      }

      id = R.id.tvTestFinishedDate;
      TextView tvTestFinishedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFinishedDate == null) {
        break missingId;
      }

      return new DetailScreenBinding((LinearLayout) rootView, toolbar, lastResultTitle, lastResultText, adviceText, vspace, buttonBegin, llTestPassed, tvTestFinishedDate);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
