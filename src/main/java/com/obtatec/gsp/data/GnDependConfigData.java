package com.obtatec.gsp.data;

/**
 * One entry of gn_depend_config.json: a component id and the ids it depends on.
 */
public class GnDependConfigData {
    public int id;
    /**
     * Each id here matches a GnComponentConfigData.id.
     */
    public int[] depend;
}
