/*
 * Wraps the fragment_list layout so callers reach its RecyclerView and AutofitTextView through
 * typed fields instead of repeated view lookups. Both inflate overloads inflate the layout and
 * hand its root to bind, which finds each required child by ID, casts it and builds the holder. If
 * any child is absent, bind throws before construction, so a returned instance always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dz.agmc.ccp2rip.Components.AutofitTextView;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutofitTextView tvAccountExists;

  private FragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AutofitTextView tvAccountExists) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAccountExists = tvAccountExists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params; attaching happens on the next
    // line when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID of the view that was not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAccountExists;
      AutofitTextView tvAccountExists = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountExists == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is of another type
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentListBinding((ConstraintLayout) rootView, recyclerView, tvAccountExists);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception names
    // the exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
