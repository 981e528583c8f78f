/*
 * Point marker hit provider whose 2D hit update runs in a managed .NET peer: class loading
 * registers it with the Mono runtime, the constructor activates the peer, and update2D forwards
 * the hit-test info to the native stub.
 */
package zenroren;

public class RadiusPointMarkerHitProvider
	extends com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_update2D:(Lcom/ixvevio/charting/visuals/renderableSeries/hitTest/HitTestInfo;)V:GetUpdate2D_Lcom_ixvevio_charting_visuals_renderableSeries_hitTest_HitTestInfo_Handler\n" +
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.RadiusPointMarkerHitProvider, Tebira.IxveVio.Xf.Android", RadiusPointMarkerHitProvider.class, __md_methods);
	}


	public RadiusPointMarkerHitProvider ()
	{
		super ();
		// Skipped for subclasses, which activate their own peer.
		if (getClass () == RadiusPointMarkerHitProvider.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.RadiusPointMarkerHitProvider, Tebira.IxveVio.Xf.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void update2D (com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo p0)
	{
		// The hit-test info object is passed as is; any change to it is made by the managed
		// override.
		n_update2D (p0);
	}

	private native void n_update2D (com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo p0);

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
