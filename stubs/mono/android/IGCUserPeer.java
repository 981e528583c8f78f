// Stand-in for the Xamarin.Android (Mono) runtime's GC peer interface: the runtime's garbage
// collection bridge calls these on each Java peer of a managed object.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
