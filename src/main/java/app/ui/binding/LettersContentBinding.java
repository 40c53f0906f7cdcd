/*
 * Wraps the layout_letters_content layout, whose LinearLayout root contains a ConstraintLayout, an
 * ImageButton, a SwitchMaterial, a TabLayout and a TextView. bind checks those five children in a
 * fixed order and stops at the first null one. The root is stored twice, as the private rootView
 * and as the public content field. inflate builds the view tree from the layout and then hands it
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class LettersContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout amountLettersLayout;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton ivCopyText;

  @NonNull
  public final SwitchMaterial switchLang;

  @NonNull
  public final TabLayout tlLetters;

  @NonNull
  public final TextView tvAmountLetters;

  private LettersContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout amountLettersLayout, @NonNull LinearLayout content,
      @NonNull ImageButton ivCopyText, @NonNull SwitchMaterial switchLang,
      @NonNull TabLayout tlLetters, @NonNull TextView tvAmountLetters) {
    this.rootView = rootView;
    this.amountLettersLayout = amountLettersLayout;
    this.content = content;
    this.ivCopyText = ivCopyText;
    this.switchLang = switchLang;
    this.tlLetters = tlLetters;
    this.tvAmountLetters = tvAmountLetters;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LettersContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LettersContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step so
    // the layout's own root is what gets bound. Passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_letters_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LettersContentBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.amountLettersLayout;
      ConstraintLayout amountLettersLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLettersLayout == null) {
        break missingId;
      }

      // This cast runs after the amountLettersLayout lookup, so a missing amountLettersLayout is
      // reported before a wrong root type would throw ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      // Lookups go on in declaration order; if both ivCopyText and tlLetters were missing, id
      // would be R.id.ivCopyText at the break, so only that first one is named.
      id = R.id.ivCopyText;
      ImageButton ivCopyText = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyText == null) {
        break missingId;
      }

      id = R.id.switchLang;
      SwitchMaterial switchLang = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchLang == null) {
        break missingId;
      }

      id = R.id.tlLetters;
      TabLayout tlLetters = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlLetters == null) {
        break missingId;
      }

      id = R.id.tvAmountLetters;
      TextView tvAmountLetters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLetters == null) {
        break missingId;
      }

      return new LettersContentBinding((LinearLayout) rootView, amountLettersLayout, content,
          ivCopyText, switchLang, tlLetters, tvAmountLetters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
