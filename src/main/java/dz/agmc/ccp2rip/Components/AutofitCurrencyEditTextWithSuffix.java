/*
 * An EditText that rewrites typed amounts as grouped currency strings, shrinks its text to fit
 * through AutofitHelper, and draws a currency suffix beside the text as a compound drawable. Each
 * constructor calls initialize, which sets gravity, picks the suffix, builds mTextPaint and
 * measures bounds, and then attaches a CurrencyTextWatcher. On each edit, onTextChanged computes
 * updatedText and a cursor position, and afterTextChanged writes them back under an editing guard,
 * remeasures through updateTextBounds and passes digits-and-dot text to the
 * AfterTextChangedListener. AutofitHelper reports size changes to onTextSizeChange, which rebuilds
 * the paint and drawable so the suffix scales with the text.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import me.grantland.widget.AutofitHelper;
import dz.agmc.ccp2rip.Helpers.TextSizeListener;
import dz.agmc.ccp2rip.Utils.AppUtils;

import java.math.BigInteger;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A {@link android.widget.EditText} which supports automatic resizing of the text to fit the
 * bounds of the view.
 */
public class AutofitCurrencyEditTextWithSuffix extends EditText implements TextSizeListener {

    /**
     * The overrides of setLines, setMaxLines and setTextSize can run before initialize assigns
     * this, for example from the superclass constructor, which is why they check it for null.
     */
    private AutofitHelper mHelper;
    /**
     * Rebuilt whenever the suffix or paint changes; it reads mSuffix, mSuffixBounds, mTextBounds
     * and mTextPaint at draw time rather than copying them.
     */
    private Drawable mSuffixDrawable;
    /**
     * Measured with mTextPaint; it becomes the drawable's intrinsic size, so it must be remeasured
     * before updateCompoundDrawables whenever the suffix or paint changes.
     */
    private Rect mSuffixBounds;
    private String mSuffix;
    private boolean mSuffixEnabled = true;
    /**
     * Set once, in updateTextBounds, the first time the text is non-empty, and never cleared.
     */
    private boolean firstChar = false;
    /**
     * Measured from the current text in initialize and updateTextBounds; calculateSuffixPositionX
     * uses its width to place the suffix next to the text.
     */
    private Rect mTextBounds;
    private boolean mAutoCurrency = false;
    private boolean mCommaEnabled = true;
    private boolean mCentsEnabled = true;
    /**
     * Shared by measuring and drawing the suffix; its alignment follows mDirection, so x positions
     * below are anchors for left or right alignment.
     */
    private TextPaint mTextPaint;
    // 0: follow the locale's layout direction, 1: suffix on the left, 2: suffix on the right
    private int mDirection = 0;
    /**
     * Read once from the default locale when the view is built; later locale changes do not update
     * it.
     */
    private int mLayoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

    /**
     * Keeps only ASCII digits and dots, so "1,234.50" becomes "1234.50"; commas, spaces and a
     * minus sign are all dropped.
     */
    private String cleanFormatCurrency(String text) {
        return text.replaceAll("[^\\d.]", "");
    }

    /**
     * The drawable is drawn by TextView at its compound position with its intrinsic size, so
     * coordinates here are relative to the drawable's own box.
     */
    private Drawable createSuffixDrawable() {
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (mSuffix == null) return;

                float x = calculateSuffixPositionX(0);
                // getTextBounds gives glyph height, so using it plus 1dp as the baseline keeps the
                // glyphs inside the top of the box.
                float y =  mSuffixBounds.height() + dpToPx(AutofitCurrencyEditTextWithSuffix.this.getContext(), 1);

                canvas.drawText(mSuffix, x, y, mTextPaint);
            }

