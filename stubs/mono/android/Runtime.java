// Stand-in for the Xamarin.Android (Mono) runtime's type registration. The real runtime binds each
// listed native method to its managed handler; here nothing is bound: each registration is
// recorded, so that it can be seen.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Runtime {
    /**
     * A registration as it was given: the managed type, the Java peer class and its method list.
     */
    public static final class Registration {
        public final String managedType;
        public final Class<?> peerClass;
        public final String methods;

        Registration(String managedType, Class<?> peerClass, String methods) {
            this.managedType = managedType;
            this.peerClass = peerClass;
            this.methods = methods;
        }
    }

    private static final List<Registration> registrations = Collections.synchronizedList(new ArrayList<>());

    private Runtime() {
    }

    public static void register(String managedType, Class<?> peerClass, String methods) {
        registrations.add(new Registration(managedType, peerClass, methods));
    }

    public static List<Registration> getRegistrations() {
        return registrations;
    }
}
