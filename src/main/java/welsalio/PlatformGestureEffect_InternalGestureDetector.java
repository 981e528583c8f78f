/*
 * Gesture listener that overrides six SimpleOnGestureListener callbacks and forwards each one,
 * with its MotionEvent arguments, to a native method bound during class registration. The boolean
 * results go back to the GestureDetector unchanged, so the managed peer decides which gestures are
 * consumed; onLongPress returns nothing. Callbacks that are not overridden keep their
 * SimpleOnGestureListener defaults. Only a no-argument constructor exists, and it activates the
 * managed peer.
 */
package welsalio;

public class PlatformGestureEffect_InternalGestureDetector
	extends android.view.GestureDetector.SimpleOnGestureListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_onDoubleTap:(Landroid/view/MotionEvent;)Z:GetOnDoubleTap_Landroid_view_MotionEvent_Handler\n" +
			"n_onSingleTapUp:(Landroid/view/MotionEvent;)Z:GetOnSingleTapUp_Landroid_view_MotionEvent_Handler\n" +
			"n_onLongPress:(Landroid/view/MotionEvent;)V:GetOnLongPress_Landroid_view_MotionEvent_Handler\n" +
			"n_onDown:(Landroid/view/MotionEvent;)Z:GetOnDown_Landroid_view_MotionEvent_Handler\n" +
			"n_onScroll:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z:GetOnScroll_Landroid_view_MotionEvent_Landroid_view_MotionEvent_FFHandler\n" +
			"n_onFling:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z:GetOnFling_Landroid_view_MotionEvent_Landroid_view_MotionEvent_FFHandler\n" +
			"";
	static {
		// Each table line gives a JNI signature that must match the native declaration below. For
		// example, (Landroid/view/MotionEvent;)Z takes one MotionEvent and returns a boolean.
		mono.android.Runtime.register ("Vapolia.Droid.Lib.Effects.PlatformGestureEffect+InternalGestureDetector, XamarinFormsGesture", PlatformGestureEffect_InternalGestureDetector.class, __md_methods);
	}


	public PlatformGestureEffect_InternalGestureDetector ()
	{
		super ();
		if (getClass () == PlatformGestureEffect_InternalGestureDetector.class)
			mono.android.TypeManager.Activate ("Vapolia.Droid.Lib.Effects.PlatformGestureEffect+InternalGestureDetector, XamarinFormsGesture", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean onDoubleTap (android.view.MotionEvent event)
	{
		return n_onDoubleTap (event);
	}

	private native boolean n_onDoubleTap (android.view.MotionEvent event);


	@Override
	public boolean onSingleTapUp (android.view.MotionEvent event)
	{
		return n_onSingleTapUp (event);
	}

	private native boolean n_onSingleTapUp (android.view.MotionEvent event);


	@Override
	public void onLongPress (android.view.MotionEvent event)
	{
		n_onLongPress (event);
	}

	private native void n_onLongPress (android.view.MotionEvent event);


	@Override
	public boolean onDown (android.view.MotionEvent event)
	{
		// The result feeds into what GestureDetector.onTouchEvent returns for the down event.
		return n_onDown (event);
	}

	private native boolean n_onDown (android.view.MotionEvent event);


	@Override
	public boolean onScroll (android.view.MotionEvent e1, android.view.MotionEvent e2, float distanceX, float distanceY)
	{
		// e1 is the down event that started the scroll and e2 is the current move. distanceX and
		// distanceY are the change since the previous scroll callback, not since e1.
		return n_onScroll (e1, e2, distanceX, distanceY);
	}

	private native boolean n_onScroll (android.view.MotionEvent e1, android.view.MotionEvent e2, float distanceX, float distanceY);


	@Override
	public boolean onFling (android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY)
	{
		// velocityX and velocityY are measured in pixels per second along each axis.
		return n_onFling (e1, e2, velocityX, velocityY);
	}

	private native boolean n_onFling (android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY);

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
