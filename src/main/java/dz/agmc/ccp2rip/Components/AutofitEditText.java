/*
 * An editable field that reuses the autofit library's helper instead of sizing code of its own.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import me.grantland.widget.AutofitHelper;

/**
 * An input whose text shrinks to fit its width, so a whole account number stays visible.
 */
public class AutofitEditText extends AppCompatEditText {

    public AutofitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attrs lets the helper read the autofit settings from the XML tag.
        AutofitHelper.create(this, attrs);
    }
}
