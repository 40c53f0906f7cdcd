/*
 * Gives typed access to the form in layout_mandat_postal: a LinearLayout root holding four inputs
 * (a DateEditText, two EditTexts and a Spinner), an ImageView and five TextViews. inflate builds
 * the tree, and bind resolves all ten children, each required, before the private constructor
 * stores them. A missing child stops binding with a NullPointerException that names it, so a
 * returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dz.agmc.ccp2rip.Components.DateEditText;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class MandatPostalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DateEditText, so the cast in bind throws ClassCastException if the layout puts a
   * plain EditText under this id.
   */
  @NonNull
  public final DateEditText etDelivre;

  @NonNull
  public final EditText etN;

  /**
   * Typed as Spinner, unlike etN and etPar, so it holds a selection rather than editable text.
   */
  @NonNull
  public final Spinner etPI;

  @NonNull
  public final EditText etPar;

  @NonNull
  public final ImageView idScan;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDelivre;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvPI;

  @NonNull
  public final TextView tvPar;

  private MandatPostalBinding(@NonNull LinearLayout rootView, @NonNull DateEditText etDelivre,
      @NonNull EditText etN, @NonNull Spinner etPI, @NonNull EditText etPar,
      @NonNull ImageView idScan, @NonNull TextView tv2, @NonNull TextView tvDelivre,
      @NonNull TextView tvN, @NonNull TextView tvPI, @NonNull TextView tvPar) {
    this.rootView = rootView;
    this.etDelivre = etDelivre;
    this.etN = etN;
    this.etPI = etPI;
    this.etPar = etPar;
    this.idScan = idScan;
    this.tv2 = tv2;
    this.tvDelivre = tvDelivre;
    this.tvN = tvN;
    this.tvPI = tvPI;
    this.tvPar = tvPar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatPostalBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves the root detached; adding it to a container is up
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatPostalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters to the root without attaching it; addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mandat_postal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatPostalBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first so a missing view can be reported by name.
    int id;
    // Ten lookups run in order, each setting id first. The first null breaks out with that id, so
    // with tvN and tvPar both absent only tvN is named, and the views after it are not searched.
    missingId: {
      id = R.id.etDelivre;
      DateEditText etDelivre = (DateEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDelivre == null) {
        break missingId;
      }

      id = R.id.etN;
      EditText etN = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etN == null) {
        break missingId;
      }

      id = R.id.etPI;
      Spinner etPI = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (etPI == null) {
        break missingId;
      }

      id = R.id.etPar;
      EditText etPar = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPar == null) {
        break missingId;
      }

      id = R.id.idScan;
      ImageView idScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idScan == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDelivre;
      TextView tvDelivre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelivre == null) {
        break missingId;
      }

      id = R.id.tvN;
      TextView tvN = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      id = R.id.tvPI;
      TextView tvPI = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPI == null) {
        break missingId;
      }

      id = R.id.tvPar;
      TextView tvPar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPar == null) {
        break missingId;
      }

      // Every field is non-null here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new MandatPostalBinding((LinearLayout) rootView, etDelivre, etN, etPI, etPar, idScan,
          tv2, tvDelivre, tvN, tvPI, tvPar);
    }
    // Resource name of the failing id, used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
