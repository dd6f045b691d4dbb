package com.obtatec.gsp;

/**
 * Components of the platform; the value is the component's "id" in gn_component_config.json.
 */
public enum GnEDependComponent {
    ACCOUNT(1), PAY(2);

    private final int mValue;

    GnEDependComponent(int value) {
        mValue = value;
    }

    /**
     * Used as the key into the map read from gn_component_config.json.
     */
    public int getValue() {
        return mValue;
    }
}
