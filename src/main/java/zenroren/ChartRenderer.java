/*
 * Android view whose touch dispatch is handled by a managed .NET peer: loading the class registers
 * it with the Mono runtime, each constructor activates the matching managed constructor, and
 * dispatchTouchEvent forwards to a native stub implemented on the managed side.
 */
package zenroren;

public class ChartRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are name, JNI signature and handler getter joined by colons, one per line.
		__md_methods = 
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", ChartRenderer.class, __md_methods);
	}


	public ChartRenderer (android.content.Context p0)
	{
		super (p0);
		// Only the exact class activates here; a subclass runs its own activation, so the peer is
		// not created twice.
		if (getClass () == ChartRenderer.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	public ChartRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == ChartRenderer.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public ChartRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == ChartRenderer.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
	}


	@Override
	public boolean dispatchTouchEvent (android.view.MotionEvent p0)
	{
		// The managed side decides whether the event is consumed.
		return n_dispatchTouchEvent (p0);
	}

	private native boolean n_dispatchTouchEvent (android.view.MotionEvent p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a peer that never gets a reference allocates no list.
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
