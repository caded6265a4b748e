/*
 * Binds register_form, a ScrollView root holding four custom input widgets (name, e-mail, country,
 * phone) and a MaterialButton. inflate creates the tree from that layout, and bind resolves the
 * five children in the order the fields are declared. A binding exists only when all five lookups
 * succeed, so its fields can be read without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.prinorix.forextest.R;
import com.prinorix.forextest.ui.widget.CountryInputLayout;
import com.prinorix.forextest.ui.widget.EmailInputLayout;
import com.prinorix.forextest.ui.widget.NameInputLayout;
import com.prinorix.forextest.ui.widget.PhoneInputLayout;

/**
 * Registration page 1: name, e-mail, country and phone inputs and the next button.
 */
public final class FormInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * The inputs are the app's own widget classes; the binding holds them as they are and adds no
   * checks of their content.
   */
  @NonNull
  public final NameInputLayout name;

  @NonNull
  public final EmailInputLayout email;

  @NonNull
  public final CountryInputLayout country;

  @NonNull
  public final PhoneInputLayout phone;

  @NonNull
  public final MaterialButton button;

  private FormInputBinding(@NonNull ScrollView root, @NonNull NameInputLayout name, @NonNull EmailInputLayout email, @NonNull CountryInputLayout country, @NonNull PhoneInputLayout phone, @NonNull MaterialButton button) {
    this.root = root;
    this.name = name;
    this.email = email;
    this.country = country;
    this.phone = phone;
    this.button = button;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    missingId: {
      // Each typed local relies on the class of the view found. A view with id name that is not a
      // NameInputLayout throws ClassCastException here instead of the missing-view error.
      id = R.id.name;
      NameInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.email;
      EmailInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.country;
      CountryInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.phone;
      PhoneInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // bind accepts any View, so this cast is the only check that the root is the ScrollView the
      // layout declares.
      return new FormInputBinding((ScrollView) rootView, name, email, country, phone, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
