/*
 * Keeps an overlay view on the scene root in step with an OverlayTransition's lifecycle. Pause
 * takes the view off the overlay. Resume puts it back, or cancels the transition if the view
 * already has another parent. End clears the saved tag on tagView, removes the view and
 * unregisters this listener.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

public class OverlayListener extends TransitionListenerAdapter {
    public final OverlayTransition transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagView;

    public OverlayListener(OverlayTransition transition2, ViewGroup viewGroup, View view, View view2) {
        this.transition = transition2;
        this.sceneRoot = viewGroup;
        this.overlayView = view;
        this.tagView = view2;
    }

    @Override
    public void onTransitionPause(Transition transition2) {
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public void onTransitionResume(Transition transition2) {
        // A view with no parent can be added back to the overlay; one attached elsewhere is left
        // alone and the transition is cancelled instead.
        if (this.overlayView.getParent() == null) {
            this.sceneRoot.getOverlay().add(this.overlayView);
        } else {
            // Cancel the transition: stop its running animators, then notify its listeners
            Transition transition = this.transition;
            int size = transition.s.size();
            // Animators are cancelled from last to first.
            while (--size >= 0) {
                transition.s.get(size).cancel();
            }
            ArrayList<Transition.TransitionListener> listeners = transition.w;
            if (listeners != null && listeners.size() > 0) {
                // Listeners are notified from a cloned list, so a listener that removes itself
                // during onTransitionCancel does not change the list being iterated.
                ArrayList list = (ArrayList) transition.w.clone();
                int listenerCount = list.size();
                for (int i = 0; i < listenerCount; i++) {
                    ((Transition.TransitionListener) list.get(i)).onTransitionCancel(transition);
                }
            }
        }
    }

    @Override
    public void onTransitionEnd(Transition transition2) {
        this.tagView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        // Removing this listener last means it gets no further callbacks from this transition.
        transition2.removeListener(this);
    }
}
