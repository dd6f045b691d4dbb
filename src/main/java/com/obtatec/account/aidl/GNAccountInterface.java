/*
 * Turns each account call into one synchronous Binder transaction and back. Proxy writes the
 * interface token and then the arguments in declaration order, sends them under the call's fixed
 * transaction code, and reads the reply as an exception header followed by the result. Stub
 * supplies the descriptor, the code table and the choice between a local object and a Proxy.
 * Caller and service match only by position: the descriptor, the code numbering and the order and
 * types of the values written must agree on both sides, or values land in the wrong parameters.
 */
package com.obtatec.account.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Binder contract of the account app's account service (bound with the action
 * "com.obtatec.account.aidl.GNAccountInterface"). The service lives in the account app; this side
 * holds the client: Stub.asInterface and the Proxy that sends each call.
 */
public interface GNAccountInterface extends IInterface {
    public String getAccountStatus() throws RemoteException;

    public Map getBIInfo(String appid) throws RemoteException;

    public Map getLastLoginedInfo() throws RemoteException;

    public Bitmap getCurrentPortrait() throws RemoteException;

    public Bitmap getCurrentPortrait2() throws RemoteException;

    public boolean isAccountLoginByAppid(String appid) throws RemoteException;

    public int loginAccountPt(String tn, String pt, String appid, String nonceType, String nonce, String jid) throws RemoteException;

    public boolean callAccountLoginPt(String tn, String pt, String appid) throws RemoteException;

    public String request(int code, String info, Bitmap bitmap) throws RemoteException;

    public String getInfo(String appid) throws RemoteException;

    public String getTokenInfo(String appid, String uid) throws RemoteException;

    public String getLastAppidTokenInfo(String appid) throws RemoteException;

    public String getLastAppidToken(String packageAppid, String payAppid) throws RemoteException;

    public String getTokenInfoForStandalone(String accountAppid, String tokenAppid) throws RemoteException;

    public String getProfileInfo(String appid, String uid) throws RemoteException;

    public boolean setProfileInfo(String appid, String uid, String fim, String fam, String rem, String nim, int gnd, String bid, String csl, String phm, String qq, String adr, String loc, String job, String edu) throws RemoteException;

    public boolean callAccountLogin(String appid, String uid, String pk) throws RemoteException;

    public boolean syncMainAccount(String mainAccount) throws RemoteException;

    public boolean verify(String uid, String pt) throws RemoteException;

    public List getLoginedPhones() throws RemoteException;

