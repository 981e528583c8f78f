/*
 * Routes the two-finger double-tap callback from Java into a .NET-side handler through the Mono
 * runtime. The static block registers this class with its .NET type and method table when the
 * class loads, before any instance exists. The constructor then activates a matching .NET object,
 * and each tap passes straight to a native method bound by that registration.
 */
package mono.com.ixvevio.charting.utility;

public class SimpleTwoFingerDoubleTapDetector_OnTwoFingerDoubleTapListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixvevio.charting.utility.SimpleTwoFingerDoubleTapDetector.OnTwoFingerDoubleTapListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTwoFingerDoubleTap:()V:GetOnTwoFingerDoubleTapHandler:IxveVio.Charting.Utility.SimpleTwoFingerDoubleTapDetector/IOnTwoFingerDoubleTapListenerInvoker, IxveVio.Android.Charting\n" +
			"";
		// Registration must come before any call to n_onTwoFingerDoubleTap, because the native
		// method is only bound once the runtime receives this table.
		mono.android.Runtime.register ("IxveVio.Charting.Utility.SimpleTwoFingerDoubleTapDetector+IOnTwoFingerDoubleTapListenerImplementor, IxveVio.Android.Charting", SimpleTwoFingerDoubleTapDetector_OnTwoFingerDoubleTapListenerImplementor.class, __md_methods);
	}
	public SimpleTwoFingerDoubleTapDetector_OnTwoFingerDoubleTapListenerImplementor () { super (); if (getClass () == SimpleTwoFingerDoubleTapDetector_OnTwoFingerDoubleTapListenerImplementor.class) mono.android.TypeManager.Activate ("IxveVio.Charting.Utility.SimpleTwoFingerDoubleTapDetector+IOnTwoFingerDoubleTapListenerImplementor, IxveVio.Android.Charting", "", this, new java.lang.Object[] {  }); }
	public void onTwoFingerDoubleTap ()
	{
		n_onTwoFingerDoubleTap ();
	}
	private native void n_onTwoFingerDoubleTap ();
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
