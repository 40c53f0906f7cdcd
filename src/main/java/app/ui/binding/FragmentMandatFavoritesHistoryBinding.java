/*
 * Binds the fragment_mandat_favorites_history layout, exposing its FrameLayout root and a single
 * RecyclerView as final fields. inflate builds the view tree and delegates to bind, while bind can
 * also be used on a view tree inflated elsewhere. Only one lookup happens, and a missing
 * RecyclerView ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMandatFavoritesHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMandatFavoritesHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMandatFavoritesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatFavoritesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same result as letting
    // the inflater attach, but keeps the root in hand for bind.
    View root = inflater.inflate(R.layout.fragment_mandat_favorites_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatFavoritesHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches below rootView and returns null when no view carries the ID,
      // which is what the check below relies on.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMandatFavoritesHistoryBinding((FrameLayout) rootView, recyclerView);
    }
    // Reached only through the break above, so id here is always R.id.recyclerView in this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
