/*
 * Base transition engine: subclasses capture start and end values and fill the animator list, then
 * runAnimators applies the shared timing to each animator and starts it. A run counter ties
 * listener events to the animators' lives, so the listeners hear one start when the first run
 * opens and one end when the last animator finishes. Pause and resume act only while a run is
 * open. Setters return the transition for chaining, and clone gives an independent copy with fresh
 * lists and no run under way.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base of the transitions: holds the target views, the timing and the listeners, runs the animators
 * in s, and tells the listeners when a run starts, pauses, resumes and ends.
 */
public abstract class Transition implements Cloneable {
    /**
     * The default path motion, a straight line.
     */
    public static final PathMotion e = new PathMotion();
    /**
     * Start delay in milliseconds; -1 when not set.
     */
    public long startDelay = -1;
    /**
     * Duration in milliseconds; -1 when not set.
     */
    public long duration = -1;
    /**
     * Null leaves each animator's own interpolator in place; runAnimators overrides it only when
     * one is set.
     */
    public TimeInterpolator interpolator;
    /**
     * The target views; when empty, every view is a target.
     */
    public ArrayList<View> l = new ArrayList<>();
    /**
     * The set this transition was added to, if any.
     */
    public TransitionSet parent;
    /**
     * The animators that runAnimators() runs.
     */
    public ArrayList<Animator> s = new ArrayList<>();
    /**
     * The listeners; null while there is none.
     */
    public ArrayList<TransitionListener> w;
    public EpicenterCallback epicenterCallback;
    /**
     * Never null, because setPathMotion maps null back to the straight default.
     */
    public PathMotion z = e;
    public TransitionPropagation propagation;
    /**
     * Runs under way: the listeners hear the start at the first one and the end after the last one.
     */
    public int running;

    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionCancel(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }

    /**
     * Tells a transition where its movement is centred.
     */
    public interface EpicenterCallback {
    }

    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    /**
     * Captures the values the propagation needs; a plain transition needs none.
     */
    public void captureValues(TransitionValues transitionValues) {
    }

    /**
     * Puts into s the animators for the captured values; a plain transition has none.
     */
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
    }

    /**
     * Runs the animators in s with this transition's duration, start delay and interpolator. The
     * listeners hear the start now and the end when the last animator ends, at once if there is none.
     */
    public void runAnimators() {
        // This outer start, closed by the end() after the loop, keeps the count above zero while
        // animators are started, so an early-ending animator cannot report the end mid-loop. With
        // two animators the count goes 1, 2, 3, drops to 2 after the loop, and reaches 0,
        // reporting the end, when the second animator finishes; with none, start and end are heard
        // at once.
        start();
        // A copy is walked so a change to s during the loop does not break the iteration.
        for (Animator animator : new ArrayList<>(this.s)) {
            // -1 means not set and keeps the animator's own value; passing it on would make
            // Animator.setDuration throw, since negative durations are rejected.
            if (this.duration >= 0) {
                animator.setDuration(this.duration);
            }
            if (this.startDelay >= 0) {
                animator.setStartDelay(this.startDelay);
            }
            if (this.interpolator != null) {
                animator.setInterpolator(this.interpolator);
            }
            start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removed first, so an animator started again does not call end() a second
                    // time and drive the count below zero.
                    animation.removeListener(this);
                    end();
                }
            });
            animator.start();
        }
        end();
    }

    /**
     * Begins a run; the listeners hear the start unless a run is already under way.
     */
    public void start() {
        // Post-increment: only the call that lifts the count from 0 to 1 tells the listeners.
        if (this.running++ == 0) {
            tell(0);
        }
    }

    /**
     * Ends a run; the listeners hear the end when no run is left under way.
     */
    public void end() {
        // Each end() must follow a matching start(): an extra one takes the count below zero,
        // after which neither a start nor an end is reported.
        if (--this.running == 0) {
            tell(1);
        }
    }

    /**
     * Pauses the running animators and tells the listeners.
     */
    public void pause(View sceneRoot) {
        // With no run open there is nothing to pause and the listeners hear nothing.
        if (this.running > 0) {
            for (Animator animator : this.s) {
                animator.pause();
            }
            tell(2);
        }
    }

    /**
     * Resumes the paused animators and tells the listeners.
     */
    public void resume(View sceneRoot) {
        if (this.running > 0) {
            for (Animator animator : this.s) {
                animator.resume();
            }
            tell(3);
        }
    }

    /**
     * Tells each listener of a start (0), end (1), pause (2) or resume (3). A copy is walked, so a
     * listener may remove itself.
     */
    private void tell(int event) {
        if (this.w == null) {
            return;
        }
        for (TransitionListener listener : new ArrayList<>(this.w)) {
            if (event == 0) {
                listener.onTransitionStart(this);
            } else if (event == 1) {
                listener.onTransitionEnd(this);
            } else if (event == 2) {
                listener.onTransitionPause(this);
            } else {
                listener.onTransitionResume(this);
            }
        }
    }

    /**
     * Duplicates are kept, so a listener added twice hears each event twice.
     */
    public Transition addListener(TransitionListener listener) {
        if (this.w == null) {
            this.w = new ArrayList<>();
        }
        this.w.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        if (this.w != null) {
            this.w.remove(listener);
            // Dropping the emptied list lets tell return at its null check.
            if (this.w.isEmpty()) {
                this.w = null;
            }
        }
        return this;
    }

    /**
     * Duplicates are kept; removeTarget drops one occurrence, so a view added twice stays a target
     * after one removal.
     */
    public Transition addTarget(View view) {
        this.l.add(view);
        return this;
    }

    /**
     * Removing the last target empties the list, which makes the transition act on every view
     * again.
     */
    public Transition removeTarget(View view) {
        this.l.remove(view);
        return this;
    }

    /**
     * Whether this transition acts on the view: with no targets it acts on every view.
     */
    public boolean isValidTarget(View view) {
        return this.l.isEmpty() || this.l.contains(view);
    }

    public Transition setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public Transition setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Transition setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
    }

    /**
     * Null stands for the default straight path.
     */
    public void setPathMotion(PathMotion pathMotion) {
        this.z = pathMotion == null ? e : pathMotion;
    }

    public void setPropagation(TransitionPropagation transitionPropagation) {
        this.propagation = transitionPropagation;
    }

    /**
     * The clone has its own targets and listeners, no animators and no run under way.
     */
    @Override
    public Transition clone() {
        try {
            // Object.clone copies the fields shallowly, so the lists are replaced below; parent,
            // interpolator, path motion, propagation and epicenter callback stay shared with the
            // original.
            Transition clone = (Transition) super.clone();
            clone.l = new ArrayList<>(this.l);
            clone.s = new ArrayList<>();
            // The listener objects are shared; only the list is new, so adding or removing on one
            // side leaves the other alone.
            clone.w = this.w == null ? null : new ArrayList<>(this.w);
            clone.running = 0;
            return clone;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public String toIndentedString(String indent) {
        // Gives the indent, the simple class name, '@', the hex hash code and ': '.
        return indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
    }
}
