/*
 * Stand-in for the wallet app (package com.obtatec.gsp), another program, and billing. It has only
 * what the SDK starts, binds or waits for: the pay screen (action
 * com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY), the pay service an older wallet hands out on a
 * bind (action com.obtatec.pay.gsp.IGnPay), and the start of the game's promotion window. No
 * payment can be made here: the pay screen answers each order unpaid ("6001", left without
 * paying) unless a test's own call to setPaid says paid ("9000"). It answers through the callback
 * of the bound pay service when the pay came that way, else with the broadcast
 * payment_result_receiver_<game package>. A test declares the wallet installed.
 */
package com.example.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WalletApp {
    public static final String PACKAGE = "com.obtatec.gsp";
    public static final String PAY_ACTION = "com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY";

    private static final String CALLBACK = "com.obtatec.pay.gsp.IGnPayCallback";
    private static final int START_ACTIVITY = IBinder.FIRST_CALL_TRANSACTION;
    private static final int PAY_END = IBinder.FIRST_CALL_TRANSACTION + 1;

    private static boolean sPaid;
    /** The callback of a pay that came through the bound pay service, until the pay screen answers. */
    private static IBinder sCallback;

    private WalletApp() {
    }

    /** For tests: whether the wallet's user pays the orders that follow. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The wallet shows its promotion in a game: it starts the game's promotion window. */
    public static void showPromotion(Context wallet, String gamePackage, String title, String promotion) {
        wallet.startService(new Intent()
                .setClassName(gamePackage, "com.obtatec.gsp.promotion.PromotionFloatWindowService")
                .putExtra("floating_window_title", title).putExtra("promotion", promotion));
    }

    /** The pay screen: answers the order it is given and closes. */
    public static class PayScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String code = sPaid ? "9000" : "6001";
            IBinder callback = sCallback;
            sCallback = null;
            if (callback != null) {
                try {
                    call(callback, PAY_END, code);
                } catch (RemoteException e) {
                    // the game is gone
                }
            } else {
                sendBroadcast(new Intent("payment_result_receiver_" + getIntent().getStringExtra("packageName"))
                        .putExtra("pay_result_code", code));
            }
            finish();
        }
    }

    /** The binder of the pay service: a caller registers its callback and is told to open the pay screen. */
    public static class PayService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.obtatec.pay.gsp.IGnPay");
            sCallback = data.readStrongBinder();
            call(sCallback, START_ACTIVITY, PAY_ACTION);
            reply.writeNoException();
            return true;
        }
    }

    private static void call(IBinder callback, int code, String text) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CALLBACK);
            if (code == START_ACTIVITY) {
                data.writeInt(Binder.getCallingPid());
            }
            data.writeString(text);
            callback.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
