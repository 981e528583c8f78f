/*
 * Numeric label provider whose formatLabel is answered by a managed .NET peer: registration at
 * class load ties the type to the Mono runtime, each constructor activates its managed
 * counterpart, and every label request goes through the native stub.
 */
package zenroren;

public class ChartRenderer_NumericLabelProviderWrapper
	extends com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_formatLabel:(D)Ljava/lang/CharSequence;:GetFormatLabel_DHandler\n" +
			"";
		// The first argument is the assembly-qualified managed type name, with + marking a nested
		// type.
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericLabelProviderWrapper, Tebira.IxveVio.Xf.Android", ChartRenderer_NumericLabelProviderWrapper.class, __md_methods);
	}


	public ChartRenderer_NumericLabelProviderWrapper ()
	{
		super ();
		if (getClass () == ChartRenderer_NumericLabelProviderWrapper.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericLabelProviderWrapper, Tebira.IxveVio.Xf.Android", "", this, new java.lang.Object[] {  });
	}


	public ChartRenderer_NumericLabelProviderWrapper (com.ixvevio.charting.numerics.labelProviders.ILabelFormatter p0)
	{
		super (p0);
		// Runs only for this exact class, so a Java subclass does not trigger a second activation.
		if (getClass () == ChartRenderer_NumericLabelProviderWrapper.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericLabelProviderWrapper, Tebira.IxveVio.Xf.Android", "IxveVio.Charting.Numerics.LabelProviders.ILabelFormatter, IxveVio.Android.Charting", this, new java.lang.Object[] { p0 });
	}


	@Override
	public java.lang.CharSequence formatLabel (double p0)
	{
		return n_formatLabel (p0);
	}

	private native java.lang.CharSequence n_formatLabel (double p0);

	/**
	 * Holds Java objects the runtime asks this peer to keep reachable; monodroidClearReferences
	 * empties it.
	 */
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
