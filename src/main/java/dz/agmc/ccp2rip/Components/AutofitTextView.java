/*
 * Exposes the autofit library's label in this package, offering only the constructor that XML
 * inflation uses.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A label whose text shrinks to fit its width.
 */
public class AutofitTextView extends me.grantland.widget.AutofitTextView {

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
