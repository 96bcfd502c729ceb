package subjects;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Combines KProperty and Function1. getOutput exposes a view typed as KProperty.Getter.
 */
public interface Relay<T, V> extends KProperty<V>, Function1<T, V> {

    Output<T, V> getOutput();

    interface Output<T, V> extends KProperty.Getter<V>, Function1<T, V> {

    }
}
