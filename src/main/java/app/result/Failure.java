/*
 * Wraps a non-null Throwable. Two Failures are equal when their exceptions are equal, and a
 * Failure prints as "Failure(" plus the exception text, for example "Failure(java.io.IOException:
 * x)".
 */
package app.result;

import java.io.Serializable;

import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object obj) {
        return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    public int hashCode() {
        return this.exception.hashCode();
    }

    public String toString() {
        return StringUtils.newBuilder("Failure(").append(this.exception).append(')').toString();
    }
}
