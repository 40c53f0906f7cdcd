/*
 * Wraps the layout_cash_header layout, whose ConstraintLayout root holds one required child,
 * tvAmountCashHint; inflate builds the tree and passes it to bind, which checks that child and
 * builds the instance.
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

public final class CashHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the private root; bind takes it straight from rootView instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvAmountCashHint;

  private CashHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView tvAmountCashHint) {
    this.rootView = rootView;
    this.header = header;
    this.tvAmountCashHint = tvAmountCashHint;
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
  public static CashHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cash_header, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashHeaderBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong type throws ClassCastException before the
      // child lookup runs.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.tvAmountCashHint;
      TextView tvAmountCashHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCashHint == null) {
        break missingId;
      }

      return new CashHeaderBinding((ConstraintLayout) rootView, header, tvAmountCashHint);
    }
    // Reached only when tvAmountCashHint is null; id then holds R.id.tvAmountCashHint, the only id
    // this method assigns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
