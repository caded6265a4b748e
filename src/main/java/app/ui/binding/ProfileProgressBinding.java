/*
 * Binds profile_progress, a LinearLayout root with a toolbar, a list, a TextView named layout, a
 * ProgressBar and a nested player row. The player row is made of an image, a title and three
 * ImageButtons. inflate builds the tree, and bind resolves all ten children in declaration order.
 * A binding is returned only when every id is found; the first one absent stops the lookup and is
 * named in the exception. Callers read the public final fields directly after inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the podcast screen: toolbar, list, empty text, progress, and the mini player.
 */
public final class ProfileProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Unlike the layout field of ConstraintToolbarListBinding, this one is typed TextView, so this
   * layout must give that id to a TextView or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView layout;

  @NonNull
  public final ProgressBar indicator;

  /**
   * playerLayout and the avatar, title and buttons after it are each found from rootView by id,
   * not from inside playerLayout, so bind does not check how they are nested.
   */
  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  private ProfileProgressBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView rv, @NonNull TextView layout, @NonNull ProgressBar indicator, @NonNull LinearLayout playerLayout, @NonNull ImageView avatar, @NonNull TextView title, @NonNull ImageButton firstButton, @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.rv = rv;
    this.layout = layout;
    this.indicator = indicator;
    this.playerLayout = playerLayout;
    this.avatar = avatar;
    this.title = title;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileProgressBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.layout;
      TextView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // These button ids are also used by PlayerSheetBinding; they resolve separately in each
      // layout because each search starts from that binding's own root.
      id = R.id.firstButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      return new ProfileProgressBinding((LinearLayout) rootView, toolbar, rv, layout, indicator, playerLayout, avatar, title, firstButton, secondButton, thirdButton);
    }
    // Only the first absent view is reported: with toolbar present but rv and indicator absent,
    // the message names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
