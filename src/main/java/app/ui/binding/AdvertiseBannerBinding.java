/*
 * Looks up the banner row's pager and dot indicator under a given root and keeps them with that
 * root. bind checks the ids in order, pager first, and on the first one missing it throws instead
 * of returning a half-filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the ad banner row: a pager of adverts and its page dots.
 */
public final class AdvertiseBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DotsIndicator indicator;

  private AdvertiseBannerBinding(@NonNull LinearLayout root, @NonNull ViewPager2 pager, @NonNull DotsIndicator indicator) {
    this.root = root;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvertiseBannerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // A miss leaves this labelled block by break, and only when every view is found does control
    // reach the return.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new AdvertiseBannerBinding((LinearLayout) rootView, pager, indicator);
    }
    // getResourceName gives the package:id/name form. If both views are missing, the message names
    // pager, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
