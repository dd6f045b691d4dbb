package com.obtatec.gsp;

/**
 * Type of the platform's caller; sent to the wallet app as the extra "GnEType".
 */
public enum GnEType {
    /**
     * The only caller type; GnCommonConfig.sGnEType holds it after init.
     */
    GAME
}
