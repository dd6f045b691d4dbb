/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    ISdkAdapter adtSdk();

    IExtendAdapter adtExtend();

    IUserAdapter adtUser();

    IPayAdapter adtPay();
}
