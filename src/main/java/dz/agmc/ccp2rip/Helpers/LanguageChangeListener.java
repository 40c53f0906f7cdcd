/*
 * Callback contract for handing a chosen language code to its implementer.
 */
package dz.agmc.ccp2rip.Helpers;

public interface LanguageChangeListener {
    void onLanguageChange(String code);
}
