/*
 * Holds one AdConfig in a final field that the constructor assigns once.
 */
package dz.agmc.ccp2rip.Helpers;

import callbacks.AdConfig;

public final class ConfigHolder {

    public final AdConfig config;

    public ConfigHolder(AdConfig config) {
        this.config = config;
    }
}
