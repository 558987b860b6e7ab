package app.compat;

import symbol.Symbol;

import contentinfo.ContentInfoApi;

import navigation.ActivityDestination;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import navigation.NavOptions;

import runtime.UnexpectedCaseException;
import runtime.UnitValue;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoSource;
import viewcompat.ContentInfoWrapper;
import viewcompat.ControllerApi30;
import viewcompat.ControllerBase;

import nodes.Element;
import nodes.Node;
import nodes.TextNode;

import traversal.NodeVisitor;

import rest.Call;
import rest.Converter;
import rest.Response;
import rest.ResponseCallback;

import datastore.DataState;
import datastore.State;
import datastore.StickyState;
import datastore.TerminalState;
import datastore.UninitializedState;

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
import android.view.MenuItem;
import android.view.View;

import checks.Checks;

import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quavonia.model.AppVersionResponse;

import contextwrap.ContextHolder;

import continuation.Continuation;

import flow.FlowCollector;
import flow.FlowSource;
import flow.StateFlowImpl;

import flowimpl.NullSurrogate;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import json.JsonContext;

import menu.MenuBuilder;
import menu.MenuCallback;

import naming.DisplayNames;

import navbar.ItemSelectedListener;

import navgraph.NavGraphs;

import navlistener.NavItemListener;

import navstate.NavState;

import navui.NavigationHelper;

import component.AppComponent;

import prefs.Preferences;

import strings.StringUtil;

import support.Dependency;

import httpcore.BomAwareReader;
import httpcore.RawResponse;
import httpcore.ResponseBody;

/**
 * One class serves many roles, chosen by kind. Each method casts target to the type that its kind
 * stores. Calling a method meant for another kind throws ClassCastException.
 */
public class CompatWrapper implements ContentInfoSource, ContentInfoBuilder, MenuCallback, ResponseCallback, NodeVisitor, Converter, FlowSource, VisibilityListener {
    public Object target;
    public final int kind;

