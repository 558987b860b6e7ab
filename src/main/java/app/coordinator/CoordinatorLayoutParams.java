/*
 * Holds the per-child layout settings for a CoordinatorLayout child: gravity, anchor id and anchor
 * gravity, keyline, inset edges, an optional Behavior, and scratch fields such as offsets,
 * nested-scroll flags and a reusable Rect. The XML constructor reads these from the
 * CoordinatorLayout_Layout styleable. When a behavior attribute is present, it builds the Behavior
 * by reflection through a per-thread cache of constructors. The XML constructor and setBehavior
 * both call onAttachedToLayoutParams on the new Behavior, and setBehavior first detaches the old
 * one.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Per-thread map from a fully qualified Behavior class name to its (Context, AttributeSet)
     * constructor; each thread fills its own map, so lookups need no locking.
     */
    static final ThreadLocal sConstructors = new ThreadLocal();
    /**
     * True once a behavior attribute was seen in XML or setBehavior changed the behavior, even
     * when the resulting behavior is null.
     */
    public boolean behaviorResolved = false;
    public int gravity = 0;
    public int anchorGravity = 0;
    /**
     * -1 here and in anchorId means nothing set; these match the defaults passed to getInteger and
     * getResourceId when the attribute is absent.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public int offsetX;
    public int offsetY;
    public boolean didBlockInteraction;
    public boolean didAcceptNestedScroll;
    public boolean didChangeAfterNestedScroll;
    public final Rect tempRect = new Rect();
    public Behavior behavior;
    public View anchorView;
    public View dependentView;

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        super(-2, -2);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
        // Attributes are read by index into the styleable array, so each index must match the
        // attribute order of CoordinatorLayout_Layout.
        this.gravity = typedArray.getInteger(0, 0);
        this.anchorId = typedArray.getResourceId(1, -1);
        this.anchorGravity = typedArray.getInteger(2, 0);
        this.keyline = typedArray.getInteger(6, -1);
        this.insetEdge = typedArray.getInt(5, 0);
        this.dodgeInsetEdges = typedArray.getInt(4, 0);
        // hasValue decides this, not a non-empty string, so an empty behavior attribute still
        // marks the behavior resolved and leaves it null.
        this.behaviorResolved = typedArray.hasValue(3);
        if (behaviorResolved) {
            String name = typedArray.getString(3);
            String pkg = CoordinatorLayout.class.getPackage() != null ? CoordinatorLayout.class.getPackage().getName() : null;
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Relative names resolve against the app package, bare names against the widget package
                if (name.startsWith(".")) {
                    // For example, app package a.b and ".FabBehavior" give "a.b.FabBehavior"; a
                    // bare "FabBehavior" gets the CoordinatorLayout package prefix instead, and a
                    // name already containing a dot is used unchanged.
                    name = context.getPackageName() + name;
                } else if (!name.contains(".") && !TextUtils.isEmpty(pkg)) {
                    name = pkg + '.' + name;
                }
                try {
                    // Behavior constructors are cached per thread by class name
                    Map cache = (Map) sConstructors.get();
                    if (cache == null) {
                        cache = new HashMap();
                        sConstructors.set(cache);
                    }
                    Constructor constructor = (Constructor) cache.get(name);
                    if (constructor == null) {
                        // Passing false loads the class without running its static initializers;
                        // they run when newInstance first calls the constructor.
                        Class clazz = Class.forName(name, false, context.getClassLoader());
                        constructor = clazz.getConstructor(Context.class, AttributeSet.class);
                        constructor.setAccessible(true);
                        // The cache key is the resolved name, so ".X" and its full name share one
                        // entry.
                        cache.put(name, constructor);
                    }
                    // This requires a (Context, AttributeSet) constructor. A missing class, a
                    // missing constructor or a throwing constructor all surface as a
                    // RuntimeException that names the class.
                    parsed = (Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
            this.behavior = parsed;
        }
        // The behavior is fully built before this point because the TypedArray must not be read
        // after recycle.
        typedArray.recycle();
        Behavior behavior = this.behavior;
        if (behavior != null) {
            // Attaching after every field is set means the Behavior is handed params whose
            // gravity, anchor and keyline are already final.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // super copies only size and margins; gravity, anchor, keyline, behavior and the flags
        // keep their field defaults.
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    /**
     * Types 0 and 1 both report the single didAcceptNestedScroll flag; any other type returns
     * false.
     */
    public final boolean isAcceptingNestedScroll(int type) {
        if (type == 0) {
            return didAcceptNestedScroll;
        }
        if (type != 1) {
            return false;
        }
        return didAcceptNestedScroll;
    }

    public final void setBehavior(Behavior behavior) {
        Behavior current = this.behavior;
        // Setting the same instance again does nothing: no detach or attach, and behaviorResolved
        // stays as it was.
        if (current != behavior) {
            if (current != null) {
                current.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            // Marked resolved even when the behavior is being cleared to null.
            this.behaviorResolved = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
