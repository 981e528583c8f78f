// Stand-in for Firebase Cloud Messaging's message type; the messaging service can't be reached
// here, and the app's Java side only hands messages on.
package com.google.firebase.messaging;

public class RemoteMessage {
}
