/*
 * Gathers many unrelated adapters into one class. The int kind, fixed by the constructor, picks
 * the role, and target holds the object that role delegates to. Roles include a ContentInfo
 * wrapper and builder, a Retrofit response converter and update-check callback, a jsoup
 * text-gathering visitor, a navigation menu callback, a versioned state holder, a flow wrapper and
 * a component factory. Most methods cast target to the type their role needs, so calling one on an
 * instance built for another role throws ClassCastException. Instances share no state with each
 * other.
 */
package app.compat;

import kotlinx.coroutines.internal.Symbol;

import androidx.core.view.ContentInfoCompat;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.core.view.SoftwareKeyboardControllerCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoSource;
import org.jsoup.parser.Tag;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Callback;

import datastore.Data;
import datastore.State;
import datastore.Final;
import datastore.ReadException;
import datastore.UnInitialized;

import ui.Screen;
import ui.VisibilityListener;
import ui.VisibilityOwner;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quavonia.model.AppVersionResponse;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

import java.io.IOException;
import java.io.Reader;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import androidx.appcompat.view.menu.MenuBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;


import kotlin.coroutines.intrinsics.IntrinsicsKt;

import navlistener.NavItemListener;

import androidx.navigation.ui.NavigationUI;

import component.AppComponent;

import app.util.CompatUtils;

import org.jsoup.internal.StringUtil;

import support.Dependency;

import app.di.ScopedProvider;

import okhttp3.ResponseBody;

public class CompatWrapper implements ContentInfoSource, ContentInfoBuilder, MenuBuilder.Callback, Callback, NodeVisitor, Converter, Flow, VisibilityListener {
    /**
     * Delegate for the current role; its type depends on the constructor used, and the (int,
     * boolean) constructor leaves it null.
     */
    public Object target;
    /**
     * Role selector read by toString and convert; the other methods rely on the caller choosing an
     * instance of the matching role.
     */
    public final int kind;

