/*
 * Gives typed access to the fragment_mandat_history layout: a FrameLayout root containing a
 * CoordinatorLayout, a TabLayout and a ViewPager2. Inflation and binding are split so the same
 * lookup code serves both freshly inflated and existing view trees. bind checks the three children
 * in a fixed order and stops at the first absent one, so the error always names that view and
 * never a later one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMandatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMandatHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMandatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params because attachToRoot is false; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_mandat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; breaking out leaves it on the failing view's ID, which
    // the code after the block reports.
    missingId: {
      id = R.id.main;
      CoordinatorLayout main = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // tabLayout is looked up from rootView, not from main, so it is found wherever it sits
      // beneath the root.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three children have been found and cast by now; only the root cast to FrameLayout can
      // still fail here, with ClassCastException.
      return new FragmentMandatHistoryBinding((FrameLayout) rootView, main, tabLayout, viewPager);
    }
    // Example: if tabLayout is absent, main was already found, the block breaks with id equal to
    // R.id.tabLayout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
