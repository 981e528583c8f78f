/*
 * Checks the generated peer classes. Building one should register its class with the runtime and
 * record one activation of that instance, with its managed type name, constructor signature and
 * arguments. registrationsOf and activationsOf filter the runtime's global lists, by exact class
 * and by instance identity. assertRegisteredAndActivated uses both and also matches the class's
 * native methods against its method table. Further tests cover subclasses and the reference list a
 * peer keeps.
 */
package peers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PeerTest {
    private static List<Runtime.Registration> registrationsOf(Class<?> peerClass) {
        List<Runtime.Registration> result = new ArrayList<>();
        // Copies the global list first so registrations made during the loop cannot disturb it;
        // the == test on the class leaves out subclasses.
        for (Runtime.Registration registration : new ArrayList<>(Runtime.getRegistrations())) {
            if (registration.peerClass == peerClass)
                result.add(registration);
        }
        return result;
    }

    private static List<TypeManager.Activation> activationsOf(Object instance) {
        List<TypeManager.Activation> result = new ArrayList<>();
        for (TypeManager.Activation activation : new ArrayList<>(TypeManager.getActivations())) {
            // Matches by identity, so an equal but distinct object is not counted.
            if (activation.instance == instance)
                result.add(activation);
        }
        return result;
    }

    /**
     * Constructing the peer registers its class once, with one line per private native method,
     * and activates it once with the managed type and its constructor's signature.
     */
    private static void assertRegisteredAndActivated(Object peer, String managedType, String signature, Object... arguments) throws Exception {
        List<Runtime.Registration> registrations = registrationsOf(peer.getClass());
        assertEquals(1, registrations.size());
        assertEquals(managedType, registrations.get(0).managedType);
        // The registered method table must be the very string held in the class's public static
        // __md_methods field.
        assertEquals(peer.getClass().getField("__md_methods").get(null), registrations.get(0).methods);
        int natives = 0;
        for (Method method : peer.getClass().getDeclaredMethods()) {
            if (Modifier.isNative(method.getModifiers())) {
                natives++;
                // Each native method declared by the class itself must appear in the table as its
                // name followed by a colon.
                assertTrue(registrations.get(0).methods.contains(method.getName() + ":"));
            }
        }
        // The table has one line per native method. Splitting an empty table still gives one
        // element, so one is subtracted then, and a class with no natives counts zero.
        assertEquals(natives, registrations.get(0).methods.split("\n").length - (registrations.get(0).methods.isEmpty() ? 1 : 0));

        List<TypeManager.Activation> activations = activationsOf(peer);
        assertEquals(1, activations.size());
        assertEquals(managedType, activations.get(0).typeName);
        assertEquals(signature, activations.get(0).signature);
        assertArrayEquals(arguments, activations.get(0).arguments);
    }

    @Test
    public void eachKindOfPeerRegistersAndActivatesOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Each peer kind is built with its own constructor shape: an int, nothing, a Context,
        // nothing, a delta calculator. The expected signature names the managed parameter types,
        // and the arguments are compared element by element.
        galvavo.MainActivity activity = new galvavo.MainActivity(7);
        assertRegisteredAndActivated(activity, "ItiriumHealth.Droid.MainActivity, ItiriumHealth.Android", "System.Int32, mscorlib", 7);

        brivolin.Auth auth = new brivolin.Auth();
        assertRegisteredAndActivated(auth, "Tebira.Firebase.Droid.Auth, Tebira.Firebase.Android", "");

        zenroren.ChartRenderer view = new zenroren.ChartRenderer(context);
        assertRegisteredAndActivated(view, "Tebira.IxveVio.Xf.Android.ChartRenderer, Tebira.IxveVio.Xf.Android", "Android.Content.Context, Mono.Android", context);

        zenroren.ChartRenderer_PaletteProviderWrapper wrapper = new zenroren.ChartRenderer_PaletteProviderWrapper();
        assertRegisteredAndActivated(wrapper, "Tebira.IxveVio.Xf.Android.ChartRenderer+PaletteProviderWrapper, Tebira.IxveVio.Xf.Android", "");

        NumericDeltaCalculator calculator = new NumericDeltaCalculator();
        zenroren.ChartRenderer_NumericTickProviderWrapper ticks = new zenroren.ChartRenderer_NumericTickProviderWrapper(calculator);
        assertRegisteredAndActivated(ticks, "Tebira.IxveVio.Xf.Android.ChartRenderer+NumericTickProviderWrapper, Tebira.IxveVio.Xf.Android",
                "IxveVio.Charting.Numerics.DeltaCalculators.NumericDeltaCalculator, IxveVio.Android.Charting", calculator);

        // For the listener implementor only the counts are checked, not the names.
        mono.com.ixvevio.charting.visuals.IRenderableSeriesChangeListenerImplementor listener = new mono.com.ixvevio.charting.visuals.IRenderableSeriesChangeListenerImplementor();
        assertEquals(1, activationsOf(listener).size());
        assertEquals(1, registrationsOf(listener.getClass()).size());

        // A generic peer with an empty method table still works as a data series.
        zenroren.DataArray_2 data = new zenroren.DataArray_2(Double.class, Double.class);
        data.append(1d, 2d);
        assertEquals(1, data.getXValues().size());
        assertEquals("", registrationsOf(zenroren.DataArray_2.class).get(0).methods);
    }

    /**
     * An anonymous subclass of a peer records no activation, while a TapGestureModifier built
     * directly records one under its own managed type name.
     */
    @Test
    public void aSubclassDoesNotActivateAsItsBase() {
        brivolin.Auth subclass = new brivolin.Auth() {
        };
        assertTrue(activationsOf(subclass).isEmpty());
        zenroren.TapGestureModifier modifier = new zenroren.TapGestureModifier();
        assertEquals(1, activationsOf(modifier).size());
        assertEquals("Tebira.IxveVio.Xf.Android.TapGestureModifier, Tebira.IxveVio.Xf.Android", activationsOf(modifier).get(0).typeName);
    }

    /**
     * refList stays null until a reference is added, and clearing leaves it null. Adding the same
     * object twice keeps both entries. Clearing empties the list in place rather than replacing
     * it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void referencesAreKeptAndCleared() throws Exception {
        brivolin.MessagingService service = new brivolin.MessagingService();
        Field refList = brivolin.MessagingService.class.getDeclaredField("refList");
        refList.setAccessible(true);
        service.monodroidClearReferences();
        assertEquals(null, refList.get(service));

        Object kept = new Object();
        service.monodroidAddReference(kept);
        service.monodroidAddReference(kept);
        List<Object> list = (List<Object>) refList.get(service);
        assertEquals(2, list.size());
        assertSame(kept, list.get(0));
        service.monodroidClearReferences();
        assertSame(list, refList.get(service));
        assertTrue(list.isEmpty());
    }
}
