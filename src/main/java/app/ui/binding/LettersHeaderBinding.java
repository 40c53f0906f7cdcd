/*
 * Wraps the layout_letters_header layout, a ConstraintLayout root with one required TextView,
 * tvAmountLettersHint; inflate builds the tree and calls bind, which checks the child and
 * constructs the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class LettersHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the private root, made public under this name.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvAmountLettersHint;

  private LettersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView tvAmountLettersHint) {
    this.rootView = rootView;
    this.header = header;
    this.tvAmountLettersHint = tvAmountLettersHint;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LettersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LettersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_letters_header, parent, false);
    // Passing true with a null parent fails at addView, so callers that want the view attached
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LettersHeaderBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when the TextView exists.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.tvAmountLettersHint;
      TextView tvAmountLettersHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLettersHint == null) {
        break missingId;
      }

      return new LettersHeaderBinding((ConstraintLayout) rootView, header, tvAmountLettersHint);
    }
    // Only tvAmountLettersHint can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
