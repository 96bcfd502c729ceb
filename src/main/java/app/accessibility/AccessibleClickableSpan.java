/*
 * Lets a span inside accessibility text trigger an action on an accessibility node. The span keeps
 * a node, an action id and its own span id, and a click sends the action to the node with a Bundle
 * carrying that span id.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A clickable span that, on click, runs an accessibility action on its node.
 */
public final class AccessibleClickableSpan extends ClickableSpan {
    public final int action;
    public final AccessibilityNodeInfoCompat nodeInfo;
    public final int spanId;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat nodeInfo, int action) {
        this.spanId = spanId;
        this.nodeInfo = nodeInfo;
        this.action = action;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.nodeInfo.performAction(this.action, bundle);
    }
}
