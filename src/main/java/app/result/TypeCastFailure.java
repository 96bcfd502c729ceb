/*
 * ClassCastException subtype that only carries a message.
 */
package app.result;

public class TypeCastFailure extends ClassCastException {
    public TypeCastFailure(String str) {
        super(str);
    }
}
