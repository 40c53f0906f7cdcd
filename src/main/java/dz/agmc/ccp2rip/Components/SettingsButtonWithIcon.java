/*
 * Settings row combining an icon on a tinted background, a title, an optional hint and an optional
 * switch, configured from XML attributes in the constructor. Each show helper reads one attribute
 * and applies it to a view found in the inflated layout. When the switch is shown, a tap anywhere
 * on the row toggles it. Instance state is saved and restored per direct child inside one Bundle
 * rather than through the shared hierarchy container.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import dz.agmc.ccp2rip.R;

import com.google.android.material.color.MaterialColors;

public class SettingsButtonWithIcon extends FrameLayout {

    private FrameLayout flIBackground;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvHint;
    private MaterialSwitch switchCompat;

    private View view;

    public SettingsButtonWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, inflate returns this view itself, so the click listener set in
        // showSwitch covers the whole row.
        view = LayoutInflater.from(context).inflate(R.layout.layout_settings_button_with_icon, this, true);

        flIBackground = view.findViewById(R.id.layout_image);
        ivIcon = view.findViewById(R.id.image_view);
        tvTitle = view.findViewById(R.id.text_view_text);
        tvHint = view.findViewById(R.id.text_view_hint);
        switchCompat = view.findViewById(R.id.switch_button);

        // Values are read by styleable index, and each helper supplies its own default for an
        // absent attribute.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton);

        showText(attributes);
        showHint(attributes);
        showSwitch(attributes);
        showIcon(attributes);
        showIconBackgroundColor(attributes);
        attributes.recycle();
    }

    public boolean isChecked() {
        return switchCompat.isChecked();
    }

    private String getText() {
        return tvTitle.getText().toString();
    }

    private String getHint() {
        return tvHint.getText().toString();
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public void setHint(String text) {
        tvHint.setText(text);
        // A null or empty hint removes the line from layout instead of leaving blank space.
        tvHint.setVisibility(text != null && !text.isEmpty() ? VISIBLE : GONE);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setChecked(boolean checked) {
        // CompoundButton notifies its checked-change listener only when the value actually
        // changes.
        switchCompat.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state goes into the shared container. Children are kept out so that
        // instances whose children share ids cannot overwrite each other; their states travel
        // inside this view's Bundle instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("super_state", super.onSaveInstanceState());

        SparseArray<Parcelable> childStates = new SparseArray<>();
        // For each direct child, only the entry stored under the child's own id is kept, keyed by
        // that id.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            SparseArray<Parcelable> childSparse = new SparseArray<>();
            child.saveHierarchyState(childSparse);
            childStates.put(child.getId(), childSparse.get(child.getId()));
        }

        bundle.putSparseParcelableArray("children_states", childStates);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Anything other than the Bundle built above goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            Parcelable superState = bundle.getParcelable("super_state");
            super.onRestoreInstanceState(superState);

            SparseArray<Parcelable> childStates = bundle.getSparseParcelableArray("children_states");
            if (childStates != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    Parcelable childState = childStates.get(child.getId());

                    if (childState != null) {
                        SparseArray<Parcelable> childSparse = new SparseArray<>();
                        childSparse.put(child.getId(), childState);
                        child.restoreHierarchyState(childSparse);
                    }
                }
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private void showSwitch(TypedArray attributes) {
        // The switch is shown unless the attribute is explicitly false.
        boolean showSwitch = attributes.getBoolean(3, true);

        switchCompat.setVisibility(showSwitch ? VISIBLE : GONE);

        if (showSwitch) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling flips the switch and so fires any listener set through
                    // setOnCheckedChangeListener.
                    getSwitch(SettingsButtonWithIcon.this).toggle();
                }
            });
        }
    }

    private void showIcon(TypedArray attributes) {
        // -1 marks a missing icon, which leaves whatever the layout declares.
        int iconResId = attributes.getResourceId(1, -1);
        if (iconResId != -1) {
            Resources resources = attributes.getResources();
            Drawable drawable = resources.getDrawable(iconResId);
            ivIcon.setImageDrawable(drawable);
        }
    }

    private void showText(TypedArray attributes) {
        String text = attributes.getString(4);
        // An absent title keeps the layout's own text, unlike the hint, which is hidden when
        // absent.
        if (text != null) {
            setText(text);
        }
    }

    private void showHint(TypedArray attributes) {
        String hint = attributes.getString(0);
        setHint(hint);
    }

    private void showIconBackgroundColor(TypedArray attributes) {
        // Falls back to the theme's colorPrimary, or to black if the theme lacks it.
        int defaultColor = MaterialColors.getColor(getContext(), android.R.attr.colorPrimary, Color.BLACK);

        int iconBgColor = attributes.getColor(2, defaultColor);

        Drawable originalDrawable = flIBackground.getBackground();

        if (originalDrawable instanceof GradientDrawable) {
            // mutate gives this instance its own drawable state, so recoloring does not change
            // other views that use the same background resource; non-gradient backgrounds are left
            // untouched.
            GradientDrawable gradientDrawable = (GradientDrawable) originalDrawable.mutate();

            gradientDrawable.setColor(iconBgColor);
        }
    }

    /**
     * Static accessor used by the row's click listener to reach the private switch.
     */
    public static MaterialSwitch getSwitch(SettingsButtonWithIcon settingsButtonWithIcon) {
        return settingsButtonWithIcon.switchCompat;
    }
}