    /**
     * Holds the descriptor and the transaction codes that Proxy uses; a concrete subclass supplies
     * the twenty account methods declared above.
     */
    public static abstract class Stub extends Binder implements GNAccountInterface {
        /**
         * Identifies the contract. It is written as the first value of every request and used as
         * the key for finding a local implementation, so the service must use the same string.
         */
        private static final String DESCRIPTOR = "com.obtatec.account.aidl.GNAccountInterface";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, which is 1, so
         * getAccountStatus sends 1 and getLoginedPhones sends 1 + 19 = 20. The service must number
         * its calls the same way, and adding a call anywhere but at the end shifts every later
         * code.
         */
        static final int TRANSACTION_getAccountStatus = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getBIInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getLastLoginedInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCurrentPortrait = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getCurrentPortrait2 = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isAccountLoginByAppid = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_loginAccountPt = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_callAccountLoginPt = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getTokenInfo = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getLastAppidTokenInfo = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getLastAppidToken = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getTokenInfoForStandalone = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getProfileInfo = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setProfileInfo = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_callAccountLogin = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_syncMainAccount = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getLoginedPhones = IBinder.FIRST_CALL_TRANSACTION + 19;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it within the same
            // process returns it instead of null.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder belongs to this
         * process and already implements the contract. Otherwise it builds a new Proxy on each
         * call, so two calls with the same remote binder give two Proxy objects wrapping that one
         * binder.
         */
        public static GNAccountInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Null for a binder from another process, which has no local interface attached.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof GNAccountInterface) {
                return ((GNAccountInterface) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side of every call: each method blocks the calling thread until the service
         * replies, so a call from the main thread holds up the UI for as long as the remote work
         * takes.
         */
        private static class Proxy implements GNAccountInterface {
            /**
             * The binder every transaction goes to. If its process has died, transact throws
             * DeadObjectException, a RemoteException that reaches the caller.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy, so callers can use it for
                // identity checks or death notification.
                return mRemote;
            }

            @Override
            public String getAccountStatus() throws RemoteException {
                // Both parcels come from the system pool and are recycled in the finally block, so
                // each goes back to the pool even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token goes first, so a service that checks it can reject a request
                    // written for another interface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the thread waits here until the reply
                    // parcel is filled.
                    mRemote.transact(Stub.TRANSACTION_getAccountStatus, _data, _reply, 0);
                    // The reply begins with a status header. This rethrows an exception the
                    // service recorded, and it must run before the result is read, or the header
                    // would be taken as the result.
                    _reply.readException();
                    // Null when the service wrote a null string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getBIInfo(String appid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single argument, which the service reads at the first position after the
                    // token.
                    _data.writeString(appid);
                    mRemote.transact(Stub.TRANSACTION_getBIInfo, _data, _reply, 0);
                    _reply.readException();
                    // Values are unparceled with this proxy's class loader, so any custom
                    // Parcelable type inside the map must be visible to it. A null map written by
                    // the service comes back as null.
                    _result = _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getLastLoginedInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLastLoginedInfo, _data, _reply, 0);
                    _reply.readException();
                    // Decoded like getBIInfo, but no argument is sent.
                    _result = _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bitmap getCurrentPortrait() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bitmap _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPortrait, _data, _reply, 0);
                    _reply.readException();
                    // A leading int flags presence: 0 gives null without reading further, and any
                    // other value means a Bitmap follows and is rebuilt from the rest of the
                    // reply. The pixel data travels inside the parcel, so a large portrait counts
                    // against the Binder transaction buffer.
                    _result = _reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bitmap getCurrentPortrait2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bitmap _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPortrait2, _data, _reply, 0);
                    _reply.readException();
                    // Decoded exactly like getCurrentPortrait; only the transaction code differs.
                    _result = _reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAccountLoginByAppid(String appid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appid);
                    mRemote.transact(Stub.TRANSACTION_isAccountLoginByAppid, _data, _reply, 0);
                    _reply.readException();
                    // Booleans travel as ints: 0 is false and any other value is true, e.g. 1
                    // gives true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loginAccountPt(String tn, String pt, String appid, String nonceType, String nonce, String jid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // Six strings are written in the order tn, pt, appid, nonceType, nonce, jid.
                    // All share one type, so swapping two at a call site compiles but sends each
                    // value to the wrong parameter.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tn);
                    _data.writeString(pt);
                    _data.writeString(appid);
                    _data.writeString(nonceType);
                    _data.writeString(nonce);
                    _data.writeString(jid);
                    mRemote.transact(Stub.TRANSACTION_loginAccountPt, _data, _reply, 0);
                    _reply.readException();
                    // The service's int is returned unchanged; no code values are interpreted
                    // here.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean callAccountLoginPt(String tn, String pt, String appid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // tn, pt, appid in that order, the same order as the first three values
                    // loginAccountPt sends.
                    _data.writeString(tn);
                    _data.writeString(pt);
                    _data.writeString(appid);
                    mRemote.transact(Stub.TRANSACTION_callAccountLoginPt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String request(int code, String info, Bitmap bitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // code comes first, then info, then the optional bitmap.
                    _data.writeInt(code);
                    _data.writeString(info);
                    // A presence flag comes before the bitmap: 1 followed by the bitmap's own
                    // parcel form, or 0 alone for null. The service must read the flag before
                    // deciding whether to unparcel a bitmap.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getInfo(String appid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appid);
                    mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service wrote a null string; the same holds for every
                    // string-returning call below.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTokenInfo(String appid, String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // appid is written before uid; getProfileInfo uses the same order.
                    _data.writeString(appid);
                    _data.writeString(uid);
                    mRemote.transact(Stub.TRANSACTION_getTokenInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLastAppidTokenInfo(String appid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appid);
                    mRemote.transact(Stub.TRANSACTION_getLastAppidTokenInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLastAppidToken(String packageAppid, String payAppid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // packageAppid is written before payAppid. Both are strings, so the compiler
                    // does not check their order at the call site.
                    _data.writeString(packageAppid);
                    _data.writeString(payAppid);
                    mRemote.transact(Stub.TRANSACTION_getLastAppidToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTokenInfoForStandalone(String accountAppid, String tokenAppid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // accountAppid first, then tokenAppid, both read by position on the service
                    // side.
                    _data.writeString(accountAppid);
                    _data.writeString(tokenAppid);
                    mRemote.transact(Stub.TRANSACTION_getTokenInfoForStandalone, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getProfileInfo(String appid, String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appid);
                    _data.writeString(uid);
                    mRemote.transact(Stub.TRANSACTION_getProfileInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setProfileInfo(String appid, String uid, String fim, String fam, String rem, String nim, int gnd, String bid, String csl, String phm, String qq, String adr, String loc, String job, String edu) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Fifteen values go in fixed order: appid, uid, four strings, the int gnd in
                    // seventh place, then eight more strings. The service reads them by position,
                    // so reordering any two strings goes unnoticed at compile time.
                    _data.writeString(appid);
                    _data.writeString(uid);
                    _data.writeString(fim);
                    _data.writeString(fam);
                    _data.writeString(rem);
                    _data.writeString(nim);
                    // The one int argument; the service must read an int at this position, or
                    // every later string shifts.
                    _data.writeInt(gnd);
                    _data.writeString(bid);
                    _data.writeString(csl);
                    _data.writeString(phm);
                    _data.writeString(qq);
                    _data.writeString(adr);
                    _data.writeString(loc);
                    _data.writeString(job);
                    _data.writeString(edu);
                    mRemote.transact(Stub.TRANSACTION_setProfileInfo, _data, _reply, 0);
                    _reply.readException();
                    // A non-zero reply means the service reports success.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean callAccountLogin(String appid, String uid, String pk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // appid, uid, pk in that order.
                    _data.writeString(appid);
                    _data.writeString(uid);
                    _data.writeString(pk);
                    mRemote.transact(Stub.TRANSACTION_callAccountLogin, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean syncMainAccount(String mainAccount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single argument, read right after the token.
                    _data.writeString(mainAccount);
                    mRemote.transact(Stub.TRANSACTION_syncMainAccount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean verify(String uid, String pt) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    _data.writeString(pt);
                    // uid is sent before pt, the reverse of no other call here but unlike
                    // callAccountLoginPt, where pt follows tn.
                    mRemote.transact(Stub.TRANSACTION_verify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List getLoginedPhones() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLoginedPhones, _data, _reply, 0);
                    _reply.readException();
                    // Elements are unparceled with this proxy's class loader. A null list written
                    // by the service comes back as null, and the raw List holds whatever element
                    // types the service wrote.
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    // Recycled on every path, including a RemoteException thrown by transact or
                    // readException.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
