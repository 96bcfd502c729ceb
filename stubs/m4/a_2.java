package m4;

/**
 * Stand-in for Google Mobile Ads' AdError (obfuscated name): b is the message.
 */
public class a_2 {
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
