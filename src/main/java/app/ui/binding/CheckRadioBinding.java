package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorix.forextest.ui.widget.CheckBox;
import com.prinorix.forextest.ui.widget.Radio;

import viewbinder.ViewBinder;
import viewbinder.ViewFinder;

/**
 * Binds a check box, a radio, a nested LinearLayout group and two text views. All five must be
 * present.
 */
public final class CheckRadioBinding implements ViewBinder {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final Radio radio;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final TextView label;

  private CheckRadioBinding(@NonNull LinearLayout root, @NonNull CheckBox checkBox,
      @NonNull TextView title, @NonNull Radio radio, @NonNull LinearLayout group,
      @NonNull TextView label) {
    this.root = root;
    this.checkBox = checkBox;
    this.title = title;
    this.radio = radio;
    this.group = group;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckRadioBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Lookups follow declaration order and stop at the first null, so only the first absent view
    // is named in the exception.
    missingId: {
      id = 2131361999;
      CheckBox checkBox = (CheckBox) ViewFinder.findChildView(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362212;
      TextView title = (TextView) ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362456;
      Radio radio = (Radio) ViewFinder.findChildView(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = 2131362566;
      LinearLayout group = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362620;
      TextView label = (TextView) ViewFinder.findChildView(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. The nested group is a separate child and is not
      // the root.
      return new CheckRadioBinding((LinearLayout) rootView, checkBox, title, radio, group, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
