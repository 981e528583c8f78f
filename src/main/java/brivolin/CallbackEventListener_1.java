/*
 * Adapts a Firestore EventListener to a managed handler. Every onEvent call is passed unchanged,
 * with both its value and its error argument, to a native method that is bound by the registration
 * in the static block.
 */
package brivolin;

public class CallbackEventListener_1
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.firebase.firestore.EventListener
{
/** @hide */
	public static final String __md_methods = 
			"n_onEvent:(Ljava/lang/Object;Lcom/google/firebase/firestore/FirebaseFirestoreException;)V:GetOnEvent_Ljava_lang_Object_Lcom_google_firebase_firestore_FirebaseFirestoreException_Handler:Firebase.Firestore.IEventListenerInvoker, Xamarin.Firebase.Firestore\n" +
			"";
	static {
		// Runs once at class initialization and binds n_onEvent to the handler named in
		// __md_methods, which also names the interface invoker type.
		mono.android.Runtime.register ("Tebira.Firebase.Droid.CallbackEventListener`1, Tebira.Firebase.Android", CallbackEventListener_1.class, __md_methods);
	}


	public CallbackEventListener_1 ()
	{
		super ();
		if (getClass () == CallbackEventListener_1.class)
			mono.android.TypeManager.Activate ("Tebira.Firebase.Droid.CallbackEventListener`1, Tebira.Firebase.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onEvent (java.lang.Object value, com.google.firebase.firestore.FirebaseFirestoreException error)
	{
		n_onEvent (value, error);
	}

	private native void n_onEvent (java.lang.Object value, com.google.firebase.firestore.FirebaseFirestoreException error);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first added reference. Because it is a plain
		// ArrayList, adding the same object twice keeps both entries.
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