    public CompatWrapper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    public CompatWrapper(int kind) {
        this.kind = kind;
        // Only kinds 7, 19 and 21 get a dedicated target; any other kind gets an empty
        // CopyOnWriteArrayList.
        switch (kind) {
            case 7:
                // From API 26 the newer provider is used, below it the base one, and both receive
                // this wrapper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.target = new accessibility.ProviderApi26(this);
                    return;
                } else {
                    this.target = new accessibility.ProviderBase(this);
                    return;
                }
            case 19:
                // Kind 19 holds a counter starting at 0.
                this.target = new AtomicInteger(0);
                return;
            case 21:
                // Starts at UnInitialized, a state that setState always replaces.
                this.target = StateFlowKt.MutableStateFlow(UnInitialized.INSTANCE);
                return;
            default:
                this.target = new CopyOnWriteArrayList();
                return;
        }
    }

    public CompatWrapper(int kind, boolean flag) {
        // Sets only the kind, so target stays null.
        this.kind = kind;
    }

    public CompatWrapper(Screen screen, Dependency dependency) {
        // Stores only the screen as target, under kind 28.
        this.kind = 28;
        this.target = screen;
    }

    public CompatWrapper(Gson gson, TypeAdapter adapter) {
        // Keeps only the adapter, which the default convert branch reads with; gson is not stored.
        this.kind = 18;
        this.target = adapter;
    }

    /**
     * The keyboard controller of the view; it picks its implementation by SDK level.
     */
    public CompatWrapper(View view) {
    	this.kind = 6;
        this.target = new SoftwareKeyboardControllerCompat(view);
    }

    public CompatWrapper(ClipData clip, int source) {
        this.kind = 4;
        // ContentInfo.Builder exists from API 31; setExtras, setLinkUri, setFlags and build all
        // cast target back to it.
        this.target = new ContentInfo.Builder(clip, source);

    }

    public CompatWrapper(ContentInfo contentInfo) {
    	this.kind = 5;
        // Calling getClass() on null throws NullPointerException, so a null ContentInfo fails here
        // rather than in a later getter.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public CompatWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
    	this.kind = 9;
        // The compat object wraps the platform type from SDK 25 and keeps the values itself below.
        this.target = new InputContentInfoCompat(contentUri, description, linkUri);

    }

    @Override
    public int getFlags() {
        // getFlags, getSource, getClip and getWrapped all read the platform ContentInfo held by a
        // kind 5 instance.
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfoCompat build() {
        // Wraps the built ContentInfo in a ContentInfoCompat, which holds it as a kind 5 role does.
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    @Override
    public String toString() {
        switch (kind) {
        case 5:
        	// Only kind 5 prints its wrapped ContentInfo; every other kind falls back to
        	// Object.toString.
        	return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
        default: return super.toString();
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * Target must be a di.AppModule; null throws IllegalStateException. The layout config, inflater
     * and message providers must be assigned before the composites, because each composite reads them
     * back from the component. Layout config and inflater are wrapped as scoped; message is not.
     */
    public AppComponent createComponent() {
        di.AppModule applicationModule = (di.AppModule) this.target;
        if (applicationModule == null) {
            throw new IllegalStateException(di.AppModule.class.getCanonicalName()+" must be set");
        }
        AppComponent component = new AppComponent();
        // ModuleProvider indices 0, 2 and 1 go to the layout config, inflater and message fields
        // respectively, all reading the same module.
        component.layoutConfigProvider = ScopedProvider.ofProvider(new di.ModuleProvider(applicationModule, 0));
        ScopedProvider inflater = (ScopedProvider) ScopedProvider.ofProvider(new di.ModuleProvider(applicationModule, 2));
        component.inflaterProvider = inflater;
        di.ModuleProvider message = new di.ModuleProvider(applicationModule, 1);
        component.messageProvider = message;
        ScopedProvider layoutConfig = (ScopedProvider) component.layoutConfigProvider;
        // Each of the four composites gets the same three providers, read back from the component,
        // and differs only in its last argument: 3 for image, 2 for modal, 0 for banner, 1 for
        // card.
        component.imageBindingWrapper = ScopedProvider.ofProvider(new factories.CompositeProvider(layoutConfig, inflater, message, 3));
        ScopedProvider layoutConfig2 = (ScopedProvider) component.layoutConfigProvider;

        ScopedProvider inflater2 = (ScopedProvider) component.inflaterProvider;
        di.ModuleProvider message2 = (di.ModuleProvider) component.messageProvider;
        component.modalBindingWrapper = ScopedProvider.ofProvider(new factories.CompositeProvider(layoutConfig2, inflater2, message2, 2));
        ScopedProvider layoutConfig3 = (ScopedProvider) component.layoutConfigProvider;
        ScopedProvider inflater3 = (ScopedProvider) component.inflaterProvider;
        di.ModuleProvider message3 = (di.ModuleProvider) component.messageProvider;
        component.bannerBindingWrapper = ScopedProvider.ofProvider(new factories.CompositeProvider(layoutConfig3, inflater3, message3, 0));
        ScopedProvider layoutConfig4 = (ScopedProvider) component.layoutConfigProvider;

        ScopedProvider inflater4 = (ScopedProvider) component.inflaterProvider;

        di.ModuleProvider message4 = (di.ModuleProvider) component.messageProvider;
        component.cardBindingWrapper = ScopedProvider.ofProvider(new factories.CompositeProvider(layoutConfig4, inflater4, message4, 1));
        return component;
    }

    @Override
    public Object convert(Object argument) throws IOException {
        switch (kind) {
        case 14:
            // Kind 14 runs the wrapped converter and wraps its result in Optional, so a null
            // result becomes Optional.empty() instead of null.
            return Optional.ofNullable(((Converter) this.target).convert((ResponseBody) argument));
        default:
        	ResponseBody body = (ResponseBody) argument;
            Reader reader = body.charStream();

            JsonReader jsonReader = new JsonReader(reader);
            // Strict mode rejects input that lenient parsing would accept.
            jsonReader.setLenient(false);
            try {
                TypeAdapter adapter = (TypeAdapter) this.target;
                Object result = adapter.read(jsonReader);
                // After the adapter reads one value, anything left in the body makes the call
                // throw instead of returning, so trailing content is never silently dropped.
                if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                    return result;
                }
                throw new JsonIOException("JSON document was not fully consumed.");
            } finally {
                // Closes the body whether parsing succeeds or throws.
                body.close();
            }
        }
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Each emitted value passes through a CollectorAdapter before reaching the caller's
        // collector.
        Object result = ((Flow) this.target).collect(new datastore.CollectorAdapter(0, collector), continuation);
        // The suspension marker is passed back as is so the caller suspends; any other result
        // means collection finished and maps to Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * A network or conversion failure posts state 6 with a message built from the throwable.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        ((splash.SplashViewModel) this.target).postState(new splash.UpdateState(6, null, errors.ErrorMessages.describe("Couldn't check for updates. Try again.", th)));
    }

    @Override
    public void onResponse(Call call, Response response) {
    	splash.SplashViewModel viewModel = (splash.SplashViewModel) this.target;
        okhttp3.Response rawResponse = response.raw();
        // Only a successful status with a non-null body reaches the update checks; anything else
        // falls through to state 6 at the end.
        if (rawResponse.isSuccessful()) {
    		Object body = response.body();
            if (body != null) {

            AppVersionResponse data = (AppVersionResponse) body;
            // Metadata is saved before the maintenance and version checks, so it is stored even
            // when maintenance ends the method early.
            if (data.metadata() != null) {
                boolean allowPlayer = data.metadata().allowPlayerBeforeKickoff();
                // allow_player_before_kickoff is written whenever metadata exists, but
                // soco_image_cdn only when non-null, so an earlier CDN value survives a response
                // without one.
                CompatUtils.getDefaultPrefs().edit()
                        .putBoolean("allow_player_before_kickoff", allowPlayer)
                        .apply();
                if (data.metadata().socoImageCdn() != null) {
                    String cdn = data.metadata().socoImageCdn();
                    CompatUtils.getDefaultPrefs().edit()
                            .putString("soco_image_cdn", cdn)
                            .apply();
                }
            }
            if (data.maintenance() != null && data.maintenance().isUnderMaintenance()) {
                // Maintenance ends here only when syncBy contains "manual-workflow"; otherwise it
                // goes on to the version checks.
                if (data.maintenance().syncBy().contains("manual-workflow")) {
                    viewModel.postState(new splash.UpdateState(5, data, null));
                    return;
                }
            }
            int minSupportedVersion = data.minSupportedVersionCode();
            int latestVersion = data.latestVersionCode();
            // Compares version code 87 with the response. Example: min 80, latest 90 gives state
            // 3, or 4 when forceUpdate is set; latest 87 gives 2; min 88 gives 4.
            int currentVersion = 87;
            if (currentVersion < minSupportedVersion) {
                viewModel.postState(new splash.UpdateState(4, data, null));
            } else if (currentVersion < latestVersion) {
                int updateType = data.forceUpdate() ? 4 : 3;
                viewModel.postState(new splash.UpdateState(updateType, data, null));
            } else {
                viewModel.postState(new splash.UpdateState(2, data, null));
            }
            return;
            } 

        }
        // Status 500 or above gets the server message; lower codes, including a success with no
        // body, get the retry message.
        viewModel.postState(new splash.UpdateState(6, null, response.raw().code() >= 500 ? "Something went wrong on our end. Try again shortly." : "Couldn't check for updates. Try again."));
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Returns null, so no virtual view node info is supplied.
        return null;
    }

    /**
     * Returns null, so no virtual view reports focus.
     */
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    /**
     * Builds an encoder from the builder on every call and encodes obj with it.
     */
    public String serializeToString(Object obj) {
        // The builder's encoder writes with its object, value and fallback encoders and its
        // null-value setting.
        // Errors are ignored; whatever was written so far is returned.
        String jsonRepresentation = ((JsonDataEncoderBuilder) this.target).build().encode(obj);
        return jsonRepresentation;
    }

   /**
    * Navigates to the item's destination with single-top launch and state restoration; a
    * destination that cannot be reached is logged and reported as handled.
    */
   @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // The bar's selected-item listener is private to the view; this role holds it as target.
      NavigationBarView.OnItemSelectedListener listener =
          (NavigationBarView.OnItemSelectedListener) this.target;
      if (listener == null) {
        return false;
      }
      // Casts to NavItemListener to reach its navController field.
      NavController navController = ((NavItemListener) listener).navController;
      Intrinsics.checkNotNullParameter(item, "item");
      NavController navState = navController;
      NavDestination current = navState.getCurrentDestination();
      // Navigation needs a current destination with a parent graph; if either is missing, these
      // checks throw.
      Intrinsics.checkNotNull(current);
      NavGraph parent = current.getParent();
      Intrinsics.checkNotNull(parent);
      int enterAnim;
      int exitAnim;
      int popEnterAnim;
      int popExitAnim;
      // An activity destination uses view animation resources, and any other destination uses
      // animator resources.
      if (parent.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
         enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim;
         exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim;
         popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim;
         popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim;
      } else {
         enterAnim = androidx.navigation.ui.R.animator.nav_default_enter_anim;
         exitAnim = androidx.navigation.ui.R.animator.nav_default_exit_anim;
         popEnterAnim = androidx.navigation.ui.R.animator.nav_default_pop_enter_anim;
         popExitAnim = androidx.navigation.ui.R.animator.nav_default_pop_exit_anim;
      }
      int popUpTo;
      boolean restoreState;
      // Items without the secondary category bit in their order pop back to the graph's start
      // destination, saving the popped state; secondary items pop nothing (-1) and save nothing.
      if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
         popUpTo = NavGraph.Companion.findStartDestination(navState.getGraph()).getId();
         restoreState = true;
      } else {
         popUpTo = -1;
         restoreState = false;
      }

      NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(popUpTo, false, restoreState)
              .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();

      try {
         navController.navigate(item.getItemId(), null, options);
         NavDestination destination = navState.getCurrentDestination();
         return destination == null || !NavigationUI.matchDestination$navigation_ui_release(destination, item.getItemId());
      } catch (IllegalArgumentException e) {
         Log.i("NavigationUI",
                 new StringBuilder("Ignoring onNavDestinationSelected for MenuItem ").append(
                 NavDestination.Companion.getDisplayName(navController.getContext(), item.getItemId())).append(
                 " as it cannot be found from the current destination ").append(navState.getCurrentDestination()).toString(), e);
         return true;
      }
   }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    @Override
    public void head(Node nodeToVisit, int depth) {
        // target is the StringBuilder collecting text, which head and tail share across the whole
        // traversal.
        StringBuilder accum = (StringBuilder) this.target;
        if (nodeToVisit instanceof Element) {
            Element element = (Element) nodeToVisit;
            Node next = nodeToVisit.nextSibling();
            // Inline elements without a block child add no space before what follows.
            if (!element.tag().is(Tag.TextBoundary) && !element.tag().is(Tag.Block)) {
                boolean hasBlockChild = false;
                for (int i = 0; i < element.childNodeSize(); i++) {
                    Node node = element.childNode(i);
                    if (node instanceof Element && ((Element) node).isBlock()) {
                        hasBlockChild = true;
                        break;
                    }
                }
                if (!hasBlockChild) {
                    return;
                }
            }
            // A space is added only when the next sibling is text or a non-block element; for
            // example, a div followed by "abc" gets one, and a div followed by a block element
            // does not.
            if (!(next instanceof TextNode)) {
                if (!(next instanceof Element)) {
                    return;
                }
                if (((Element) next).tag().is(Tag.Block)) {
                    return;
                }
            }
            // Never doubles a space already at the end of the buffer.
            if (!lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }

    /** Whether the text so far ends in a space (TextNode's own check is private to jsoup). */
    private static boolean lastCharIsWhitespace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    @Override
    public void tail(Node nodeToVisit, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        // Text is appended with whitespace runs normalised, dropping leading whitespace when the
        // buffer already ends in a space.
        if (nodeToVisit instanceof TextNode) {
            // Element.appendNormalisedText is private to jsoup; its public whitespace step.
            StringUtil.appendNormalisedWhitespace(accum, ((TextNode) nodeToVisit).getWholeText(), lastCharIsWhitespace(accum));
        } else if (nodeToVisit instanceof Element) {
            Element element = (Element) nodeToVisit;
            // Nothing is added while the buffer is empty, so the output never starts with a
            // separator space.
            if (accum.length() > 0) {
                // Block elements and br always end with a space; other elements do only if they
                // are text boundaries containing non-blank text.
                if (!element.isBlock() && !element.nameIs("br")) {
                    if (!element.tag().is(Tag.TextBoundary) || element.childNodeSize() <= 0) {
                        return;
                    }
                    AtomicBoolean hasText = new AtomicBoolean(false);
                    // Depth-first walk over the element's subtree that stops at the first
                    // non-blank text node (1 continues, 5 stops, 4 would remove the node).
                    Node node = element;
                    int nodeDepth = 0;
                    while (node != null) {
                        int siblingResult = 1;
                        int result;
                        if (node instanceof TextNode && !StringUtil.isBlank(((TextNode) node).getWholeText())) {
                            hasText.set(true);
                            result = 5;
                        } else {
                            result = 1;
                        }
                        if (result == 5) {
                            break;
                        }
                        // Descends into the first child before looking at siblings, which makes
                        // the walk depth-first.
                        if (result == 1 && node.childNodeSize() > 0) {
                            node = node.childNode(0);
                            nodeDepth++;
                            continue;
                        }
                        Node parent;
                        // Climbs to the parent while there is no next sibling; nodeDepth stops the
                        // climb at the element's level, so the walk never leaves its subtree.
                        for (; node.nextSibling() == null && nodeDepth > 0; node = parent) {
                            if (result == 1 || result == 2) {
                                result = 1;
                            }
                            parent = node.parentNode();
                            nodeDepth--;
                            if (result == 4) {
                                node.remove();
                            }
                            result = 1;
                        }
                        if (result != 1 && result != 2) {
                            siblingResult = result;
                        }
                        // Getting back to the element means every descendant was visited without
                        // finding text.
                        if (node == element) {
                            break;
                        }
                        Node nextNode = node.nextSibling();
                        if (siblingResult == 4) {
                            node.remove();
                        }
                        node = nextNode;
                    }
                    if (!hasText.get()) {
                        return;
                    }
                }
                if (!lastCharIsWhitespace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }

    public State getState() {
        // Casts the flow's current value, which is UnInitialized until a first setState.
        return (State) ((MutableStateFlow) this.target).getValue();
    }

    /**
     * Retries until compareAndSet succeeds, so a value changed by another thread between the read
     * and the write is re-evaluated. Read-error or uninitialized states are always replaced. Final
     * states are never replaced. Unknown types throw.
     */
    public void setState(State newState) {
        // A null newState throws before the flow is touched.
        Intrinsics.checkNotNullParameter(newState, "newState");
        MutableStateFlow stateFlow = (MutableStateFlow) this.target;
        boolean shouldUpdateState;
        do {

            Object currentValue = stateFlow.getValue();
            State current = (State) currentValue;
            Object result;

            if (current instanceof ReadException || Intrinsics.areEqual(current, UnInitialized.INSTANCE)) {
                result = newState;
            }
            else if(current instanceof Data){
                // Data is replaced only by a strictly higher version: a current version 3 stays
                // for a new version 3 and yields to version 4.
                if (newState.version > current.version) {
                    result = newState;
                } else {
                    result = current;
                }
            } else if (!(current instanceof Final)) {
                // Unexpected state type.
                throw new NoWhenBranchMatchedException();
            }
            else{
                result = current;
            }

            Symbol nullSurrogate = NullSurrogateKt.NULL;
            // Null expect and update values are passed as the flow's NULL symbol.
            shouldUpdateState = stateFlow.compareAndSet(currentValue!=null ? currentValue : nullSurrogate, result!=null ? result : nullSurrogate);
        } while (!shouldUpdateState);

    }

	public int getExpandedOffset() {
        // The sheet's parent width less its width and inner margin.
        // Clamped at 0. Example: 100 - 30 - 80 gives 0, not -10.
        return Math.max(0, ((SideSheetBehavior) this.target).getExpandedOffset());
    }


    /**
     * Always reports the action as not handled.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Forwards to the owner's controller, passing the owner's host.
     */
    public void setVisible(boolean visible) {
        ((VisibilityOwner) this.target).controller.setVisibility(((VisibilityOwner) this.target).host, visible);
    }}
