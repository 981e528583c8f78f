/*
 * Palette provider for chart series whose colouring, update and attach lifecycle all live in a
 * managed .NET peer: class loading registers five native methods with the Mono runtime, the
 * parameterless constructor activates the managed peer, and each interface method, from point
 * marker colours through update to the attach and detach calls, forwards to its native stub.
 */
package zenroren;

public class ChartRenderer_PaletteProviderWrapper
	extends crc6419b4d7bdd27129ab.PaletteProviderBase_1
	implements
		mono.android.IGCUserPeer,
com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider,
		com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider,
		com.ixvevio.core.framework.IAttachable
{
/** @hide */
	public static final String __md_methods;
	static {
		// Because these methods come from interfaces, each entry adds a fourth field naming the
		// managed invoker type and its assembly.
		__md_methods = 
			"n_getPointMarkerColors:()Lcom/ixvevio/core/model/IntegerValues;:GetGetPointMarkerColorsHandler:IxveVio.Charting.Visuals.RenderableSeries.PaletteProviders.IPointMarkerPaletteProviderInvoker, IxveVio.Android.Charting\n" +
			"n_update:()V:GetUpdateHandler:IxveVio.Charting.Visuals.RenderableSeries.PaletteProviders.IPaletteProviderInvoker, IxveVio.Android.Charting\n" +
			"n_isAttached:()Z:GetIsAttachedHandler:IxveVio.Core.Framework.IAttachableInvoker, IxveVio.Android.Core\n" +
			"n_attachTo:(Lcom/ixvevio/core/IServiceContainer;)V:GetAttachTo_Lcom_ixvevio_core_IServiceContainer_Handler:IxveVio.Core.Framework.IAttachableInvoker, IxveVio.Android.Core\n" +
			"n_detach:()V:GetDetachHandler:IxveVio.Core.Framework.IAttachableInvoker, IxveVio.Android.Core\n" +
			"";
		mono.android.Runtime.register ("Tebira.IxveVio.Xf.Android.ChartRenderer+PaletteProviderWrapper, Tebira.IxveVio.Xf.Android", ChartRenderer_PaletteProviderWrapper.class, __md_methods);
	}


	public ChartRenderer_PaletteProviderWrapper ()
	{
		super ();
		if (getClass () == ChartRenderer_PaletteProviderWrapper.class)
			mono.android.TypeManager.Activate ("Tebira.IxveVio.Xf.Android.ChartRenderer+PaletteProviderWrapper, Tebira.IxveVio.Xf.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public com.ixvevio.core.model.IntegerValues getPointMarkerColors ()
	{
		// The returned colour buffer comes straight from the managed side.
		return n_getPointMarkerColors ();
	}

	private native com.ixvevio.core.model.IntegerValues n_getPointMarkerColors ();


	@Override
	public void update ()
	{
		n_update ();
	}

	private native void n_update ();


	@Override
	public boolean isAttached ()
	{
		// The attached state is kept by the managed peer; this class holds no field for it.
		return n_isAttached ();
	}

	private native boolean n_isAttached ();


	@Override
	public void attachTo (com.ixvevio.core.IServiceContainer p0)
	{
		// p0 is the service container handed in by the caller; it is forwarded unchanged.
		n_attachTo (p0);
	}

	private native void n_attachTo (com.ixvevio.core.IServiceContainer p0);


	@Override
	public void detach ()
	{
		// Like update, detach does nothing in Java beyond calling its stub.
		n_detach ();
	}

	private native void n_detach ();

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
