package dz.agmc.ccp2rip.Helpers;

public interface TextSizeListener {
    /**
     * Called with the size before and after a change.
     */
    void onTextSizeChange(float oldSize, float newSize);
}