            // The parameter y is an x offset that draw always passes as 0. Example with width 400,
            // text width 100, suffix width 30 and paddings 10+10: non-centered mDirection 1 gives
            // 400-100-30+20 = 290; centered mDirection 2 gives 0-200+50+0+15 = -135.
            private float calculateSuffixPositionX(float y) {
                int textStart = getPaddingStart() + getPaddingEnd() + mTextBounds.width();
                float totalTextStart = y + textStart + mSuffixBounds.width();
                float centerTextStart = ((float) AutofitCurrencyEditTextWithSuffix.this.getWidth()) * 0.5f;
                float halfFullTextWidth = mTextBounds.width() * 0.5f;
                float halfSuffixWidth = mSuffixBounds.width() * 0.5f;
                // Fit test: padding plus text plus suffix must be narrower than the view; in the
                // example above 150 < 400, so this branch is taken.
                if (AutofitCurrencyEditTextWithSuffix.this.getWidth() > totalTextStart) {
                    switch (mDirection) {
                        case 0:
                        // Any mDirection outside 1 and 2 falls here and follows the locale
                        // direction.
                        default:
                            if (mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                if (AutofitCurrencyEditTextWithSuffix.this.getGravity() == Gravity.CENTER) {
                                    return  centerTextStart - halfFullTextWidth - y + halfSuffixWidth;
                                }

                                // In RTL the suffix is the left compound drawable with
                                // right-aligned paint, so a positive x pushes it toward the text.
                                int pureTextStart = AutofitCurrencyEditTextWithSuffix.this.getWidth() - mTextBounds.width() - mSuffixBounds.width() + AutofitCurrencyEditTextWithSuffix.this.getPaddingStart() + AutofitCurrencyEditTextWithSuffix.this.getPaddingEnd();

                                return pureTextStart;
                            } else {
                                if (AutofitCurrencyEditTextWithSuffix.this.getGravity() == Gravity.CENTER) {
                                    return 0 - centerTextStart + halfFullTextWidth + y + halfSuffixWidth;
                                }

                                // In LTR the suffix is the right compound drawable with
                                // left-aligned paint, so this negative x moves it leftward toward
                                // the text.
                                int pureTextStart = 0 - AutofitCurrencyEditTextWithSuffix.this.getWidth() + mTextBounds.width() + mSuffixBounds.width() + AutofitCurrencyEditTextWithSuffix.this.getPaddingStart() + AutofitCurrencyEditTextWithSuffix.this.getPaddingEnd();

                                return pureTextStart;
                            }
                        case 1:
                            if (AutofitCurrencyEditTextWithSuffix.this.getGravity() == Gravity.CENTER) {
                                return  centerTextStart - halfFullTextWidth - y + halfSuffixWidth;
                            }

                            int endTextStart = AutofitCurrencyEditTextWithSuffix.this.getWidth() - mTextBounds.width() - mSuffixBounds.width() + AutofitCurrencyEditTextWithSuffix.this.getPaddingStart() + AutofitCurrencyEditTextWithSuffix.this.getPaddingEnd();

                            return endTextStart;
                        case 2:
                            if (AutofitCurrencyEditTextWithSuffix.this.getGravity() == Gravity.CENTER) {
                                return 0 - centerTextStart + halfFullTextWidth + y + halfSuffixWidth;
                            }
                            int startTextStart = 0 - AutofitCurrencyEditTextWithSuffix.this.getWidth() + mTextBounds.width() + mSuffixBounds.width() + AutofitCurrencyEditTextWithSuffix.this.getPaddingStart() + AutofitCurrencyEditTextWithSuffix.this.getPaddingEnd();

                            return startTextStart;
                    }
                } else {
                    // When text and suffix do not fit, the suffix is drawn inside its own box: at
                    // x = suffix width for right-aligned paint, or at 0 for left-aligned.
                    switch (mDirection) {
                        case 0:
                            if (mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                return mSuffixBounds.width();
                            } else {
                                return 0;
                            }
                        case 1:
                            return mSuffixBounds.width();
                    }
                }

                // Reached by mDirection 2 and any unknown value in the overflow case, which then
                // draw at x = 0.
                return 0;
            }

