/*
 * Forwards axis-change notifications from Java charting code to a .NET implementation through the
 * Mono runtime. There are four callbacks: a collection change and a drastic change, each for the X
 * axes and the Y axes. Each one passes its argument unchanged to a native method. The static block
 * binds those native methods by registering the method table when the class loads. refList keeps
 * added Java objects reachable while this peer holds them, until monodroidClearReferences empties
 * it.
 */
package mono.com.ixvevio.charting.visuals;

public class IAxesChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixvevio.charting.visuals.IAxesChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry names a native method, its JNI signature, the .NET handler getter and the
		// invoker type that supplies it. A native method left out of this table would stay unbound
		// and throw when called.
		__md_methods = 
			"n_onXAxesCollectionChanged:(Lcom/ixvevio/core/observable/CollectionChangedEventArgs;)V:GetOnXAxesCollectionChanged_Lcom_ixvevio_core_observable_CollectionChangedEventArgs_Handler:IxveVio.Charting.Visuals.IAxesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"n_onXAxesDrasticallyChanged:()V:GetOnXAxesDrasticallyChangedHandler:IxveVio.Charting.Visuals.IAxesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"n_onYAxesCollectionChanged:(Lcom/ixvevio/core/observable/CollectionChangedEventArgs;)V:GetOnYAxesCollectionChanged_Lcom_ixvevio_core_observable_CollectionChangedEventArgs_Handler:IxveVio.Charting.Visuals.IAxesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"n_onYAxesDrasticallyChanged:()V:GetOnYAxesDrasticallyChangedHandler:IxveVio.Charting.Visuals.IAxesChangeListenerInvoker, IxveVio.Android.Charting\n" +
			"";
		mono.android.Runtime.register ("IxveVio.Charting.Visuals.IAxesChangeListenerImplementor, IxveVio.Android.Charting", IAxesChangeListenerImplementor.class, __md_methods);
	}
	/**
	 * The class check skips activation for Java subclasses, so only a direct instance creates its
	 * .NET counterpart here, with no constructor arguments.
	 */
	public IAxesChangeListenerImplementor () { super (); if (getClass () == IAxesChangeListenerImplementor.class) mono.android.TypeManager.Activate ("IxveVio.Charting.Visuals.IAxesChangeListenerImplementor, IxveVio.Android.Charting", "", this, new java.lang.Object[] {  }); }
	public void onXAxesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args)
	{
		n_onXAxesCollectionChanged (args);
	}
	private native void n_onXAxesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args);
	public void onXAxesDrasticallyChanged ()
	{
		n_onXAxesDrasticallyChanged ();
	}
	private native void n_onXAxesDrasticallyChanged ();
	public void onYAxesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args)
	{
		n_onYAxesCollectionChanged (args);
	}
	private native void n_onYAxesCollectionChanged (com.ixvevio.core.observable.CollectionChangedEventArgs args);
	public void onYAxesDrasticallyChanged ()
	{
		n_onYAxesDrasticallyChanged ();
	}
	private native void n_onYAxesDrasticallyChanged ();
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
