/*
 * Gesture modifier that hands confirmed single taps to a managed .NET peer: class loading
 * registers it with the Mono runtime, the constructors activate the managed peer, and
 * onSingleTapConfirmed forwards the event to the native stub.
 */
package zenroren;

public class TapGestureModifier
	extends com.ixvevio.charting.modifiers.GestureModifierBase
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSingleTapConfirmed:(Landroid/view/MotionEvent;)Z:GetOnSingleTapConfirmed_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.TapGestureModifier, Tebira.IxveVio.Xf.Android", TapGestureModifier.class, __md_methods);
	}


	public TapGestureModifier ()
	{
		super ();
		if (getClass () == TapGestureModifier.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.TapGestureModifier, Tebira.IxveVio.Xf.Android", "", this, new java.lang.Object[] {  });
	}


	public TapGestureModifier (zenroren.ChartRenderer p0)
	{
		// The base is built with no arguments; the ChartRenderer p0 reaches only the managed
		// constructor through Activate.
		super ();
		if (getClass () == TapGestureModifier.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.TapGestureModifier, Tebira.IxveVio.Xf.Android", "Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", this, new java.lang.Object[] { p0 });
	}


	@Override
	public boolean onSingleTapConfirmed (android.view.MotionEvent p0)
	{
		// The return value from the managed side reports whether the tap was consumed.
		return n_onSingleTapConfirmed (p0);
	}

	private native boolean n_onSingleTapConfirmed (android.view.MotionEvent p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
