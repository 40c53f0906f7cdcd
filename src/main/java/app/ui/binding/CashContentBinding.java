/*
 * Looks up every view the cash layout needs once and keeps them in final fields, so callers never
 * search the hierarchy themselves. inflate creates the layout and hands it to bind. bind finds
 * each view by id in a fixed order, stops at the first one that is absent, and throws with that
 * id's resource name. A binding can only be built through these two factory methods, since the
 * constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import dz.agmc.ccp2rip.R;

/**
 * Binds layout_cash_content: the largest-note chips, the amount/fee/total tabs and the list of
 * notes and coins.
 */
public final class CashContentBinding {
  /**
   * The layout's root; bind casts it to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * chip1 to chip11 are the eleven chips, looked up by bind in numeric order; each is non-null
   * once a binding exists.
   */
  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final Chip chip7;

  @NonNull
  public final Chip chip8;

  @NonNull
  public final Chip chip9;

  @NonNull
  public final Chip chip10;

  @NonNull
  public final Chip chip11;

  /**
   * A layout missing both chipGroup and horizontalScrollView reports chipGroup, since bind checks
   * it first.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The amount, fee and total tabs; checked last, so its absence is reported only when every other
   * view was found.
   */
  @NonNull
  public final TabLayout tlCash;

  /**
   * Private: only bind creates instances, and only after every argument was found non-null.
   */
  private CashContentBinding(@NonNull LinearLayout rootView,
      @NonNull Chip chip1,
      @NonNull Chip chip2,
      @NonNull Chip chip3,
      @NonNull Chip chip4,
      @NonNull Chip chip5,
      @NonNull Chip chip6,
      @NonNull Chip chip7,
      @NonNull Chip chip8,
      @NonNull Chip chip9,
      @NonNull Chip chip10,
      @NonNull Chip chip11,
      @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tlCash) {
    this.rootView = rootView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.chip7 = chip7;
    this.chip8 = chip8;
    this.chip9 = chip9;
    this.chip10 = chip10;
    this.chip11 = chip11;
    this.chipGroup = chipGroup;
    this.horizontalScrollView = horizontalScrollView;
    this.recyclerView = recyclerView;
    this.tlCash = tlCash;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters; when attachToParent is
    // true the view is added afterwards, and bind runs on it either way.
    View root = inflater.inflate(R.layout.layout_cash_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Leaving this labelled block early is the only way to reach the throw below; the normal path
    // always returns from inside it.
    missingId: {
      id = R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chip6;
      Chip chip6 = ViewBindings.findChildViewById(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      id = R.id.chip7;
      Chip chip7 = ViewBindings.findChildViewById(rootView, id);
      if (chip7 == null) {
        break missingId;
      }

      id = R.id.chip8;
      Chip chip8 = ViewBindings.findChildViewById(rootView, id);
      if (chip8 == null) {
        break missingId;
      }

      id = R.id.chip9;
      Chip chip9 = ViewBindings.findChildViewById(rootView, id);
      if (chip9 == null) {
        break missingId;
      }

      id = R.id.chip10;
      Chip chip10 = ViewBindings.findChildViewById(rootView, id);
      if (chip10 == null) {
        break missingId;
      }

      id = R.id.chip11;
      Chip chip11 = ViewBindings.findChildViewById(rootView, id);
      if (chip11 == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tlCash;
      TabLayout tlCash = ViewBindings.findChildViewById(rootView, id);
      if (tlCash == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new CashContentBinding((LinearLayout) rootView, chip1, chip2, chip3, chip4, chip5, chip6, chip7, chip8, chip9, chip10, chip11, chipGroup, horizontalScrollView, recyclerView, tlCash);
    }
    // For example, a missing tlCash puts the full resource name of R.id.tlCash in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
