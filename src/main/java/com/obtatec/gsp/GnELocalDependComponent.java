package com.obtatec.gsp;

/**
 * Components an older account component needs beside it; the value is the "id" in
 * gn_component_config.json.
 */
public enum GnELocalDependComponent {
    /**
     * Shares the id space of GnEDependComponent, so 3 must stay apart from 1 and 2.
     */
    GNSERVICE(3);

    private final int mValue;

    GnELocalDependComponent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
