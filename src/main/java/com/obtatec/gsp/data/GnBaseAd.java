package com.obtatec.gsp.data;

/**
 * A result code and its description (GnResultCode.addResult).
 */
public class GnBaseAd {
    /**
     * Public mutable fields: resultCode is 0 and resultDesc null until set.
     */
    public int resultCode;
    public String resultDesc;
}
