/*
 * Defines a binder contract of account queries, each keyed by a caller package name, along with
 * the code that packs and unpacks calls on both sides. A caller gets an implementation through
 * Stub.asInterface. In the same process it receives the Stub subclass directly; otherwise it gets
 * a Proxy, which writes each call into a Parcel, sends it with a numeric transaction code and
 * reads the reply. On the serving side, Stub.onTransact maps the code back to a method, reads the
 * arguments in the order the Proxy wrote them and writes the result. Both sides share DESCRIPTOR
 * and the transaction constants, so any added or reordered method must change both in step.
 */
package com.obtatec.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface GSPAccountInterface extends IInterface {
	public boolean isAccountLogin(String packageName)
			throws RemoteException;

	public String getUserId(String packageName) throws RemoteException;

	public boolean isNeedUpgradeAccount(String packageName)
			throws RemoteException;

	public void logoutAccount(String packageName) throws RemoteException;

	public Map getBIInfo(String packageName) throws RemoteException;

	public String getInfo(String packageName) throws RemoteException;

	/**
	 * The event id comes first and the package name second, and the parcel carries them in that
	 * same order.
	 */
	public String getPresentEvent(String eventId, String packageName)
			throws RemoteException;

	public String getGoldCoin(String packageName) throws RemoteException;
	
	public String queryPromotion(String packageName) throws RemoteException;

	public static abstract class Stub extends Binder implements
			GSPAccountInterface {
		/**
		 * Interface token: the Proxy writes it at the start of every request, enforceInterface
		 * checks it, and an INTERFACE_TRANSACTION query returns it, so both processes must use the
		 * identical string.
		 */
		private static final String DESCRIPTOR = "com.obtatec.account.aidl.GSPAccountInterface";
		/**
		 * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, for example getUserId is +1
		 * and queryPromotion is +8. Proxy and Stub must agree on every number, so a new method
		 * should take the next free offset rather than renumber existing ones.
		 */
		static final int TRANSACTION_isAccountLogin = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getUserId = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_isNeedUpgradeAccount = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_logoutAccount = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getBIInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_getPresentEvent = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_getGoldCoin = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_queryPromotion = IBinder.FIRST_CALL_TRANSACTION + 8;

		/**
		 * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
		 * for callers in the same process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local object when the binder lives in this process
		 * and implements the interface, and a new Proxy wrapping the binder otherwise.
		 */
		public static GSPAccountInterface asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof GSPAccountInterface) {
				return ((GSPAccountInterface) iin);
			}
			return new Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Each case checks the token, reads arguments in the order the Proxy wrote them, calls
			// the implementation, then writes the no-exception header before the result, which is
			// the order the Proxy reads them back.
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_isAccountLogin: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				boolean _result = this.isAccountLogin(_arg0);
				reply.writeNoException();
				// Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any
				// non-zero value as true.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}

			case TRANSACTION_getUserId: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _result = this.getUserId(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}

			case TRANSACTION_isNeedUpgradeAccount: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				boolean _result = this.isNeedUpgradeAccount(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}

			case TRANSACTION_logoutAccount: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				// logoutAccount returns nothing, so the reply holds only the no-exception header.
				this.logoutAccount(_arg0);
				reply.writeNoException();
				return true;
			}

			case TRANSACTION_getBIInfo: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				Map _result = this.getBIInfo(_arg0);
				reply.writeNoException();
				// Written with writeMap and read back by the Proxy with readHashMap, so the caller
				// always receives a HashMap whatever Map type the implementation returned.
				reply.writeMap(_result);
				return true;
			}

			case TRANSACTION_getInfo: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _result = this.getInfo(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}

			case TRANSACTION_getPresentEvent: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				// Read as event id then package name, matching the Proxy's write order.
				String _arg1 = data.readString();
				String _result = this.getPresentEvent(_arg0, _arg1);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}

			case TRANSACTION_getGoldCoin: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _result = this.getGoldCoin(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_queryPromotion: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _result = this.queryPromotion(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			}
			// Codes that match no case are passed to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements GSPAccountInterface {
			/**
			 * The remote binder that every call is sent through; asBinder returns it rather than
			 * this Proxy.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean isAccountLogin(String pkgName)
					throws RemoteException {
				// Both pooled parcels are recycled in finally, so they are returned to the pool
				// even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_isAccountLogin, _data,
							_reply, 0);
					// Rethrows an exception the remote side recorded in place of the no-exception
					// header, before any result is read.
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getUserId(String pkgName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_getUserId, _data, _reply,
							0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean isNeedUpgradeAccount(String pkgName)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_isNeedUpgradeAccount,
							_data, _reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void logoutAccount(String pkgName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_logoutAccount, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public Map getBIInfo(String arg0) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(arg0);
					mRemote.transact(Stub.TRANSACTION_getBIInfo, _data, _reply,
							0);
					_reply.readException();
					// The Proxy's class loader is used to rebuild map values that are not built-in
					// parcel types.
					Map _result = _reply.readHashMap(getClass().getClassLoader());
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getInfo(String arg0) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(arg0);
					mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getPresentEvent(String arg0, String arg1)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(arg0);
					// Written after arg0 so the Stub reads the event id first and the package name
					// second.
					_data.writeString(arg1);
					mRemote.transact(Stub.TRANSACTION_getPresentEvent, _data,
							_reply, 0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getGoldCoin(String pkgName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_getGoldCoin, _data,
							_reply, 0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public String queryPromotion(String arg0) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(arg0);
					mRemote.transact(Stub.TRANSACTION_queryPromotion, _data, _reply,
							0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
