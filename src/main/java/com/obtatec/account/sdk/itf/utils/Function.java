package com.obtatec.account.sdk.itf.utils;

/**
 * The features GioneeAccount.isFunctionExist can be asked about.
 */
public enum Function {
    /**
     * One constant per feature; isFunctionExist decides which of them exist.
     */
    PERSONAL_ACTIVITY, GET_USER_RANK, UPLOAD_POTRAIT
}
