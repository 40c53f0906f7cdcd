/*
 * Callback contract for copy, paste and cut actions on a view.
 */
package dz.agmc.ccp2rip.Components;

public interface ClipboardListener {
    void onCopy();
    void onPaste();
    void onCut();
}
