/*
 * Gives typed access to the five views of the result_sheet layout under a LinearLayout root.
 * Callers get an instance from inflate, which creates the views and calls bind, or from bind
 * directly on an existing view. bind searches for each ID in turn and throws on the first absent
 * one, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the test result sheet: title, score, close and start-lesson buttons, and the list of
 * questions with the answers given.
 */
public final class ResultSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RecyclerView questionsList;

  /**
   * Declared as Button. Any view under this ID whose class extends Button is accepted, while a
   * view of another class throws ClassCastException at the lookup assignment.
   */
  @NonNull
  public final Button startLessonButton;

  private ResultSheetBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull TextView scoreText, @NonNull RecyclerView questionsList, @NonNull Button startLessonButton) {
    this.root = root;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.scoreText = scoreText;
    this.questionsList = questionsList;
    this.startLessonButton = startLessonButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind receives this layout's root. When attachToParent is true, a
    // null parent makes the addView call throw.
    View root = inflater.inflate(R.layout.result_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultSheetBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Lookups run in field order, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.questionsList;
      // Only the reference is captured here. This class sets no adapter or layout manager on the
      // list.
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.startLessonButton;
      Button startLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (startLessonButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout, and throws
      // ClassCastException otherwise.
      return new ResultSheetBinding((LinearLayout) rootView, titleText, closeButton, scoreText, questionsList, startLessonButton);
    }
    // The message carries the resource name of whichever ID failed last, such as the scoreText
    // entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