    public CompatWrapper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 7 picks the provider by SDK level. Kind 19 gets a counter starting at 0. Kind 21 gets a
     * state flow that starts uninitialized. Any other kind gets a CopyOnWriteArrayList.
     */
    public CompatWrapper(int idIntent) {
        this.kind = idIntent;
        switch (idIntent) {
            case 7:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new accessibility.ProviderApi26(this);
                    return;
                } else {
                    this.target = new accessibility.ProviderBase(this);
                    return;
                }
            case 19:
                this.target = new AtomicInteger(0);
                return;
            case 21:
                this.target = new StateFlowImpl(UninitializedState.INSTANCE);
                return;
            default:
                this.target = new CopyOnWriteArrayList();
                return;
        }
    }

    /**
     * Leaves target null, so any method that casts target will fail until target is assigned.
     */
    public CompatWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    public CompatWrapper(Screen screen, Dependency dependency) {
        this.kind = 28;
        this.target = screen;
    }

    public CompatWrapper(JsonContext context, json.TypeAdapter adapter) {
        this.kind = 18;
        this.target = adapter;
    }

    /**
     * On SDK 30 and above the controller also gets the view assigned directly.
     */
    public CompatWrapper(View view) {
    	this.kind = 6;
        if (Build.VERSION.SDK_INT >= 30) {
            ControllerApi30 dd;
            dd = new ControllerApi30(view);
            dd.view = view;
            this.target = dd;
        } else {
            this.target = new ControllerBase(view);
        }
    }

    public CompatWrapper(ClipData clip, int source) {
        this.kind = 4;
        this.target = ContentInfoApi.createBuilder(clip, source);

    }

    public CompatWrapper(ContentInfo contentInfo) {
    	this.kind = 5;
        // Throws NullPointerException here on null input, before a null can be stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    public CompatWrapper(Uri android, ClipDescription androidDescription, Uri sb) {
    	this.kind = 9;
        // The SDK 25 and above path wraps the platform type; older devices get di.AppModule.
        if (Build.VERSION.SDK_INT >= 25) {
            inputcontent.InputContentApi25 ex = new inputcontent.InputContentApi25(android,androidDescription, sb);
            this.target = ex;

        } else {
            di.AppModule dat = new di.AppModule(android, androidDescription, sb, 23);
            this.target = dat;
        }

    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfoWrapper build() {
        // Wraps the built ContentInfo in a new kind 5 wrapper, which the getters and toString
        // expect.
        return new ContentInfoWrapper(new CompatWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public String toString() {
        // Only kind 5 has a custom form; every other kind uses Object.toString.
        switch (kind) {
        case 5:
        	return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
        default: return super.toString();
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * Target must be a di.AppModule; null throws IllegalStateException. The base, secondary and
     * unscoped providers must be assigned before the composites, because each composite reads them
     * back from the component. Base and secondary are wrapped as scoped; unscoped is not.
     */
    public AppComponent createComponent() {
        di.AppModule applicationModule = (di.AppModule) this.target;
        if (applicationModule == null) {
            throw new IllegalStateException(di.AppModule.class.getCanonicalName()+" must be set");
        }
        AppComponent component = new AppComponent();
        component.baseProvider = inject.Providers.scoped(new di.ModuleProvider(applicationModule, 0));
        inject.ScopedProvider secondary = inject.Providers.scoped(new di.ModuleProvider(applicationModule, 2));
        component.secondaryProvider = secondary;
        di.ModuleProvider unscoped = new di.ModuleProvider(applicationModule, 1);
        component.unscopedProvider = unscoped;
        inject.ScopedProvider base = (inject.ScopedProvider) component.baseProvider;
        // The four composites share the same three providers and differ only in their last
        // argument.
        component.firstComposite = inject.Providers.scoped(new factories.CompositeProvider(base, secondary, unscoped, 3));
        inject.ScopedProvider base2 = (inject.ScopedProvider) component.baseProvider;

        inject.ScopedProvider secondary2 = (inject.ScopedProvider) component.secondaryProvider;
        di.ModuleProvider unscoped2 = (di.ModuleProvider) component.unscopedProvider;
        component.secondComposite = inject.Providers.scoped(new factories.CompositeProvider(base2, secondary2, unscoped2, 2));
        inject.ScopedProvider base3 = (inject.ScopedProvider) component.baseProvider;
        inject.ScopedProvider secondary3 = (inject.ScopedProvider) component.secondaryProvider;
        di.ModuleProvider unscoped3 = (di.ModuleProvider) component.unscopedProvider;
        component.thirdComposite = inject.Providers.scoped(new factories.CompositeProvider(base3, secondary3, unscoped3, 0));
        inject.ScopedProvider base4 = (inject.ScopedProvider) component.baseProvider;

        inject.ScopedProvider q = (inject.ScopedProvider) component.secondaryProvider;

        di.ModuleProvider unscoped4 = (di.ModuleProvider) component.unscopedProvider;
        component.fourthComposite = inject.Providers.scoped(new factories.CompositeProvider(base4, q, unscoped4, 1));
        return component;
    }

    @Override
    public Object apply2(Object argument) {
        // Kind 14 delegates to the wrapped converter and wraps its result in an Optional, so a
        // null result becomes Optional.empty().
        switch (kind) {
        case 14:
            return Optional.ofNullable(((Converter) this.target).apply2((ResponseBody) argument));
        default:
        	ResponseBody body = (ResponseBody) argument;
            BomAwareReader reader = body.reader;

            // The reader is cached on the body, so a later call reuses it instead of creating a
            // second reader over the same source.
            if (reader == null) {
                reader = new BomAwareReader(body.source(), charsets.CharsetResolver.resolve(body.contentType()));
                body.reader = reader;
            }

            jsonstream.JsonReader jsonReader = new jsonstream.JsonReader(reader);
            jsonReader.strictness = 2;
            try {
                json.TypeAdapter adapter = (json.TypeAdapter) this.target;
                Object result = adapter.read(jsonReader);
                // Anything left after the value counts as an error, even when the value itself
                // parsed.
                if (jsonReader.peek() == 10) {
                    return result;
                }
                throw new json.JsonDocumentException("JSON document was not fully consumed.");
            } finally {
                // The body is closed whether parsing succeeds or throws.
                body.close();
            }
        }
    }

    @Override
    public Object emit(FlowCollector collector, Continuation continuation) {
        Object result = ((flows.SourceFlow) this.target).collect(new datastore.CollectorAdapter(0, collector), continuation);
        // The suspension marker is passed through unchanged so the caller can suspend; any other
        // result becomes Unit.
        return result == suspension.CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ((splash.SplashViewModel) this.target).postState(new splash.UpdateState(6, null, errors.ErrorMessages.describe("Couldn't check for updates. Try again.", th)));
    }

    /**
     * Only a successful response with a non-null body is examined. Anything else falls through to
     * the generic error state below.
     */
    @Override
    public void onVersionChecked(Call call, Response response) {
    	splash.SplashViewModel viewModel = (splash.SplashViewModel) this.target;
        RawResponse rawResponse = response.raw;
        if (rawResponse.successful) {
    		Object body = response.body;
            if (body != null) {

            AppVersionResponse data = (AppVersionResponse) body;
            // Metadata is saved before the maintenance check, so it is stored even when
            // maintenance ends the method early.
            if (data.metadata() != null) {
                boolean allowPlayer = data.metadata().allowPlayerBeforeKickoff();
                Preferences.get().edit()
                        .putBoolean("allow_player_before_kickoff", allowPlayer)
                        .apply();
                // A missing CDN value leaves any previously stored value in place.
                if (data.metadata().socoImageCdn() != null) {
                    String cdn = data.metadata().socoImageCdn();
                    Preferences.get().edit()
                            .putString("soco_image_cdn", cdn)
                            .apply();
                }
            }
            if (data.maintenance() != null && data.maintenance().isUnderMaintenance()) {
                // Maintenance only ends the check when syncBy contains "manual-workflow".
                // Otherwise the version comparison still runs.
                if (data.maintenance().syncBy().contains("manual-workflow")) {
                    viewModel.postState(new splash.UpdateState(5, data, null));
                    return;
                }
            }
            int minSupportedVersion = data.minSupportedVersionCode();
            int latestVersion = data.latestVersionCode();
            // Example with min 80 and latest 90: 87 is not below 80 but is below 90, so state 3 is
            // posted, or state 4 when forceUpdate is true. With min 88, state 4 is posted whatever
            // forceUpdate says.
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
        // Status codes of 500 and above get a server-side message. Everything else, including a
        // successful response with a null body, gets the retry message.
        viewModel.postState(new splash.UpdateState(6, null, response.raw.code >= 500 ? "Something went wrong on our end. Try again shortly." : "Couldn't check for updates. Try again."));
    }

    /**
     * Always returns null.
     */
    public accessibility.NodeInfo getItemView(int id) {
        return null;
    }

    public accessibility.NodeInfo getActionView(int id) {
        return null;
    }

    /**
     * An IOException does not propagate. The caller gets whatever was written before the failure,
     * possibly an empty or partial string.
     */
    public String serializeToString(Object obj) {
        StringWriter out = new StringWriter();
        try {
            encoding.JsonValueWriter jsonWriter = new encoding.JsonValueWriter(out, ((encoding.EncoderConfig) this.target).objectEncoders, ((encoding.EncoderConfig) this.target).valueEncoders, ((encoding.EncoderConfig) this.target).fallbackEncoder, ((encoding.EncoderConfig) this.target).ignoreNullValues);
            jsonWriter.add(obj);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (IOException e) {
            // Errors are ignored; whatever was written so far is returned.
        }
        String jsonRepresentation = out.toString();
        return jsonRepresentation;
    }

   @Override
    public boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item) {
      ItemSelectedListener listener =
          ((BottomNavigationView) this.target).s;
      // Without a listener, selection is reported as not handled and no navigation happens.
      if (listener == null) {
        return false;
      }
      NavController navController = (NavController) ((NavItemListener) listener).navController;
      Checks.checkNotNullParameter(item, "item");
      NavState navState = navController.state;
      NavDestination current = navState.getCurrentDestination();
      Checks.checkNotNull(current);
      NavGraph parent = current.parent;
      Checks.checkNotNull(parent);
      int enterAnim;
      int exitAnim;
      int popEnterAnim;
      int popExitAnim;
      // Items whose destination is an ActivityDestination get one animation set; all others get
      // the second.
      if (parent.findNode(item.getItemId()) instanceof ActivityDestination) {
         enterAnim = 2130772010;
         exitAnim = 2130772011;
         popEnterAnim = 2130772012;
         popExitAnim = 2130772013;
      } else {
         enterAnim = 2130837538;
         exitAnim = 2130837539;
         popEnterAnim = 2130837540;
         popExitAnim = 2130837541;
      }
      int popUpTo;
      boolean restoreState;
      // When these order bits are clear, the back stack pops up to the graph's start destination
      // and saved state is restored. Otherwise nothing is popped (-1) and no state is restored.
      if ((item.getOrder() & 196608) == 0) {
         int marker = NavGraph.marker;
         popUpTo = NavGraphs.findStartDestination(navState.getGraph()).info.id;
         restoreState = true;
      } else {
         popUpTo = -1;
         restoreState = false;
      }

      NavOptions options = new NavOptions(true, true, popUpTo, false, restoreState, enterAnim, exitAnim, popEnterAnim, popExitAnim);

      try {
         navController.navigate(item.getItemId(), options);
         NavDestination destination = navState.getCurrentDestination();
         return destination == null || !NavigationHelper.matchDestination(item.getItemId(), destination);
      } catch (IllegalArgumentException e) {
         int marker = NavDestination.marker;
         Log.i("NavigationUI",
                 F0_2.o("Ignoring onNavDestinationSelected for MenuItem ",
                 DisplayNames.getDisplayName(new ContextHolder(navController.context, 1, false), item.getItemId()),
                 " as it cannot be found from the current destination ").append(navState.getCurrentDestination()).toString(), e);
         return true;
      }
   }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    /**
     * Appends a separating space before an element's following sibling. This only happens when the
     * element has option 1024, has options bit 4, or has a block child. The sibling must be a text
     * node or an element without options bit 4.
     */
    @Override
    public void visitNodeHead(Node nodeToVisit, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        if (nodeToVisit instanceof Element) {
            Element name = (Element) nodeToVisit;
            Node next = nodeToVisit.nextSibling();
            if (!name.tag.hasOption(1024) && (name.tag.options & 4) == 0) {
                boolean hasBlockChild = false;
                for (int i = 0; i < name.childNodes.size(); i++) {
                    Node node = name.childNode(i);
                    if (node instanceof Element && ((Element) node).isBlock()) {
                        hasBlockChild = true;
                        break;
                    }
                }
                if (!hasBlockChild) {
                    return;
                }
            }
            if (!(next instanceof TextNode)) {
                if (!(next instanceof Element)) {
                    return;
                }
                if ((((Element) next).tag.options & 4) != 0) {
                    return;
                }
            }
            // Checking the last character keeps the output from getting two spaces in a row.
            if (!TextNode.lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }

    /**
     * Text nodes are appended in normalised form. Elements add a trailing space only once
     * something has been written, so the output never starts with a space.
     */
    @Override
    public void visitNodeTail(Node nodeToVisit, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        if (nodeToVisit instanceof TextNode) {
            Element.appendNormalisedText(accum, (TextNode) nodeToVisit);
        } else if (nodeToVisit instanceof Element) {
            Element name = (Element) nodeToVisit;
            if (accum.length() > 0) {
                // Block elements and br always separate. Other elements separate only if they have
                // option 1024 and their subtree holds non-blank text.
                if (!name.isBlock() && !name.nameIs("br")) {
                    if (!name.tag.hasOption(1024) || name.childNodes.size() <= 0) {
                        return;
                    }
                    AtomicBoolean hasText = new AtomicBoolean(false);
                    // Depth-first walk over the element's subtree that stops at the first
                    // non-blank text node (1 continues, 5 stops, 4 would remove the node).
                    Node node = name;
                    // Depth is measured from the element, so climbing stops at depth 0 and the
                    // walk never leaves its subtree.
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
                        if (result == 1 && node.childNodeSize() > 0) {
                            node = node.childNode(0);
                            nodeDepth++;
                            continue;
                        }
                        Node parent;
                        for (; node.nextSibling() == null && nodeDepth > 0; node = parent) {
                            if (result == 1 || result == 2) {
                                result = 1;
                            }
                            parent = node.parentNode;
                            nodeDepth--;
                            if (result == 4) {
                                node.remove();
                            }
                            result = 1;
                        }
                        if (result != 1 && result != 2) {
                            siblingResult = result;
                        }
                        if (node == name) {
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
                if (!TextNode.lastCharIsWhitespace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }

    public State getState() {
        return (State) ((StateFlowImpl) this.target).getValue();
    }

    /**
     * Retries until compareAndSet succeeds, so a value changed by another thread between the read
     * and the write is re-evaluated. Terminal or uninitialized states are always replaced. Sticky
     * states are never replaced. Unknown types throw.
     */
    public void setState(State newState) {
        Checks.checkNotNullParameter(newState, "newState");
        StateFlowImpl stateFlow = (StateFlowImpl) this.target;
        boolean shouldUpdateState;
        do {

            Object a = stateFlow.getValue();
            State current = (State) a;
            Object result;

            if (current instanceof TerminalState || Checks.areEqual(current, UninitializedState.INSTANCE)) {
                result = newState;
            }
            else if(current instanceof DataState){
                // Only a strictly newer version replaces data. Example: current version 3 and new
                // version 3 keeps current; new version 4 replaces it.
                if (newState.version > current.version) {
                    result = newState;
                } else {
                    result = current;
                }
            } else if (!(current instanceof StickyState)) {
                // Unexpected state type.
                throw new UnexpectedCaseException(1);
            }
            else{
                result = current;
            }

            // Null is passed as NullSurrogate.NULL on both sides of compareAndSet.
            Symbol value = NullSurrogate.NULL;
            shouldUpdateState = stateFlow.compareAndSet(a!=null ? a : value, result!=null ? result : value);
        } while (!shouldUpdateState);

    }

	public int getExpandedOffset() {
        // Clamped at 0. Example: 100 - 30 - 80 gives 0, not -10.
        return Math.max(0, ((SideSheetBehavior) this.target).m - ((SideSheetBehavior) this.target).l - ((SideSheetBehavior) this.target).n);
    }


    /**
     * Always reports the command as not handled.
     */
    public boolean performPrivateCommand(int commandName, int offset2, Bundle bundle) {
        return false;
    }

    public void setVisible(boolean visible) {
        ((VisibilityOwner) this.target).controller.setVisibility(((VisibilityOwner) this.target).host, visible);
    }}
