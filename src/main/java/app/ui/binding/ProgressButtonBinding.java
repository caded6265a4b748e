/*
 * Binds a LinearLayout-rooted card of ten children by R ids: a MaterialButton, a
 * CircularProgressIndicator and eight TextViews. bind looks them up in a fixed order, stops at the
 * first null and reports that id by resource name. Only when all ten are present does it cast the
 * root and pass everything to the private constructor, whose parameter order must match the
 * argument order used there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView level;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share the TextView type, so swapping two arguments at the call in bind
   * would still compile and would bind the wrong views.
   */
  private ProgressButtonBinding(@NonNull LinearLayout root, @NonNull MaterialButton action,
      @NonNull TextView author, @NonNull TextView cardPrice, @NonNull TextView date,
      @NonNull TextView detail, @NonNull TextView level,
      @NonNull CircularProgressIndicator progress, @NonNull TextView status,
      @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.action = action;
    this.author = author;
    this.cardPrice = cardPrice;
    this.date = date;
    this.detail = detail;
    this.level = level;
    this.progress = progress;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.action;
      // No explicit cast is written because findChildViewById is generic; the type comes from the
      // variable, and a view of another class under the id throws ClassCastException at this
      // assignment.
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.cardPrice;
      TextView cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // progress is only located and null-checked like the text views; bind does not change its
      // state.
      id = R.id.progress;
      CircularProgressIndicator progress =
          ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The rootView cast comes after all the lookups, so a missing child is reported before a
      // wrongly typed root.
      return new ProgressButtonBinding((LinearLayout) rootView, action, author, cardPrice,
          date, detail, level, progress, status, time, title);
    }
    // Reached only after a break, so id is the last one assigned; for example, it is R.id.date
    // when author and cardPrice exist but date does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
