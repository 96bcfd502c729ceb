/*
 * Groups child transitions and runs them either together or one after another, while appearing as
 * a single transition to its own listeners. A ChildListener shared by the children counts the
 * unfinished ones, so the set's start() fires on the first child start and end() fires when the
 * count reaches zero. Duration, interpolator, propagation, path motion and epicenter callback are
 * pushed to the current children and, through bits in flags, replayed on children added later by
 * addTransition. Targets, pause, resume and value capture are forwarded to the children too.
 */
package transition;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition {
    /**
     * Children in the order they were added; in sequential mode this is also the play order.
     */
    public ArrayList<Transition> transitions = new ArrayList<>();
    /**
     * True plays all children at once and false chains them; setOrdering sets it from 0 or 1.
     */
    public boolean playTogether = true;
    /**
     * Children of the current run that have not ended yet. setupStartEndListeners sets it to the
     * child count, and ChildListener decrements it.
     */
    public int unfinished;
    /**
     * Whether start() has already fired for the current run.
     */
    public boolean started = false;
    /**
     * Bit 1 marks the interpolator, 2 propagation, 4 path motion and 8 the epicenter callback;
     * addTransition copies each marked setting to new children. Bits are only ever set here, never
     * cleared.
     */
    public int flags = 0;

    /**
     * One instance is shared by every child of a single start. start() runs when the first child
     * starts, and end() runs when the last child ends.
     */
    public static class ChildListener extends TransitionListenerAdapter {
        public TransitionSet transitionSet;

        public ChildListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void onTransitionStart(Transition transition) {
            TransitionSet transitionSet = this.transitionSet;
            // Every child reports its own start, so this guard lets start() run only once per run.
            if (!transitionSet.started) {
                transitionSet.start();
                this.transitionSet.started = true;
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            TransitionSet transitionSet = this.transitionSet;
            // With three children, for example, unfinished goes 3, 2, 1, 0, and end() runs on the
            // third end.
            transitionSet.unfinished--;
            if (this.transitionSet.unfinished == 0) {
                // Cleared so that a later start of the set can call start() again.
                this.transitionSet.started = false;
                this.transitionSet.end();
            }
            // Each child drops the shared listener as it ends, so the next run's new ChildListener
            // is not added alongside an old one.
            transition.removeListener(this);
        }
    }

    @Override
    public Transition removeTarget(View view) {
        // The view is removed from every child first, then from the set itself.
        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).removeTarget(view);
        }
        this.l.remove(view);
        return this;
    }

    @Override
    public void runAnimators() {
        // An empty set still reports a start and an end at once, so its listeners see a complete
        // run.
        if (this.transitions.isEmpty()) {
            start();
            end();
            return;
        }
        // Must come before any child runs, so the counter and shared listener are in place before
        // the first child can report a start or an end.
        setupStartEndListeners();
        if (!this.playTogether) {
            // Chain the children so that each one starts when the previous one ends
            for (int i = 1; i < this.transitions.size(); i++) {
                // The previous child's one-shot listener starts the following child and then
                // removes itself.
                final Transition previousTransition = this.transitions.get(i - 1);
                final Transition nextTransition = this.transitions.get(i);
                previousTransition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        nextTransition.runAnimators();
                        transition.removeListener(this);
                    }
                });
            }
            // Only the first child is started here; the rest follow through the one-shot listeners
            // added above.
            Transition firstTransition = (Transition) this.transitions.get(0);
            if (firstTransition != null) {
                firstTransition.runAnimators();
                return;
            }
            return;
        }
        // Together mode: every child is started in list order within this call.
        Iterator it = this.transitions.iterator();
        while (it.hasNext()) {
            ((Transition) it.next()).runAnimators();
        }
    }

    private void setupStartEndListeners() {
        ChildListener childListener = new ChildListener(this);
        Iterator it = this.transitions.iterator();
        while (it.hasNext()) {
            ((Transition) it.next()).addListener(childListener);
        }
        // The count covers all children in both modes, so end() waits for the last one; for
        // example, 3 children give 3.
        this.unfinished = this.transitions.size();
    }

    @Override
    public Transition setDuration(long duration) {
        // The duration is always stored on the set, but only a non-negative value is passed on to
        // children (and later by addTransition).
        this.duration = duration;
        // A negative duration is kept on the set but not pushed down, so each child keeps its own
        // value.
        if (duration >= 0 && this.transitions != null) {
            int numTransitions = this.transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                ((Transition) this.transitions.get(i)).setDuration(duration);
            }
        }
        return this;
    }

    @Override
    public void setEpicenterCallback(Transition.EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
        // The bit is set before the loop, so even an empty set passes the callback to children
        // added later.
        this.flags |= 8;
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            ((Transition) this.transitions.get(i)).setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public Transition setInterpolator(TimeInterpolator timeInterpolator) {
        // The interpolator is marked for addTransition even when it is null; the set's own field
        // is written after the children.
        this.flags |= 1;
        ArrayList<Transition> arrayList = this.transitions;
        if (arrayList != null) {
            int numTransitions = arrayList.size();
            for (int i = 0; i < numTransitions; i++) {
                ((Transition) this.transitions.get(i)).setInterpolator(timeInterpolator);
            }
        }
        this.interpolator = timeInterpolator;
        return this;
    }

    @Override
    public void setPathMotion(PathMotion pathMotion) {
        // A null argument stores Transition.e on the set, while the children receive the null as
        // given.
        this.z = pathMotion == null ? Transition.e : pathMotion;
        this.flags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                ((Transition) this.transitions.get(i)).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public Transition setStartDelay(long startDelay) {
        // The delay is only stored here; createAnimators applies it to the children.
        this.startDelay = startDelay;
        return this;
    }

    /**
     * Sets the child's parent to this set and replays the duration and every setting marked in
     * flags.
     */
    public TransitionSet addTransition(Transition transition) {
        // The child's parent becomes this set, and the duration is copied only when it is
        // non-negative.
        this.transitions.add(transition);
        transition.parent = this;
        if (this.duration >= 0) {
            transition.setDuration(this.duration);
        }
        if ((this.flags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }
        if ((this.flags & 2) != 0) {
            transition.setPropagation(this.propagation);
        }
        if ((this.flags & 4) != 0) {
            transition.setPathMotion(this.z);
        }
        if ((this.flags & 8) != 0) {
            transition.setEpicenterCallback(this.epicenterCallback);
        }
        return this;
    }

    @Override
    public Transition addListener(Transition.TransitionListener transitionListener) {
        super.addListener(transitionListener);
        return this;
    }

    @Override
    public Transition addTarget(View view) {
        // The view is added to every child first, then to the set itself.
        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).addTarget(view);
        }
        this.l.add(view);
        return this;
    }

    @Override
    public Transition clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // The copy gets a new list holding a clone of each child, re-parented to the copy, so the
        // two sets share no child objects.
        clone.transitions = new ArrayList<>();
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            Transition transitionClone = ((Transition) this.transitions.get(i)).clone();
            clone.transitions.add(transitionClone);
            transitionClone.parent = clone;
        }
        return clone;
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        // A positive set start delay is added to each child's own positive start delay, or replaces
        // a zero or negative one. For example, set 300 and child 200 gives 500. Only the first child
        // is affected when playing sequentially.
        long startDelay = this.startDelay;
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            Transition childTransition = (Transition) this.transitions.get(i);
            // In sequential mode only the first child gets the delay, because the later children
            // start when the one before them ends.
            if (startDelay > 0 && (this.playTogether || i == 0)) {
                long childStartDelay = childTransition.startDelay;
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            // Every child builds its animators from the same start and end value maps and lists.
            childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public Transition removeListener(Transition.TransitionListener transitionListener) {
        super.removeListener(transitionListener);
        return this;
    }

    @Override
    public void pause(View view) {
        // The set pauses itself first and then each child on the same view; resume keeps the same
        // order.
        super.pause(view);
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            ((Transition) this.transitions.get(i)).pause(view);
        }
    }

    @Override
    public void setPropagation(TransitionPropagation transitionPropagation) {
        this.propagation = transitionPropagation;
        this.flags |= 2;
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            ((Transition) this.transitions.get(i)).setPropagation(transitionPropagation);
        }
    }

    @Override
    public String toIndentedString(String str) {
        String str2 = super.toIndentedString(str);
        for (int i = 0; i < this.transitions.size(); i++) {
            // Each child goes on a new line with two more spaces of indent, so nested sets print
            // as a tree: a grandchild is indented four spaces more than the set.
            str2 = StringUtils.concatBuilder(str2, "\n")
                    .append(((Transition) this.transitions.get(i)).toIndentedString(str + "  ")).toString();
        }
        return str2;
    }

    public Transition getTransitionAt(int i) {
        // An out-of-range index returns null instead of throwing.
        if (i < 0 || i >= this.transitions.size()) {
            return null;
        }
        return (Transition) this.transitions.get(i);
    }

    public TransitionSet setOrdering(int i) {
        if (i == 0) {
            this.playTogether = true;
        } else if (i == 1) {
            this.playTogether = false;
        } else {
            // Any value other than 0 or 1 throws; for example, 2 gives "Invalid parameter for
            // TransitionSet ordering: 2".
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid parameter for TransitionSet ");
            sb.append("ordering: ");
            sb.append(i);
            throw new AndroidRuntimeException(sb.toString());
        }
        return this;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        TransitionValues transitionValues2 = transitionValues;
        // Capturing happens only when isValidTarget accepts the view for the set, and then only
        // into each child that accepts it. Each such child is added to targets.
        if (isValidTarget(transitionValues2.view)) {
            Iterator it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition child = (Transition) it.next();
                if (child.isValidTarget(transitionValues2.view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues2.targets.add(child);
                }
            }
        }
    }

    /**
     * Unlike the start and end capture, this goes to every child with no isValidTarget check.
     */
    @Override
    public void captureValues(TransitionValues transitionValues) {
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            ((Transition) this.transitions.get(i)).captureValues(transitionValues);
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        TransitionValues transitionValues2 = transitionValues;
        // Mirrors captureStartValues for the end state, so a child captures end values only under
        // the same two checks.
        if (isValidTarget(transitionValues2.view)) {
            Iterator it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition child = (Transition) it.next();
                if (child.isValidTarget(transitionValues2.view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues2.targets.add(child);
                }
            }
        }
    }

    @Override
    public void resume(View view) {
        super.resume(view);
        int numTransitions = this.transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            ((Transition) this.transitions.get(i)).resume(view);
        }
    }
}
