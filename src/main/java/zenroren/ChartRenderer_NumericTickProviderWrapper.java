/*
 * Numeric tick provider whose updateTicks runs in a managed .NET peer: loading the class registers
 * it with the Mono runtime, each constructor activates the managed constructor of the same shape,
 * and tick updates go straight to the native stub.
 */
package zenroren;

public class ChartRenderer_NumericTickProviderWrapper
	extends com.ixvevio.charting.numerics.tickProviders.NumericTickProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry, since updateTicks is the only method overridden here.
		__md_methods = 
			"n_updateTicks:(Lcom/ixvevio/core/model/DoubleValues;Lcom/ixvevio/core/model/DoubleValues;)V:GetUpdateTicks_Lcom_ixvevio_core_model_DoubleValues_Lcom_ixvevio_core_model_DoubleValues_Handler\n" +
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericTickProviderWrapper, Tebira.IxveVio.Xf.Android", ChartRenderer_NumericTickProviderWrapper.class, __md_methods);
	}


	public ChartRenderer_NumericTickProviderWrapper ()
	{
		super ();
		if (getClass () == ChartRenderer_NumericTickProviderWrapper.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericTickProviderWrapper, Tebira.IxveVio.Xf.Android", "", this, new java.lang.Object[] {  });
	}


	public ChartRenderer_NumericTickProviderWrapper (com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator p0)
	{
		super (p0);
		// Activation comes after super returns, so the base provider's constructor has finished
		// before the managed constructor runs.
		if (getClass () == ChartRenderer_NumericTickProviderWrapper.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer+NumericTickProviderWrapper, Tebira.IxveVio.Xf.Android", "IxveVio.Charting.Numerics.DeltaCalculators.NumericDeltaCalculator, IxveVio.Android.Charting", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void updateTicks (com.ixvevio.core.model.DoubleValues p0, com.ixvevio.core.model.DoubleValues p1)
	{
		// The two buffers are passed on untouched; this method adds no logic of its own.
		n_updateTicks (p0, p1);
	}

	private native void n_updateTicks (com.ixvevio.core.model.DoubleValues p0, com.ixvevio.core.model.DoubleValues p1);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means the list exists only after the first added reference.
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
