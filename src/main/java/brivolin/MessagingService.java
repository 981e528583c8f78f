/*
 * Firebase Cloud Messaging service with two callbacks, one for new registration tokens and one for
 * received messages. Each is forwarded unchanged to managed code through native methods registered
 * in the static block. Android creates the service through its no-argument constructor, which then
 * activates the managed peer.
 */
package brivolin;

public class MessagingService
	extends com.google.firebase.messaging.FirebaseMessagingService
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_onNewToken:(Ljava/lang/String;)V:GetOnNewToken_Ljava_lang_String_Handler\n" +
			"n_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("Tebira.Firebase.Droid.MessagingService, Tebira.Firebase.Android", MessagingService.class, __md_methods);
	}


	public MessagingService ()
	{
		super ();
		if (getClass () == MessagingService.class)
			mono.android.TypeManager.Activate ("Tebira.Firebase.Droid.MessagingService, Tebira.Firebase.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onNewToken (java.lang.String token)
	{
		// The token string is passed through as given, with no null or empty check on this side.
		n_onNewToken (token);
	}

	private native void n_onNewToken (java.lang.String token);


	@Override
	public void onMessageReceived (com.google.firebase.messaging.RemoteMessage message)
	{
		n_onMessageReceived (message);
	}

	private native void n_onMessageReceived (com.google.firebase.messaging.RemoteMessage message);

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
		// Clearing empties the list but keeps it allocated. If no reference was ever added, it
		// does nothing.
		if (refList != null)
			refList.clear ();
	}
}
