/*
 * Immutable pair of two values, either of which may be null, with null-safe equality on both
 * parts.
 */
package app.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        return Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second);
    }

    public int hashCode() {
        A a2 = this.first;
        int i = 0;
        // Example: part hashes 2 and 3 give 2 * 31 + 3 = 65; a null part counts as 0.
        int hashCode = (a2 != null ? a2.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        // Prints "(1, a)" for first 1 and second "a".
        return "(" + this.first + ", " + this.second + ')';
    }
}
