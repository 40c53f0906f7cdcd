/*
 * Binds the twenty-two views of the fragment_ccp layout, whose root is a ConstraintLayout, to
 * public final fields typed to each view's class. inflate creates the view tree and delegates to
 * bind. bind walks the required ids in a fixed order and either constructs the binding with all of
 * them or throws, naming the first missing id. The fields are assigned once in the private
 * constructor and never change, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dz.agmc.ccp2rip.Components.AutofitEditText;
import dz.agmc.ccp2rip.Components.AutofitTextView;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCcpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvRIP;

  @NonNull
  public final MaterialButton cvSave;

  /**
   * Typed as AutofitEditText from the Components package; if the layout declares a different class
   * for etCCP, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitEditText etCCP;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabApps;

  @NonNull
  public final MaterialButton fabMandat;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fabOverlay;

  @NonNull
  public final MaterialButton fabTaxes;

  @NonNull
  public final ImageView ivCleCCP;

  @NonNull
  public final ImageView ivCleRIP;

  @NonNull
  public final ImageButton ivClearCCP;

  @NonNull
  public final ImageButton ivCopyRIP;

  @NonNull
  public final ImageButton ivScanCCP;

  /**
   * A MotionLayout found beneath the root, and a different view from rootView.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This AutofitTextView is the one imported from the Components package; tvRIP uses a different
   * class with the same simple name.
   */
  @NonNull
  public final AutofitTextView tvCCPHint;

  @NonNull
  public final TextView tvCleCCP;

  @NonNull
  public final TextView tvCleCCPHint;

  @NonNull
  public final TextView tvCleRIP;

  @NonNull
  public final TextView tvCleRIPHint;

  /**
   * Fully qualified because the simple name AutofitTextView is already taken by the import used
   * for tvCCPHint; the two fields are not interchangeable types.
   */
  @NonNull
  public final me.grantland.widget.AutofitTextView tvRIP;

  @NonNull
  public final TextView tvRIPHint;

  /**
   * Private: instances come only from bind, which makes sure every argument is non-null.
   */
  private FragmentCcpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvRIP,
      @NonNull MaterialButton cvSave, @NonNull AutofitEditText etCCP,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabApps,
      @NonNull MaterialButton fabMandat, @NonNull View fabOverlay,
      @NonNull MaterialButton fabTaxes, @NonNull ImageView ivCleCCP, @NonNull ImageView ivCleRIP,
      @NonNull ImageButton ivClearCCP, @NonNull ImageButton ivCopyRIP,
      @NonNull ImageButton ivScanCCP, @NonNull MotionLayout motionLayout,
      @NonNull NestedScrollView scrollView, @NonNull AutofitTextView tvCCPHint,
      @NonNull TextView tvCleCCP, @NonNull TextView tvCleCCPHint, @NonNull TextView tvCleRIP,
      @NonNull TextView tvCleRIPHint, @NonNull me.grantland.widget.AutofitTextView tvRIP,
      @NonNull TextView tvRIPHint) {
    this.rootView = rootView;
    this.cvRIP = cvRIP;
    this.cvSave = cvSave;
    this.etCCP = etCCP;
    this.fab = fab;
    this.fabApps = fabApps;
    this.fabMandat = fabMandat;
    this.fabOverlay = fabOverlay;
    this.fabTaxes = fabTaxes;
    this.ivCleCCP = ivCleCCP;
    this.ivCleRIP = ivCleRIP;
    this.ivClearCCP = ivClearCCP;
    this.ivCopyRIP = ivCopyRIP;
    this.ivScanCCP = ivScanCCP;
    this.motionLayout = motionLayout;
    this.scrollView = scrollView;
    this.tvCCPHint = tvCCPHint;
    this.tvCleCCP = tvCleCCP;
    this.tvCleCCPHint = tvCleCCPHint;
    this.tvCleRIP = tvCleRIP;
    this.tvCleRIPHint = tvCleRIPHint;
    this.tvRIP = tvRIP;
    this.tvRIPHint = tvRIPHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // root, so the method attaches it below and still returns root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs: any failed lookup breaks to the throw
    // below, with id still holding the id just searched.
    missingId: {
      id = R.id.cvRIP;
      MaterialCardView cvRIP = ViewBindings.findChildViewById(rootView, id);
      if (cvRIP == null) {
        break missingId;
      }

      id = R.id.cvSave;
      MaterialButton cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.etCCP;
      AutofitEditText etCCP = ViewBindings.findChildViewById(rootView, id);
      if (etCCP == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabApps;
      FloatingActionButton fabApps = ViewBindings.findChildViewById(rootView, id);
      if (fabApps == null) {
        break missingId;
      }

      id = R.id.fabMandat;
      MaterialButton fabMandat = ViewBindings.findChildViewById(rootView, id);
      if (fabMandat == null) {
        break missingId;
      }

      id = R.id.fabOverlay;
      View fabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fabOverlay == null) {
        break missingId;
      }

      id = R.id.fabTaxes;
      MaterialButton fabTaxes = ViewBindings.findChildViewById(rootView, id);
      if (fabTaxes == null) {
        break missingId;
      }

      id = R.id.ivCleCCP;
      ImageView ivCleCCP = ViewBindings.findChildViewById(rootView, id);
      if (ivCleCCP == null) {
        break missingId;
      }

      id = R.id.ivCleRIP;
      ImageView ivCleRIP = ViewBindings.findChildViewById(rootView, id);
      if (ivCleRIP == null) {
        break missingId;
      }

      id = R.id.ivClearCCP;
      ImageButton ivClearCCP = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCCP == null) {
        break missingId;
      }

      id = R.id.ivCopyRIP;
      ImageButton ivCopyRIP = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRIP == null) {
        break missingId;
      }

      id = R.id.ivScanCCP;
      ImageButton ivScanCCP = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCCP == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCCPHint;
      // This lookup and the one for tvRIP both rely on the declared field type for the cast, so
      // swapping the two autofit classes in the layout fails with ClassCastException.
      AutofitTextView tvCCPHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCCPHint == null) {
        break missingId;
      }

      id = R.id.tvCleCCP;
      TextView tvCleCCP = ViewBindings.findChildViewById(rootView, id);
      if (tvCleCCP == null) {
        break missingId;
      }

      id = R.id.tvCleCCPHint;
      TextView tvCleCCPHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCleCCPHint == null) {
        break missingId;
      }

      id = R.id.tvCleRIP;
      TextView tvCleRIP = ViewBindings.findChildViewById(rootView, id);
      if (tvCleRIP == null) {
        break missingId;
      }

      id = R.id.tvCleRIPHint;
      TextView tvCleRIPHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCleRIPHint == null) {
        break missingId;
      }

      id = R.id.tvRIP;
      me.grantland.widget.AutofitTextView tvRIP = ViewBindings.findChildViewById(rootView, id);
      if (tvRIP == null) {
        break missingId;
      }

      id = R.id.tvRIPHint;
      TextView tvRIPHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRIPHint == null) {
        break missingId;
      }

      // The rootView cast runs only after all twenty-two lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new FragmentCcpBinding((ConstraintLayout) rootView, cvRIP, cvSave, etCCP, fab, fabApps,
          fabMandat, fabOverlay, fabTaxes, ivCleCCP, ivCleRIP, ivClearCCP, ivCopyRIP, ivScanCCP,
          motionLayout, scrollView, tvCCPHint, tvCleCCP, tvCleCCPHint, tvCleRIP, tvCleRIPHint, tvRIP,
          tvRIPHint);
    }
    // Reached only through a break, so id is the resource id of the first required view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
