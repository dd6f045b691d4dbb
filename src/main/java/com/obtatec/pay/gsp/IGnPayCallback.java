/*
 * Service side of the callback Binder: a subclass of Stub implements startActivity and payEnd, and
 * onTransact unpacks each incoming call from its Parcel and runs it in a Binder thread.
 */
package com.obtatec.pay.gsp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the callback the wallet app's pay service calls: start a pay screen, then
 * the result code.
 */
public interface IGnPayCallback extends IInterface {

    public void startActivity(int callingPid, String action) throws RemoteException;

    public void payEnd(String stateCode) throws RemoteException;

    public static abstract class Stub extends Binder implements IGnPayCallback {
        private static final String DESCRIPTOR = "com.obtatec.pay.gsp.IGnPayCallback";
        static final int TRANSACTION_startActivity = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes must match the caller's numbering: startActivity is the first call and payEnd the
         * second.
         */
        static final int TRANSACTION_payEnd = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under the descriptor, so a caller in the same process gets it
            // back directly from queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_startActivity: {
                // enforceInterface throws SecurityException when the caller's token is not this
                // descriptor.
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                this.startActivity(_arg0, _arg1);
                // Tells the caller that no exception happened, so its readException passes.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_payEnd: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.payEnd(_arg0);
                reply.writeNoException();
                return true;
            }
            }
            // Other codes go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
