package app.ads.internal;

import android.os.Parcel;

public final class AdClickStub extends RemoteInterfaceBase implements AdClickListener {
public final AdClickHandler listener;
 
public AdClickStub(AdClickHandler listener) {
super("com.google.android.gms.ads.internal.client.IAdClickListener");
this.listener = listener;
}
// Transaction code 1 is the click callback; any other code is not handled here.
@Override
public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
if (code != 1) {
return false;
}
listener.handleClick();
// The caller reads an exception header from the reply first, so it must be written before
// returning true.
reply.writeNoException();
return true;
}
@Override
public final void onAdClicked() {
// Local calls reach the same handler as transaction 1.
listener.handleClick();
}
}
