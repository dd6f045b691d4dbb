package com.obtatec.account.sdk.core.area;

/**
 * A city row of the area database.
 */
public interface ICityInfo {
    String getName();

    /**
     * Full pinyin of the name; getShortPinYin gives the short form.
     */
    String getPinYin();

    String getShortPinYin();

    String getPid();
}
