// Stand-in for the Xamarin.Android (Mono) runtime's type manager. The real runtime creates the
// managed counterpart of a Java peer with the constructor that the signature names; here no
// managed object exists: each activation is recorded, so that it can be seen.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeManager {
    /**
     * An activation as it was given: the managed type, the colon-separated managed types of the
     * constructor's parameters, the Java peer and the arguments.
     */
    public static final class Activation {
        public final String typeName;
        public final String signature;
        public final Object instance;
        public final Object[] arguments;

        Activation(String typeName, String signature, Object instance, Object[] arguments) {
            this.typeName = typeName;
            this.signature = signature;
            this.instance = instance;
            this.arguments = arguments;
        }
    }

    private static final List<Activation> activations = Collections.synchronizedList(new ArrayList<>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        activations.add(new Activation(typeName, signature, instance, arguments));
    }

    public static List<Activation> getActivations() {
        return activations;
    }
}
