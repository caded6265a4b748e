package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinder.ViewBinder;
import viewbinder.ViewFinder;

/**
 * Binds a ten-child detail panel. Every child is required, so a layout lacking any one of them
 * cannot be bound with this class.
 */
public final class DetailPanelBinding implements ViewBinder {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView footer;

  private DetailPanelBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull LinearLayout section, @NonNull TextView subtitle,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout content,
      @NonNull TextView value1, @NonNull TextView value2, @NonNull CardView card,
      @NonNull TextView note, @NonNull TextView footer) {
    this.root = root;
    this.title = title;
    this.section = section;
    this.subtitle = subtitle;
    this.icon = icon;
    this.content = content;
    this.value1 = value1;
    this.value2 = value2;
    this.card = card;
    this.note = note;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Ten lookups run in declaration order. The first null stops the rest and the exception names
    // only that view, so fixing one missing id may surface the next.
    missingId: {
      id = 2131361920;
      TextView title = (TextView) ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131361921;
      LinearLayout section = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = 2131361922;
      TextView subtitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362208;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362210;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362453;
      TextView value1 = (TextView) ViewFinder.findChildView(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = 2131362475;
      TextView value2 = (TextView) ViewFinder.findChildView(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = 2131362476;
      CardView card = (CardView) ViewFinder.findChildView(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362477;
      TextView note = (TextView) ViewFinder.findChildView(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131362620;
      TextView footer = (TextView) ViewFinder.findChildView(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. section is a different LinearLayout found among the
      // children, not the root.
      return new DetailPanelBinding((LinearLayout) rootView, title, section, subtitle, icon,
          content, value1, value2, card, note, footer);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources don't know,
    // replacing the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
