/*
 * Gives the .NET StyleBase`1 type a Java-side base class, so chart styles can be applied and
 * discarded by .NET code. applyStyleInternal and discardStyleInternal each take an ISuspendable
 * and forward it to a native method. Those methods are bound when the static block registers the
 * type with the Mono runtime. The constructor hands its Class argument to the Java superclass.
 */
package telvirex;

public abstract class StyleBase_1
	extends com.ixvevio.charting.visuals.renderableSeries.StyleBase
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// These entries give only the method, its signature and the handler getter, with no
		// separate invoker type as in the listener tables.
		__md_methods = 
			"n_applyStyleInternal:(Lcom/ixvevio/core/framework/ISuspendable;)V:GetApplyStyleInternal_Lcom_ixvevio_core_framework_ISuspendable_Handler\n" +
			"n_discardStyleInternal:(Lcom/ixvevio/core/framework/ISuspendable;)V:GetDiscardStyleInternal_Lcom_ixvevio_core_framework_ISuspendable_Handler\n" +
			"";
		mono.android.Runtime.register ("IxveVio.Charting.Visuals.RenderableSeries.StyleBase`1, IxveVio.Android.Charting", StyleBase_1.class, __md_methods);
	}
	public StyleBase_1 (java.lang.Class clazz) { super (clazz); if (getClass () == StyleBase_1.class) mono.android.TypeManager.Activate ("IxveVio.Charting.Visuals.RenderableSeries.StyleBase`1, IxveVio.Android.Charting", "Java.Lang.Class, Mono.Android", this, new java.lang.Object[] { clazz });  }
	/**
	 * The suspendable is passed through untouched, so any suspend or resume handling around
	 * applying the style happens on the .NET side.
	 */
	public void applyStyleInternal (com.ixvevio.core.framework.ISuspendable suspendable)
	{
		n_applyStyleInternal (suspendable);
	}
	private native void n_applyStyleInternal (com.ixvevio.core.framework.ISuspendable suspendable);
	public void discardStyleInternal (com.ixvevio.core.framework.ISuspendable suspendable)
	{
		n_discardStyleInternal (suspendable);
	}
	private native void n_discardStyleInternal (com.ixvevio.core.framework.ISuspendable suspendable);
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
