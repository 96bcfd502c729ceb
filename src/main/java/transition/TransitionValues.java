/*
 * Holds the property values captured for one view during a transition, keyed by string, together
 * with the transitions that captured them. Two instances are equal when they refer to the same
 * view object and hold equal value maps. The targets list is left out of both equals and hashCode,
 * and toString prints the hash, the view and every entry.
 */
package transition;

import android.view.View;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    public final Map<String, Object> values = new HashMap();
    public View view;
    public final ArrayList<Transition> targets = new ArrayList<>();

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view2) {
        this.view = view2;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) obj;
        // The view is compared by identity and the values by map equality.
        if (this.view == that.view && this.values.equals(that.values)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Combines the view's hash with the map's hash using the usual multiplier of 31, matching
        // the two fields equals compares.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransitionValues@");
        sb.append(Integer.toHexString(hashCode()));
        String returnValue = StringUtils.concatBuilder(sb.toString(), ":\n").toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(returnValue);
        sb2.append("    view = ");
        sb2.append(this.view);
        sb2.append("\n");
        String returnValue2 = StringUtils.concatBuilder(sb2.toString(), "    values:").toString();
        // Each entry appends "    key: value" followed by a newline, in the map's iteration order.
        for (String key : this.values.keySet()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(returnValue2);
            sb3.append("    ");
            sb3.append(key);
            sb3.append(": ");
            sb3.append(this.values.get(key));
            sb3.append("\n");
            returnValue2 = sb3.toString();
        }
        return returnValue2;
    }
}
