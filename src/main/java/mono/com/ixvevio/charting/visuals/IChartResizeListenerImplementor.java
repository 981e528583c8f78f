/*
 * Passes parent surface resize messages from Java chart code to a .NET listener through the Mono
 * runtime. Its single callback is bound by the method table that the static block registers.
 */
package mono.com.ixvevio.charting.visuals;

public class IChartResizeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixvevio.charting.visuals.IChartResizeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onParentSurfaceResized:(Lcom/ixvevio/charting/utility/ResizedMessage;)V:GetOnParentSurfaceResized_Lcom_ixvevio_charting_utility_ResizedMessage_Handler:IxveVio.Charting.Visuals.IChartResizeListenerInvoker, IxveVio.Android.Charting\n" +
			"";
		mono.android.Runtime.register ("IxveVio.Charting.Visuals.IChartResizeListenerImplementor, IxveVio.Android.Charting", IChartResizeListenerImplementor.class, __md_methods);
	}
	/**
	 * Activation runs only when this exact class is instantiated, and it creates the .NET peer
	 * through its parameterless constructor. Subclasses are left to activate their own type.
	 */
	public IChartResizeListenerImplementor () { super (); if (getClass () == IChartResizeListenerImplementor.class) mono.android.TypeManager.Activate ("IxveVio.Charting.Visuals.IChartResizeListenerImplementor, IxveVio.Android.Charting", "", this, new java.lang.Object[] {  }); }
	public void onParentSurfaceResized (com.ixvevio.charting.utility.ResizedMessage message)
	{
		n_onParentSurfaceResized (message);
	}
	private native void n_onParentSurfaceResized (com.ixvevio.charting.utility.ResizedMessage message);
	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first reference, so an instance that never receives one
	 * allocates nothing.
	 */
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
