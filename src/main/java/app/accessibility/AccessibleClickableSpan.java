package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A clickable span that, on click, runs an accessibility action on the provider node.
 */
public final class AccessibleClickableSpan extends ClickableSpan {
    public final int action;
    public final AccessibilityNodeInfoCompat provider;
    public final int spanId;

    public AccessibleClickableSpan(int i, AccessibilityNodeInfoCompat accessibilityHost, int i2) {
        this.spanId = i;
        this.provider = accessibilityHost;
        this.action = i2;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The span id travels in the bundle so the action can tell which span was clicked.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.provider.performAction(this.action, bundle);
    }
}
