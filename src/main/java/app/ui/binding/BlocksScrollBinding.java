/*
 * Inflates or binds the blocks_scroll layout and holds its scroll root, two text views and six
 * Block views. inflate always goes through bind, so both paths check that all eight views exist.
 * bind looks them up in a fixed order, bonus, subtitle, then firstBlock to sixthBlock, and throws
 * on the first that is missing, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.prinorix.forextest.ui.widget.Block;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinorix.forextest.R;

/**
 * Binds the More screen: version, bonus line and its six rows.
 */
public final class BlocksScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Block firstBlock;

  @NonNull
  public final Block secondBlock;

  @NonNull
  public final Block thirdBlock;

  @NonNull
  public final Block fourthBlock;

  @NonNull
  public final Block fifthBlock;

  @NonNull
  public final Block sixthBlock;

  /**
   * Only bind calls this, once all eight views have been found.
   */
  private BlocksScrollBinding(@NonNull ScrollView root, @NonNull TextView bonus, @NonNull TextView subtitle, @NonNull Block firstBlock, @NonNull Block secondBlock, @NonNull Block thirdBlock, @NonNull Block fourthBlock, @NonNull Block fifthBlock, @NonNull Block sixthBlock) {
    this.root = root;
    this.bonus = bonus;
    this.subtitle = subtitle;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.thirdBlock = thirdBlock;
    this.fourthBlock = fourthBlock;
    this.fifthBlock = fifthBlock;
    this.sixthBlock = sixthBlock;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Both parent and attachToParent decide how the root is created and whether it is added to
   * parent.
   */
  @NonNull
  public static BlocksScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.blocks_scroll, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is checked the same way whether it was inflated here or handed to bind directly.
    return bind(root);
  }

  /**
   * Each id is looked up among rootView's descendants, and the first one missing stops the lookup.
   */
  @NonNull
  public static BlocksScrollBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named
    int id;
    // Control leaves the labelled block by break on a miss, so the constructor runs only when all
    // eight views are present.
    missingId: {
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The six blocks are checked in order from first to sixth, so with fourthBlock and
      // sixthBlock both missing, the error names fourthBlock.
      id = R.id.firstBlock;
      Block firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.secondBlock;
      Block secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      id = R.id.thirdBlock;
      Block thirdBlock = ViewBindings.findChildViewById(rootView, id);
      if (thirdBlock == null) {
        break missingId;
      }

      id = R.id.fourthBlock;
      Block fourthBlock = ViewBindings.findChildViewById(rootView, id);
      if (fourthBlock == null) {
        break missingId;
      }

      id = R.id.fifthBlock;
      Block fifthBlock = ViewBindings.findChildViewById(rootView, id);
      if (fifthBlock == null) {
        break missingId;
      }

      id = R.id.sixthBlock;
      Block sixthBlock = ViewBindings.findChildViewById(rootView, id);
      if (sixthBlock == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new BlocksScrollBinding((ScrollView) rootView, bonus, subtitle, firstBlock, secondBlock, thirdBlock, fourthBlock, fifthBlock, sixthBlock);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
