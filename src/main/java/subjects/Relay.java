package subjects;

import y9.l_2;

/**
 * Combines ca.e_2 and l_2. getOutput exposes a view typed as ca.a_2.
 */
public interface Relay<T, V> extends ca.e_2<V>, l_2<T, V> {

    Output<T, V> getOutput();

    interface Output<T, V> extends ca.a_2, l_2<T, V> {

    }
}
