/*
 * Generic XY data series registered with the Mono runtime so a managed .NET peer backs every
 * instance; it overrides no methods, so only construction and reference tracking go through this
 * class.
 */
package zenroren;

public class DataArray_2
	extends crc6466aa2874dc0de2c1.XyDataSeries_2
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because there are no native overrides; registration still runs so the runtime can
		// map the type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.DataArray`2, Tebira.IxveVio.Xf.Android", DataArray_2.class, __md_methods);
	}


	/**
	 * The two Class arguments go to the base constructor and to the managed constructor alike.
	 */
	public DataArray_2 (java.lang.Class p0, java.lang.Class p1)
	{
		super (p0, p1);
		if (getClass () == DataArray_2.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.DataArray`2, Tebira.IxveVio.Xf.Android", "Java.Lang.Class, Mono.Android:Java.Lang.Class, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public DataArray_2 (java.lang.Class p0, java.lang.Class p1, com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator p2)
	{
		super (p0, p1, p2);
		// The third managed parameter type is named in assembly-qualified form so the
		// three-argument constructor is chosen.
		if (getClass () == DataArray_2.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.DataArray`2, Tebira.IxveVio.Xf.Android", "Java.Lang.Class, Mono.Android:Java.Lang.Class, Mono.Android:IxveVio.Charting.Model.DataDistributionCalculator.IDataDistributionCalculator, IxveVio.Android.Charting", this, new java.lang.Object[] { p0, p1, p2 });
	}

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
