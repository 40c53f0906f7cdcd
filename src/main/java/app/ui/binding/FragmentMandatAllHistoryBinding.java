/*
 * Holds typed references into the fragment_mandat_all_history layout: a FrameLayout root and the
 * one RecyclerView beneath it. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind; both paths end in the same single lookup and throw
 * if the RecyclerView is missing.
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

public final class FragmentMandatAllHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMandatAllHistoryBinding(@NonNull FrameLayout rootView,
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
  public static FragmentMandatAllHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatAllHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflation never attaches by itself; attachment is done
    // explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mandat_all_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatAllHistoryBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labeled block either returns the binding or breaks once to
    // the error path with id set to R.id.recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentMandatAllHistoryBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