            @Override
            public void setAlpha(int alpha) {
                // Alpha and color filter go to the shared mTextPaint, so they also affect later
                // measuring and drawing with that paint.
                mTextPaint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                mTextPaint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public int getIntrinsicWidth() {
                // setCompoundDrawablesWithIntrinsicBounds sizes the drawable from these two
                // values, so the text is pushed aside by exactly the suffix's glyph box.
                return mSuffixBounds.width();
            }

            @Override
            public int getIntrinsicHeight() {
                return mSuffixBounds.height();
            }
        };
    }

    /**
     * Copies the view's current text size, color and typeface, so the paint goes stale and must be
     * rebuilt after size or direction changes. An mDirection outside 0..2 leaves Paint's default
     * left alignment.
     */
    private TextPaint createTextPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTypeface(getTypeface());

        switch (mDirection) {
            case 0:
                textPaint.setTextAlign(mLayoutDirection == View.LAYOUT_DIRECTION_LTR ? Paint.Align.LEFT : Paint.Align.RIGHT);
                break;
            case 1:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case 2:
                textPaint.setTextAlign(Paint.Align.LEFT);
                break;
        }
        return textPaint;
    }

    /**
     * With cents on, every input goes through formatDecimal; with cents off, input containing a
     * dot still does, and other input is reduced to digits. Example: "1234" gives "1,234" with
     * cents off and "1,234.00" with cents on.
     */
    private String formatCurrency(String text) {
        // Arabic-Indic digits are turned to ASCII first, or the digit strip below would drop them.
        text = AppUtils.arabicToDecimal(text);
        if (mCentsEnabled)
            return formatDecimal(text);

        if (text.contains(".")) {
            return formatDecimal(text);
        } else {
            // Input with no digits at all becomes an empty string here, which formatNumber then
            // treats as "0".
            return formatNumber(!text.isEmpty() ? text.replaceAll("[^\\d]", "") : "0");
        }
    }

    /**
     * Examples: "1,234.5" loses commas, splits into "1234" and "5", pads to "50" and gives
     * "1,234.50"; "12.345" keeps only the first two decimals, "12.34"; "." splits into an empty
     * array and gives "0.00"; "12." drops the trailing empty part and gives "12.00".
     */
    private String formatDecimal(String text) {
        String digits;
        String fraction;
        String[] parts = text.replace(",", "").split("\\.");
        if (parts.length > 0) {
            digits = parts[0].replaceAll("[^\\d]", "");
        } else {
            digits = "0";
        }
        if (parts.length > 1) {
            fraction = parts[1].replaceAll("[^\\d]", "");
        } else {
            fraction = "00";
        }
        if (fraction.length() < 2) {
            fraction += "0";
        } else {
            fraction = fraction.substring(0, 2);
        }
        // Locale.US fixes the grouping mark as a comma whatever the device locale is, which the
        // comma stripping in formatDecimal and cleanFormatCurrency relies on.
        if (mCommaEnabled)
            return String.format(Locale.US, "%,d.%s", new BigInteger(!digits.isEmpty() ? digits : "0"), fraction);
        else
            return new BigInteger(!digits.isEmpty() ? digits : "0") + "." + fraction;
    }

    /**
     * The caller must pass digits only; BigInteger keeps long digit strings from overflowing.
     */
    private String formatNumber(String text) {
        if (mCommaEnabled)
            return String.format(Locale.US, "%,d", new BigInteger(text.isEmpty() ? "0" : text));
        else
            return new BigInteger(text.isEmpty() ? "0" : text) + "";
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mHelper = AutofitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // The 22-character limit counts the formatted text, including commas, the dot and cents.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        setInputType(InputType.TYPE_CLASS_TEXT);
        // setRawInputType changes only the type reported to the keyboard, so the numeric pad
        // appears while the text key listener from setInputType stays in place.
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // During construction mDirection is still 0, so only the locale-based case applies here;
        // setDirection does not revisit gravity later.
        if (getGravity() != Gravity.CENTER) {
            switch (mDirection) {
                case 0:
                    setGravity(mLayoutDirection == View.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT);
                    break;
                case 1:
                    setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    setGravity(Gravity.LEFT);
                    break;
            }
        }
        mHelper = AutofitHelper
                .create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
        // mAutoCurrency is false during construction, so the suffix comes from the direction
        // switch; the DZD symbol shown by Currency depends on the default locale.
        if (mAutoCurrency) {
            mSuffix = Currency.getInstance("DZD").getSymbol();
        } else {
            switch (mDirection) {
                case 0:
                    mSuffix = mLayoutDirection == View.LAYOUT_DIRECTION_LTR ? "DA" : "دج";
                    break;
                case 1:
                    mSuffix = "دج";
                    break;
                case 2:
                    mSuffix = "DA";
                    break;
            }
        }

        // The paint must exist before any bounds are measured; the text measured here is whatever
        // the superclass set from attributes.
        mTextPaint = createTextPaint();
        mSuffixBounds = new Rect();
        mTextBounds = new Rect();

        // With mDirection 0 the suffix is always one of two non-empty strings, so at construction
        // the drawable and the 7dp gap are always set up.
        if (mSuffix != null && !mSuffix.isEmpty()) {
            mTextPaint.getTextBounds(mSuffix, 0, mSuffix.length(), mSuffixBounds);
            mTextPaint.getTextBounds(getText().toString(), 0, getText().length(), mTextBounds);
            mSuffixDrawable = createSuffixDrawable();
            updateCompoundDrawables();
            setCompoundDrawablePadding(dpToPx(getContext(), 7));
        }
    }

    /**
     * Empty text shows no suffix. Otherwise the suffix goes on the left for RTL or mDirection 1,
     * and on the right for LTR or mDirection 2.
     */
    private void updateCompoundDrawables() {
        if (getText().toString().isEmpty()) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }

        if (mSuffixEnabled) {
            switch (mDirection) {
                case 0:
                    if (mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        setCompoundDrawablesWithIntrinsicBounds(mSuffixDrawable, null, null, null);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, mSuffixDrawable, null);
                    }
                    break;
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(mSuffixDrawable, null, null, null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, mSuffixDrawable, null);
                    break;
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public AutofitHelper getAutofitHelper() {
        return mHelper;
    }

    /**
     * Strips formatting for callers, e.g. "1,234.50" gives "1234.50".
     */
    public String getCleanText() {
        return cleanFormatCurrency(getText().toString());
    }

    /**
     * Only an exact ".00" ending is removed: "1,234.00" gives "1234", while "1,234.50" stays
     * "1234.50".
     */
    public String getCleanTextWithoutCents() {
        String textWithSuffix = cleanFormatCurrency(getText().toString());

        if (textWithSuffix.endsWith(".00")) {
            textWithSuffix = textWithSuffix.substring(0, textWithSuffix.length() - 3);
        }

        return textWithSuffix;
    }

    public float getMaxTextSize() {
        return mHelper.getMaxTextSize();
    }

    public float getMinTextSize() {
        return mHelper.getMinTextSize();
    }

    public float getPrecision() {
        return mHelper.getPrecision();
    }

    public String getSuffix() {
        if (mSuffix.isEmpty())
            return "";
        else
            return mSuffix;
    }

    /**
     * Joins displayed text, a space and the suffix, e.g. "1,234.00" plus the suffix; empty text
     * returns "" so a lone suffix is never produced.
     */
    public String getTextWithSuffix() {
        if (mSuffixEnabled) {
            if (getText().toString().isEmpty())
                return "";
            else
                return getText().toString() + " " + mSuffix;
        } else {
            return getText().toString();
        }
    }

    public boolean isSizeToFit() {
        return mHelper.isEnabled();
    }

    private ClipboardListener mOnCutCopyPasteListener;

    public void setOnCutCopyPasteListener(ClipboardListener onCutCopyPasteListener) {
        this.mOnCutCopyPasteListener = onCutCopyPasteListener;
    }

    /**
     * super runs first, so the cut, copy or paste has already changed the text when the listener
     * callbacks run.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);

        switch (id) {
            case android.R.id.cut:
                onCut();
                break;
            case android.R.id.copy:
                onCopy();
                break;
            case android.R.id.paste:
                onPaste();
                break;
        }
        return consumed;
    }

    public void onCopy() {
        if (mOnCutCopyPasteListener != null)
            mOnCutCopyPasteListener.onCopy();
    }

    public void onCut() {
        if (mOnCutCopyPasteListener != null)
            mOnCutCopyPasteListener.onCut();
    }

    public void onPaste() {
        if (mOnCutCopyPasteListener != null)
            mOnCutCopyPasteListener.onPaste();
    }

    /**
     * AutofitHelper calls this after resizing, so getTextSize already holds the new size for
     * createTextPaint. mTextBounds is not remeasured here; it catches up on the next
     * updateTextBounds.
     */
    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {
        mTextPaint = createTextPaint();
        mTextPaint.getTextBounds(mSuffix, 0, mSuffix.length(), mSuffixBounds);
        mSuffixDrawable = createSuffixDrawable();
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * Picks the suffix in the same way as initialize, so it replaces any suffix set through
     * setSuffix. It needs mTextPaint, which exists only after initialize.
     */
    public void setAutoCurrency(boolean autoCurrency) {
        mAutoCurrency = autoCurrency;

        if (mAutoCurrency) {
            mSuffix = Currency.getInstance("DZD").getSymbol();
        } else {
            switch (mDirection) {
                case 0:
                    mSuffix = mLayoutDirection == View.LAYOUT_DIRECTION_LTR ? "DA" : "دج";
                    break;
                case 1:
                    mSuffix = "دج";
                    break;
                case 2:
                    mSuffix = "DA";
                    break;
            }
        }

        mTextPaint.getTextBounds(mSuffix, 0, mSuffix.length(), mSuffixBounds);
        mSuffixDrawable = createSuffixDrawable();
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * Affects only later formatting; text already shown is not reformatted.
     */
    public void setCentsEnabled(boolean centsEnabled) {
        mCentsEnabled = centsEnabled;
    }

    public void setCommaEnabled(boolean commaEnabled) {
        this.mCommaEnabled = commaEnabled;
    }

    /**
     * Resets the suffix to the direction's default, discarding a custom or auto-currency suffix,
     * then rebuilds the paint so its alignment matches the new direction.
     */
    public void setDirection(final int type) {
        mDirection = type;
        setAutoCurrency(false);
        mTextPaint = createTextPaint();
    }

    /**
     * Keeps the helper's line limit in step with the view's so it sizes text for the same number
     * of lines.
     */
    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        if (mHelper != null) {
            mHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        if (mHelper != null) {
            mHelper.setMaxLines(maxlines);
        }
    }

    public void setMaxTextSize(float maxTextSize) {
        mHelper.setMaxTextSize(maxTextSize);
    }

    public void setMaxTextSize(int unit, float maxTextSize) {
        mHelper.setMaxTextSize(unit, maxTextSize);
    }

    /**
     * This overload treats the value as scaled pixels (sp).
     */
    public void setMinTextSize(int minTextSize) {
        mHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

    public void setMinTextSize(int unit, float minTextSize) {
        mHelper.setMinTextSize(unit, minTextSize);
    }

    private AfterTextChangedListener mOnTextChange;

    public void setOnTextChange(AfterTextChangedListener onTextChange) {
        this.mOnTextChange = onTextChange;
    }

    public void setPrecision(float precision) {
        mHelper.setPrecision(precision);
    }

    public void setSizeToFit() {
        setSizeToFit(true);
    }

    public void setSizeToFit(boolean sizeToFit) {
        mHelper.setEnabled(sizeToFit);
    }

    /**
     * Null or empty input is ignored, so this method never clears the suffix.
     */
    public void setSuffix(String suffix) {
        if (suffix == null || suffix.isEmpty())
            return;

        mSuffix = suffix;

        mTextPaint.getTextBounds(mSuffix, 0, mSuffix.length(), mSuffixBounds);
        mSuffixDrawable = createSuffixDrawable();
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * Has no effect while no suffix is set, so mSuffixEnabled keeps its old value.
     */
    public void setSuffixEnabled(boolean suffixEnabled) {
        if (mSuffix == null || mSuffix.isEmpty())
            return;

        mSuffixEnabled = suffixEnabled;

        updateCompoundDrawables();
        invalidate();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (mHelper != null) {
            mHelper.setTextSize(unit, size);
        }
    }

    /**
     * Called after each formatted edit: remeasures the current text so the suffix position tracks
     * it, then refreshes the compound drawable, which appears or disappears as the text becomes
     * non-empty or empty.
     */
    public void updateTextBounds() {
        if (!getText().toString().isEmpty() && !firstChar && !mSuffix.isEmpty()) {
            firstChar = true;
            updateCompoundDrawables();
        }
        mTextPaint.getTextBounds(getText().toString(), 0, getText().length(), mTextBounds);
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * The cast truncates, e.g. 7dp at density 2.0 gives 14px and 1dp at density 1.5 gives 1px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public AutofitCurrencyEditTextWithSuffix(Context context) {
        super(context);
        initialize(context, null, 0);
        // The watcher is added after initialize, so text set by the superclass from attributes is
        // not reformatted.
        this.addTextChangedListener(new CurrencyTextWatcher());
    }

    public AutofitCurrencyEditTextWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
        this.addTextChangedListener(new CurrencyTextWatcher());
    }

    public AutofitCurrencyEditTextWithSuffix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
        this.addTextChangedListener(new CurrencyTextWatcher());
    }

    public static void setCentsFlag(AutofitCurrencyEditTextWithSuffix view, boolean flag) {
        view.mCentsEnabled = flag;
    }

    public static boolean isCentsEnabled(AutofitCurrencyEditTextWithSuffix view) {
        return view.mCentsEnabled;
    }

    /**
     * The static accessors below return the live objects, not copies, so changes to the returned
     * Rects or paint affect drawing.
     */
    public static Pattern getPattern(CurrencyTextWatcher textWatcher) {
        return textWatcher.pattern;
    }

    public static String formatCurrencyFor(AutofitCurrencyEditTextWithSuffix currencyEditTextWithSuffix, String s) {
        return currencyEditTextWithSuffix.formatCurrency(s);
    }

    public static int getDirection(AutofitCurrencyEditTextWithSuffix view) {
        return view.mDirection;
    }

    public static int getLayoutDirection(AutofitCurrencyEditTextWithSuffix view) {
        return view.mLayoutDirection;
    }

    public static Rect getSuffixBounds(AutofitCurrencyEditTextWithSuffix view) {
        return view.mSuffixBounds;
    }

    public static Rect getTextBounds(AutofitCurrencyEditTextWithSuffix view) {
        return view.mTextBounds;
    }

    public static TextPaint getTextPaint(AutofitCurrencyEditTextWithSuffix view) {
        return view.mTextPaint;
    }

    public static AfterTextChangedListener getOnTextChange(AutofitCurrencyEditTextWithSuffix view) {
        return view.mOnTextChange;
    }

    public static String getSuffixText(AutofitCurrencyEditTextWithSuffix view) {
        return view.mSuffix;
    }

    public class CurrencyTextWatcher implements TextWatcher {

        private String previousText;
        private String updatedText;
        private boolean editing;
        private char deletedChar;
        private boolean isDeleting = false;
        private int selectionPosition;
        /**
         * Matched against the whole string: an optional minus, at most 14 integer digits and at
         * most two decimals, e.g. "1234.5" matches and "1234.567" does not; an empty string and a
         * lone dot also match.
         */
        private Pattern pattern = Pattern.compile("-?[0-9]{0,14}+((\\.[0-9]{0,2})?)||(\\.)?");

        public CurrencyTextWatcher() {
            // Registers this watcher's paste handling on the outer view, replacing any listener
            // set earlier through setOnCutCopyPasteListener.
            setOnCutCopyPasteListener(new ClipboardListener() {

                @Override
                public void onCopy() {
                }

                @Override
                public void onCut() {

                }

                @Override
                public void onPaste() {
                    // Runs after the pasted text has already passed through the watcher. Example:
                    // pasting "1,234.567" cleans to "1234.567", which fails the pattern, so the
                    // field is cleared.
                    String text = AppUtils.arabicToDecimal(getCleanTextWithoutCents().toString());
                    if (!getPattern(CurrencyTextWatcher.this).matcher(text).matches()) {
                        setText("");
                        return;
                    }

                    // Cents are turned on only if the cleaned text still has a dot after any ".00"
                    // is removed; setText then runs the watcher again with that setting.
                    AutofitCurrencyEditTextWithSuffix.setCentsFlag(AutofitCurrencyEditTextWithSuffix.this, getCleanTextWithoutCents().toString().contains("."));
                    setText(AppUtils.arabicToDecimal(getCleanTextWithoutCents().toString()));
                    setSelection(getCleanTextWithoutCents().toString().length());
                }
            });

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            // A change counts as a deletion only when more characters are removed than added, so
            // replacing one character with another does not count.
            isDeleting = count > after;
            if (isDeleting) {
                deletedChar = s.charAt(start);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips the change that afterTextChanged writes back, which equals updatedText, and
            // any change made while the editing guard is set.
            if (s.toString().equals(updatedText) || editing) {
                return;
            }

            String cleanString = s.toString();

            if (cleanString.isEmpty()) {
                if (isCentsEnabled(AutofitCurrencyEditTextWithSuffix.this)) {
                    updatedText = "";
                } else {
                    updatedText = "";
                }
                return;
            }

            // This cursor position is measured in the raw, not yet reformatted, text.
            int selectionStart = getSelectionStart();

            if (!isDeleting) {
                // The last inserted character, used to detect a typed dot or comma.
                char insertedChar = s.charAt(start + count - 1);

                updatedText = formatCurrency(cleanString);
                if (isCentsEnabled(AutofitCurrencyEditTextWithSuffix.this)) {
                    // Typing "5" into an empty field gives "5.00" with the cursor at 1, so further
                    // digits go into the integer part.
                    if (cleanString.length() == 1) {
                        selectionPosition = 1;
                        return; // Exit method if there is a single digit
                    }

                    // A dot or comma typed anywhere but the end is rejected: the old text is kept
                    // and the cursor is placed just after its existing dot.
                    if (cleanString.length() != selectionStart && (insertedChar == '.' || insertedChar == ',')) {
                        updatedText = previousText;
                        selectionPosition = updatedText.indexOf(".") + 1;
                        return;
                    }

                    // A leading zero is dropped by formatting, e.g. "0.00" with "5" typed at 1
                    // becomes "05.00", which formats to "5.00" with the cursor at 1.
                    if (cleanString.charAt(0) == '0' && selectionStart == 1) {
                        selectionPosition = 0;
                        return; // Exit method if there is a zero at the start
                    } else if (cleanString.charAt(0) == '0' && selectionStart == 2) {
                        selectionPosition = 1;
                        return; // Exit method if there is a zero at the start
                    }

                    // Eighteen characters without commas means 15 integer digits, one more than
                    // the pattern allows. If the cursor is in the integer part, the old text is
                    // restored; in the cents, formatDecimal keeps two decimals, so a typed digit
                    // replaces the next one.
                    if (updatedText.replaceAll(",", "").length() == 18) {
                        if (updatedText.length() == selectionStart && (insertedChar == '.' || insertedChar == ',')) {
                            selectionPosition = selectionStart - 3;
                        }
                        if (updatedText.indexOf(".") >= selectionStart) {
                            updatedText = previousText;
                            selectionPosition = selectionStart - 1;
                        } else {
                            selectionPosition = selectionStart;
                        }

                        return;
                    } else if (cleanString.length() == selectionStart && (insertedChar == '.' || insertedChar == ',')) {
                        selectionStart -= 3;
                        selectionPosition = selectionStart;
                    } else if (updatedText.length() > cleanString.length()) {
                        selectionPosition = selectionStart + 1;
                    } else {
                        selectionPosition = selectionStart;
                    }
                } else {
                    // Without cents a dot or comma is never accepted; the old text is restored.
                    if (insertedChar == '.' || insertedChar == ',') {
                        updatedText = previousText;
                        selectionPosition = selectionStart;
                        return;
                    }

                    if (cleanString.length() == 1) {
                        selectionPosition = 1;
                        return; // Exit method if there is a single digit
                    }

                    if (cleanString.charAt(0) == '0' && selectionStart == 1) {
                        selectionPosition = 0;
                        return; // Exit method if there is a zero at the start
                    } else if (cleanString.charAt(0) == '0' && selectionStart == 2) {
                        selectionPosition = 1;
                        return; // Exit method if there is a zero at the start
                    }

                    // Fifteen digits exceeds the 14-digit limit, so the keystroke is undone.
                    if (updatedText.replaceAll(",", "").length() == 15) {
                        updatedText = previousText;
                        selectionPosition = selectionStart - 1;
                        return;
                    }
                    if (updatedText.length() > cleanString.length()) {
                        selectionPosition = selectionStart + 1;
                    } else {
                        selectionPosition = selectionStart;
                    }
                }
            } else {
                if (isCentsEnabled(AutofitCurrencyEditTextWithSuffix.this)) {
                    // Removing only the dot, e.g. "1,234.50" to "1,23450", matches the old text
                    // with its dots removed, so the old text is restored.
                    if (previousText.replace(".", "").equals(s.toString())) {
                        updatedText = previousText;
                        selectionPosition = selectionStart;
                    } else {
                        updatedText = formatCurrency(cleanString);
                        // Deleting the only integer digit, e.g. "5.00" to ".00", formats as
                        // "0.00"; the cursor goes after the zero.
                        if (cleanString.charAt(0) == '.' && selectionStart == 0) {
                            selectionPosition = 1;
                            return;
                        }
                        // A shorter formatted text means a comma disappeared, e.g. "1,23.00"
                        // becomes "123.00", so the cursor moves back one, from 4 to 3.
                        if (cleanString.length() <= updatedText.length()) {
                            selectionPosition = selectionStart;
                        } else if (selectionStart > 0) {
                            selectionPosition = selectionStart - 1;
                        }
                    }
                } else {
                    updatedText = formatCurrency(cleanString);

                    if (cleanString.length() <= updatedText.length()) {
                        selectionPosition = selectionStart;
                    } else if (selectionStart > 0) {
                        selectionPosition = selectionStart - 1;
                    } else {
                        selectionPosition = selectionStart;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing and inserting into s below fires this watcher again; the editing flag makes
            // those nested calls return at once.
            if (editing) {
                return;
            }
            editing = true;

            // The cursor is clamped to the new text's length, so a position left over from a
            // longer text cannot go out of range.
            int newSelectionStart = updatedText.length();

            if (!updatedText.isEmpty()) {
                if (isCentsEnabled(AutofitCurrencyEditTextWithSuffix.this)) {
                    SpannableString spannableString = new SpannableString(updatedText);
                    // With cents enabled, updatedText ends in two decimal digits, and these are
                    // shrunk to 70% size.
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), updatedText.length() - 2,
                            updatedText.length(), 0);
                    s.clear();
                    s.insert(0, spannableString);
                } else {
                    s.clear();
                    s.insert(0, updatedText);
                }
            } else {
                s.clear();
                s.insert(0, updatedText);
            }

            if (selectionPosition <= newSelectionStart) {
                setSelection(selectionPosition);
            } else {
                setSelection(newSelectionStart);
            }

            // The text is remeasured and the suffix redrawn before the listener runs, so the
            // listener sees the final layout state.
            updateTextBounds();

            // The listener receives digits and a dot only, e.g. "1234.50" for "1,234.50".
            if (getOnTextChange(AutofitCurrencyEditTextWithSuffix.this) != null)
                getOnTextChange(AutofitCurrencyEditTextWithSuffix.this).afterTextChanged(getCleanText());
            editing = false;
        }
    }
}
