package dz.agmc.ccp2rip.Components;

/**
 * Single-method callback that receives a view's text as a String after edits.
 */
public interface AfterTextChangedListener {

    /**
     * Called after a view's text has been modified.
     *
     * @param text text after being modified
     */
    void afterTextChanged(String text);
}
