/*
 * Relays series change events from Java charting code to a .NET listener via the Mono runtime.
 * Three callbacks cover a change to the renderable series collection, a drastic change to it, and
 * a change to the selected series collection. Each hands its argument unchanged to a native
 * method. Those native methods are bound when the static block registers the method table together
 * with the .NET type name. The constructor uses that same name to activate the peer.
 */
package mono.com.ixvevio.charting.visuals;

public class IRenderableSeriesChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixvevio.charting.visuals.IRenderableSeriesChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are separated by newlines, and the table ends with an empty string. Each entry's
		// JNI signature must match the Java declaration of the native method it binds.
		__md_methods = 
			"n_onRenderableSeriesCollectionChanged:(Lcom/ixvevio/core/observable/CollectionChangedEventArgs;)V:GetOnRenderableSeriesCollectionChanged_Lcom_ixvevio_core_observable_CollectionChangedEventArgs_Handler:IxveVio.Charting.Visuals.IRenderableSeriesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"n_onRenderableSeriesDrasticallyChanged:()V:GetOnRenderableSeriesDrasticallyChangedHandler:IxveVio.Charting.Visuals.IRenderableSeriesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"n_onSelectedSeriesCollectionChanged:(Lcom/ixvevio/core/observable/CollectionChangedEventArgs;)V:GetOnSelectedSeriesCollectionChanged_Lcom_ixvevio_core_observable_CollectionChangedEventArgs_Handler:IxveVio.Charting.Visuals.IRenderableSeriesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"";
		mono.android.Runtime.register ("IxveVio.Charting.Visuals.IRenderableSeriesChangeListenerImplementor, IxveVio.Android.Charting", IRenderableSeriesChangeListenerImplementor.class, __md_methods);
	}
	public IRenderableSeriesChangeListenerImplementor () { super (); if (getClass () == IRenderableSeriesChangeListenerImplementor.class) mono.android.TypeManager.Activate ("IxveVio.Charting.Visuals.IRenderableSeriesChangeListenerImplementor, IxveVio.Android.Charting", "", this, new java.lang.Object[] {  }); }
	public void onRenderableSeriesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args)
	{
		n_onRenderableSeriesCollectionChanged (args);
	}
	private native void n_onRenderableSeriesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args);
	public void onRenderableSeriesDrasticallyChanged ()
	{
		n_onRenderableSeriesDrasticallyChanged ();
	}
	private native void n_onRenderableSeriesDrasticallyChanged ();
	public void onSelectedSeriesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args)
	{
		n_onSelectedSeriesCollectionChanged (args);
	}
	private native void n_onSelectedSeriesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args);
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	/**
	 * Clearing keeps the list allocated for reuse, and calling this before any reference was added
	 * does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
