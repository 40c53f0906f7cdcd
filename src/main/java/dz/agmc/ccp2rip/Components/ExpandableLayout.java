/*
 * Vertical container that shows a clickable header and animates a second, initially hidden view
 * open and closed below it. Both child layouts come from resource ids read from XML and are
 * inflated in onFinishInflate, with the header wrapped in a binding that holds a rotating arrow. A
 * header click calls toggle, which starts paired height and arrow animators whose frames reach
 * private handlers through ExpandAnimatorListener and the static bridge methods. The expanded,
 * expanding and collapsing flags are shared by these calls and settle only when the arrow animator
 * reaches its end value.
 */
package dz.agmc.ccp2rip.Components;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.ImageViewCompat;
import app.ui.binding.MandatFrameBinding;
import dz.agmc.ccp2rip.R;

public class ExpandableLayout extends LinearLayout {
    private MandatFrameBinding binding;
    private int parentLayoutResource;
    private int secondLayoutResource;

    /**
     * The expanding and collapsing flags block re-entry while an animation runs; isExpanded
     * changes only on the last arrow frame.
     */
    private boolean isExpanded = false;
    private boolean isExpanding = false;
    private boolean isCollapsing = false;
    /**
     * Natural height of the second layout in pixels; 0 means it has not been measured yet, see
     * onMeasure.
     */
    private int secondHeight = 0;
    private long duration = 250;
    /**
     * Arrow angle in degrees at full expansion; each frame rotates by rotation times a 0 to 1
     * fraction, so 0.5 gives -90.
     */
    private int rotation = -180;
    private int spinnerColor = Color.WHITE;

    private OnExpandListener onExpandListener = null;
    public View parentLayout;
    public View secondLayout;

    /**
     * These static bridges let ExpandAnimatorListener and the click lambda reach the private
     * handlers.
     */
    public static void updateExpandHeight(ExpandableLayout self, ValueAnimator animator) {
        self.onExpandHeightUpdate(animator);
    }

    public static void updateExpandArrow(ExpandableLayout self, ValueAnimator animator) {
        self.onExpandArrowUpdate(animator);
    }

    public static void updateCollapseArrow(ExpandableLayout self, ValueAnimator animator) {
        self.onCollapseArrowUpdate(animator);
    }

    public static void updateCollapseHeight(ExpandableLayout self, ValueAnimator animator) {
        self.onCollapseHeightUpdate(animator);
    }

    public static void onParentClick(ExpandableLayout self, View v) {
        self.handleParentClick(v);
    }


    public ExpandableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);

            // Resource ids are read by styleable index and default to 0 when the attribute is
            // absent.
            parentLayoutResource = attributes.getResourceId(1, 0);
            secondLayoutResource = attributes.getResourceId(2, 0);
            spinnerColor = attributes.getColor(
                    3,
                    spinnerColor
            );

            attributes.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // attachToRoot is false, so the header takes layout params from this view without being
        // attached yet; the addView below attaches it, placing it above the second layout.
        binding = MandatFrameBinding.inflate(LayoutInflater.from(getContext()), this, false);
        parentLayout = LayoutInflater.from(getContext()).inflate(parentLayoutResource, null);

        binding.cover.addView(parentLayout);

        addView(binding.getRoot());

        secondLayout = LayoutInflater.from(getContext()).inflate(secondLayoutResource, null);
        addView(secondLayout);

        parentLayout.setOnClickListener(v -> onParentClick(this, v));
        // Starts hidden; expand makes it visible, and collapse hides it again once its height
        // reaches 0.
        secondLayout.setVisibility(GONE);

        ImageViewCompat.setImageTintList(binding.arrow, ColorStateList.valueOf(spinnerColor));
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measured once with the parent's width spec and unbounded height, which gives the
        // content's natural height; later content changes need refreshHeight. If the result is 0,
        // this runs again on every pass.
        if (secondHeight == 0) {
            secondLayout.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            );
            secondHeight = secondLayout.getMeasuredHeight();
        }
    }

    /**
     * Re-measures at the current exact width and pins the second layout's height to the result, so
     * the expand animation ends at the size of the current content.
     */
    public void refreshHeight() {
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        secondLayout.measure(widthSpec, heightSpec);
        secondHeight = secondLayout.getMeasuredHeight();

        ViewGroup.LayoutParams params = secondLayout.getLayoutParams();
        params.height = secondHeight;
        secondLayout.setLayoutParams(params);
    }

    private void onCollapseHeightUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();

        ViewGroup.LayoutParams params = secondLayout.getLayoutParams();
        params.height = value;
        secondLayout.setLayoutParams(params);

        // On the last collapse frame the view leaves layout, so it takes no space.
        if (value == 0) {
            secondLayout.setVisibility(GONE);
        }
    }

    private void onCollapseArrowUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        binding.arrow.setRotation(rotation * value);

        // The listener runs before isExpanded is updated, so it receives the previous state: true
        // here, and false in the expand handler.
        if (value <= 0f) {
            if (onExpandListener != null) {
                onExpandListener.onExpand(isExpanded);
            }

            isCollapsing = false;
            isExpanded = false;
        }
    }

    private void onExpandHeightUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();

        ViewGroup.LayoutParams params = secondLayout.getLayoutParams();
        params.height = value;
        secondLayout.setLayoutParams(params);
    }

    private void onExpandArrowUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        binding.arrow.setRotation(rotation * value);

        if (value >= 1f) {
            if (onExpandListener != null) {
                onExpandListener.onExpand(isExpanded);
            }

            isExpanding = false;
            isExpanded = true;
        }
    }

    private void handleParentClick(View v) {
        toggle();
    }

    /**
     * Ignored when already collapsed or mid-collapse; a click during an expand also does nothing,
     * because toggle sees isExpanded false and expand returns on isExpanding.
     */
    public void collapse() {
        if (!isExpanded || isCollapsing) {
            return;
        }

        isCollapsing = true;

        ValueAnimator heightAnimator = ValueAnimator.ofInt(secondHeight, 0);
        heightAnimator.setDuration(duration);

        heightAnimator.addUpdateListener(new ExpandAnimatorListener(this, 0));

        // Both animators share the duration and run together; the arrow animator's handler, not
        // the height one, finishes the state change.
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(1f, 0f);
        rotationAnimator.setDuration(duration);
        rotationAnimator.addUpdateListener(new ExpandAnimatorListener(this, 1));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, rotationAnimator);

        animatorSet.start();
    }

    public void expand() {
        if (isExpanded || isExpanding) {
            return;
        }

        isExpanding = true;
        // Made visible before refreshHeight, which pins the full measured height until the first
        // animated frame sets it back toward 0.
        secondLayout.setVisibility(VISIBLE);
        refreshHeight();

        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, secondHeight);
        heightAnimator.setDuration(duration);
        heightAnimator.addUpdateListener(new ExpandAnimatorListener(this, 2));

        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotationAnimator.setDuration(duration);
        rotationAnimator.addUpdateListener(new ExpandAnimatorListener(this, 3));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, rotationAnimator);

        animatorSet.start();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void toggle() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void hideArrow() {
        binding.arrow.setVisibility(GONE);
    }

    public void showArrow() {
        binding.arrow.setVisibility(VISIBLE);
    }
}
