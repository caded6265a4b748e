/*
 * Binds a LinearLayout-rooted row by resolving five child views, including a custom check box, a
 * custom radio and a nested layout, each by a numeric resource id. The lookups run in a fixed
 * order inside a labelled block. The first one that finds nothing jumps out, and the id it was
 * searching for becomes a resource name in the thrown exception. On success the root is cast to
 * LinearLayout and all five views go to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorix.forextest.ui.widget.CheckBox;
import com.prinorix.forextest.ui.widget.Radio;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView index;

  @NonNull
  public final Radio radioButton;

  @NonNull
  public final LinearLayout stick;

  @NonNull
  public final TextView label;

  private CheckRadioBinding(@NonNull LinearLayout root, @NonNull CheckBox checkBox,
      @NonNull TextView index, @NonNull Radio radioButton, @NonNull LinearLayout stick,
      @NonNull TextView label) {
    this.root = root;
    this.checkBox = checkBox;
    this.index = index;
    this.radioButton = radioButton;
    this.stick = stick;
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
    // Breaking out of this block skips the return, so reaching the code after it always means a
    // lookup returned null.
    missingId: {
      id = 2131361999;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362212;
      TextView index = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = 2131362456;
      Radio radioButton = (Radio) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131362566;
      LinearLayout stick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stick == null) {
        break missingId;
      }

      id = 2131362620;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckRadioBinding((LinearLayout) rootView, checkBox, index, radioButton, stick, label);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/entry name,
    // which makes the message readable; the id must exist in the app's resources for this call to
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
