/*
 * Client side of a Binder interface with one call, registerCallback, which hands the pay service
 * an IGnPayCallback and a pay type. Stub.asInterface turns the service's IBinder into an IGnPay: a
 * Proxy that writes the arguments into a Parcel and makes a blocking transact.
 */
package com.obtatec.pay.gsp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the wallet app's pay service (action "com.obtatec.pay.gsp.IGnPay"); this
 * process is only its client.
 */
public interface IGnPay extends IInterface {

    public void registerCallback(IGnPayCallback callback, int payType) throws RemoteException;

    public static abstract class Stub extends Binder implements IGnPay {
        private static final String DESCRIPTOR = "com.obtatec.pay.gsp.IGnPay";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * A null binder gives null; a binder from this same process is returned as its local
         * object, and any other is wrapped in a Proxy.
         */
        public static IGnPay asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGnPay) {
                return ((IGnPay) iin);
            }
            return new Stub.Proxy(obj);
        }

        private static class Proxy implements IGnPay {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(IGnPayCallback callback, int payType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The write order, token, callback binder, pay type, must match the order the
                    // service reads them.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeInt(payType);
                    // Flags 0 makes the call wait for the reply; readException then rethrows any
                    // exception the service wrote into it.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
