package dz.agmc.ccp2rip.Helpers;

import me.grantland.widget.AutofitHelper;

public interface TextSizeListener extends AutofitHelper.OnTextSizeChangeListener {
    /**
     * Called by the autofit helper with the size after a change, then the size before it.
     */
    void onTextSizeChange(float textSize, float oldTextSize);
}
