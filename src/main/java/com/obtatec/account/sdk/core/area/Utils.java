package com.obtatec.account.sdk.core.area;

/**
 * City model of the area picker.
 */
public class Utils {
    public static class CityList {
        /**
         * City has no members; it only names the type.
         */
        public static class City {
        }
    }
}
