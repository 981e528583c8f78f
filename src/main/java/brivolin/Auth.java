/*
 * Receives Firebase Auth state-change callbacks on the Java side and forwards each one to a
 * managed peer object. The static block registers the class and its native method table when the
 * class is initialized. The constructor then binds the managed peer, and the reference list keeps
 * added objects reachable from this instance.
 */
package brivolin;

public class Auth
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.firebase.auth.FirebaseAuth.AuthStateListener
{
/** @hide */
	public static final String __md_methods = 
			"n_onAuthStateChanged:(Lcom/google/firebase/auth/FirebaseAuth;)V:GetOnAuthStateChanged_Lcom_google_firebase_auth_FirebaseAuth_Handler:Firebase.Auth.FirebaseAuth/IAuthStateListenerInvoker, Xamarin.Firebase.Auth\n" +
			"";
	static {
		mono.android.Runtime.register ("Tebira.Firebase.Droid.Auth, Tebira.Firebase.Android", Auth.class, __md_methods);
	}


	public Auth ()
	{
		super ();
		// The exact-class check means a subclass does not activate this managed type, because the
		// subclass's own constructor activates its own.
		if (getClass () == Auth.class)
			mono.android.TypeManager.Activate ("Tebira.Firebase.Droid.Auth, Tebira.Firebase.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onAuthStateChanged (com.google.firebase.auth.FirebaseAuth auth)
	{
		n_onAuthStateChanged (auth);
	}

	private native void n_onAuthStateChanged (com.google.firebase.auth.FirebaseAuth auth);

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
