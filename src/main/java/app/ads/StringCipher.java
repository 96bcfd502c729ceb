/*
 * Stateless utility: apply takes a hex string and throws UnsupportedOperationException, which is
 * unchecked, so callers need no throws clause.
 */
package app.ads;

/**
 * Decodes the strings the code hides. This build decodes none: every call throws, and the
 * callers keep the value they had.
 */
public class StringCipher {
    public static String apply(String hex) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
