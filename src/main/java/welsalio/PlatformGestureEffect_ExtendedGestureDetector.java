/*
 * Android GestureDetector subclass whose onTouchEvent is routed to managed code, which handles
 * each MotionEvent and returns the consumed flag. Construction passes the context and the gesture
 * listener to GestureDetector, then activates the managed peer with both of them.
 */
package welsalio;

public class PlatformGestureEffect_ExtendedGestureDetector
	extends android.view.GestureDetector
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("Vapolia.Droid.Lib.Effects.PlatformGestureEffect+ExtendedGestureDetector, XamarinFormsGesture", PlatformGestureEffect_ExtendedGestureDetector.class, __md_methods);
	}


	public PlatformGestureEffect_ExtendedGestureDetector (android.content.Context context, android.view.GestureDetector.OnGestureListener listener)
	{
		super (context, listener);
		// The colon-separated signature string names both managed parameter types in order. It
		// matches the object array passed after it.
		if (getClass () == PlatformGestureEffect_ExtendedGestureDetector.class)
			mono.android.TypeManager.Activate ("Vapolia.Droid.Lib.Effects.PlatformGestureEffect+ExtendedGestureDetector, XamarinFormsGesture", "Android.Content.Context, Mono.Android:Android.Views.GestureDetector+IOnGestureListener, Mono.Android", this, new java.lang.Object[] { context, listener });
	}


	@Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// A true result tells the caller that the touch event was consumed.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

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
