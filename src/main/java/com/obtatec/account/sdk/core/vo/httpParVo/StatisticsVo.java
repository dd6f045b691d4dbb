/*
 * Statistics request whose body carries the inherited fields, x1, x2 and v. There is no setter for
 * v, so callers add rows to the list getV returns before sending.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.util.ArrayList;

/**
 * One statistics event: account, package, two extras and the rows [event, 0, time, count].
 */
public class StatisticsVo extends BaseHttpParVo {

    private static final long serialVersionUID = 1L;

    private String x1;
    private String x2;
    private ArrayList<ArrayList> v = new ArrayList<ArrayList>();

    public void setX1(String x1) {
        this.x1 = x1;
    }

    public void setX2(String x2) {
        this.x2 = x2;
    }

    public ArrayList<ArrayList> getV() {
        return v;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.STATISTICS_URL;
    }
}
