/*
 * Binds a LinearLayout-rooted panel by resolving ten child views, each by a numeric resource id:
 * texts, layouts, an image and a card. bind checks them one at a time in a fixed order and stops
 * at the first missing view. It reports that view by resource name through a NullPointerException,
 * so the error names only the earliest absent id, not all of them. Only when every lookup succeeds
 * does it cast the root and build the binding, whose fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final TextView answerNote;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView value2;

  @NonNull
  public final CardView rightAnswerCard;

  @NonNull
  public final TextView rightAnswerNote;

  @NonNull
  public final TextView footer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DetailPanelBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull LinearLayout section, @NonNull TextView answerNote,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout imageLayout,
      @NonNull TextView question, @NonNull TextView value2, @NonNull CardView rightAnswerCard,
      @NonNull TextView rightAnswerNote, @NonNull TextView footer) {
    this.root = root;
    this.title = title;
    this.section = section;
    this.answerNote = answerNote;
    this.icon = icon;
    this.imageLayout = imageLayout;
    this.question = question;
    this.value2 = value2;
    this.rightAnswerCard = rightAnswerCard;
    this.rightAnswerNote = rightAnswerNote;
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
    missingId: {
      id = 2131361920;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131361921;
      LinearLayout section = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = 2131361922;
      TextView answerNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerNote == null) {
        break missingId;
      }

      id = 2131362208;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362210;
      // imageLayout is cast to ConstraintLayout, so a view of another class under this id makes
      // bind throw ClassCastException instead of the missing-view error.
      ConstraintLayout imageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131362453;
      TextView question = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = 2131362475;
      TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = 2131362476;
      CardView rightAnswerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerCard == null) {
        break missingId;
      }

      id = 2131362477;
      TextView rightAnswerNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerNote == null) {
        break missingId;
      }

      id = 2131362620;
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten children are found, so a wrongly
      // typed root surfaces only once the children check out.
      return new DetailPanelBinding((LinearLayout) rootView, title, section, answerNote, icon,
          imageLayout, question, value2, rightAnswerCard, rightAnswerNote, footer);
    }
    // Reached only by a break, and id still holds the value set just before the failing lookup;
    // for example, if question is absent id is 2131362453, and that entry's name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
