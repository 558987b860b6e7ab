/*
 * Plays one live event's stream in a media3 ExoPlayer. onCreate binds the layout, fills team
 * names, scores and badges from an event passed as JSON in the intent, and hands the event's page
 * URL to a task on the single-thread executor. fetchStreamList downloads such a page with Jsoup,
 * cuts a JSON array out of its last matching script using a resource regex, and parses it with
 * Gson into entries whose playback URLs getPlaybackUrls collects. selectStream creates the player
 * if needed, marks the chosen row in both quality adapters and plays the first URL through
 * prepareCurrentUrl. The player exists only between a start and the next stop, and every release
 * also clears the main-thread handler. Orientation decides fullscreen: landscape fills the screen
 * and hides the system bars, portrait restores a 16:9 box.
 */
package com.quavonia;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.res.Configuration;
import androidx.core.view.ViewCompat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.exoplayer.ExoPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import androidx.core.view.WindowInsetsCompat;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.backpress.BackPressCallback;
import app.common.TaskRunnable;
import app.player.PlayerEventListener;
import app.util.CompatUtils;

import databinding.ActivitySocoPlayerBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.quavonia.ui.soco.model.SocoEvent;
import com.quavonia.widgets.GridOverlayFrameLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocoPlayerActivity extends AppCompatActivity {

    public ActivitySocoPlayerBinding binding;
    public ExoPlayer player;
    /**
     * A single thread means tasks submitted here run one at a time, in submission order, off the
     * main thread; onDestroy interrupts them with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so posted work such as progressTask can touch views; releasePlayer
     * empties its whole queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One shared Gson instance, used both for the intent's event JSON and for the stream list
     * scraped from the page.
     */
    public static final Gson gson = new Gson();

    /**
     * Gson maps each scraped stream object onto these fields by the serialized names; fields
     * absent from the JSON stay null or 0.
     */
    public static class HouseInfo {
        @SerializedName("houseId") public String houseId;
        @SerializedName("houseName") public String houseName;
        @SerializedName("nickName") public String nickName;
        @SerializedName("matchId") public String matchId;
        @SerializedName("fansCount") public int fansCount;
        @SerializedName("liveStatus") public int liveStatus;
        @SerializedName("playStreamAddress2") public String playStreamAddress2;
        @SerializedName("servers") public List<String> servers;

        /**
         * Builds an ordered list of trimmed, non-blank URLs with playStreamAddress2 first and
         * duplicates dropped, for example playStreamAddress2 " a " and servers ["a", " b", ""]
         * give ["a", "b"]. An entry with no usable address gives an empty list, which
         * prepareCurrentUrl treats as nothing to play.
         */
        public final ArrayList getPlaybackUrls() {
            ArrayList urls = new ArrayList();
            if (playStreamAddress2 != null && !playStreamAddress2.trim().isEmpty()) {
                urls.add(playStreamAddress2.trim());
            }
            if (servers != null) {
                for (String url : servers) {
                    // Duplicates are checked after trimming, so " b" and "b" count as the same
                    // URL.
                    if (url != null && !url.trim().isEmpty() && !urls.contains(url.trim())) {
                        urls.add(url.trim());
                    }
                }
            }
            return urls;
        }
    }

    public SocoEvent currentEvent;
    /**
     * Holds the scraped entries; selectStream and prepareCurrentUrl cast each one to HouseInfo, so
     * only HouseInfo objects may be added.
     */
    public final ArrayList streams = new ArrayList();
    /**
     * -1 means no stream chosen yet; onStart and prepareCurrentUrl do nothing until selectStream
     * sets it.
     */
    public int selectedIndex = -1;
    /**
     * Position inside the chosen entry's getPlaybackUrls list; selectStream resets it to 0 so the
     * primary address is tried first.
     */
    public int urlIndex = 0;
    public int retryCount = 0;
    /**
     * Set by applyOrientation to true exactly when the configuration is landscape.
     */
    public boolean isFullscreen = false;
    public int savedTopMargin = 0;
    public QualityAdapter primaryAdapter;
    public QualityAdapter secondaryAdapter;

    public PlayerEventListener playerListener;
    /**
     * Created once and reused, which lets initializePlayer remove the same instance before posting
     * it again.
     */
    public final SocoPlayerTask progressTask = new SocoPlayerTask(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the layout is set, so the window setting is in place when the content
        // view is attached.
        CompatUtils.setDecorFits(this.getWindow(), false);

        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated without a parent; the root is attached later through setContentView once every
        // child has been found.
        View view = inflater.inflate(R.layout.activity_soco_player, null, false);

        // Each required child view is looked up in turn; the first missing one is reported after the block
        int missingId;
        // A labelled block: any break jumps past the success path to the throw at the end, with
        // missingId naming the view that was not found.
        bind:
        {
            missingId = 2131361897;
            NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(view, 2131361897);
            if (contentScroll == null) break bind;
            missingId = 2131361911;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131361911);
            if (backButton == null) break bind;
            missingId = 2131361912;
            ImageView channelsButton = (ImageView) ViewBindings.findChildViewById(view, 2131361912);
            if (channelsButton == null) break bind;
            missingId = 2131361913;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361913);
            if (closeButton == null) break bind;
            missingId = 2131361915;
            TextView liveButton = (TextView) ViewBindings.findChildViewById(view, 2131361915);
            if (liveButton == null) break bind;
            missingId = 2131361917;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131361917);
            if (loadingBar == null) break bind;
            missingId = 2131361943;
            LinearLayout overlayPanel = (LinearLayout) ViewBindings.findChildViewById(view, 2131361943);
            if (overlayPanel == null) break bind;
            missingId = 2131361973;
            GridOverlayFrameLayout gridOverlay = (GridOverlayFrameLayout) ViewBindings.findChildViewById(view, 2131361973);
            if (gridOverlay == null) break bind;
            missingId = 2131362120;
            ImageView awayBadge = (ImageView) ViewBindings.findChildViewById(view, 2131362120);
            if (awayBadge == null) break bind;
            missingId = 2131362123;
            ImageView homeBadge = (ImageView) ViewBindings.findChildViewById(view, 2131362123);
            if (homeBadge == null) break bind;
            missingId = 2131362269;
            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131362269);
            if (playerContainer == null) break bind;
            missingId = 2131362270;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362270);
            if (playerView == null) break bind;
            missingId = 2131362286;
            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362286);
            if (secondaryList == null) break bind;
            missingId = 2131362287;
            RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362287);
            if (primaryList == null) break bind;
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131362310;
            LinearLayout loadingPanel = (LinearLayout) ViewBindings.findChildViewById(view, 2131362310);
            if (loadingPanel == null) break bind;
            missingId = 2131362419;
            TextView awayScore = (TextView) ViewBindings.findChildViewById(view, 2131362419);
            if (awayScore == null) break bind;
            missingId = 2131362420;
            TextView awayTeam = (TextView) ViewBindings.findChildViewById(view, 2131362420);
            if (awayTeam == null) break bind;
            missingId = 2131362426;
            TextView homeScore = (TextView) ViewBindings.findChildViewById(view, 2131362426);
            if (homeScore == null) break bind;
            missingId = 2131362427;
            TextView homeTeam = (TextView) ViewBindings.findChildViewById(view, 2131362427);
            if (homeTeam == null) break bind;
            missingId = 2131362429;
            // This view must exist but is not kept; the binding constructor takes no argument for
            // it.
            if ((TextView) ViewBindings.findChildViewById(view, 2131362429) == null) break bind;
            missingId = 2131362462;
            MaterialButton toggleButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362462);
            if (toggleButton == null) break bind;
            missingId = 2131362465;
            LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(view, 2131362465);
            if (topBar == null) break bind;

            this.binding = new ActivitySocoPlayerBinding(root, contentScroll, backButton, channelsButton,
                    closeButton, liveButton, loadingBar, overlayPanel, gridOverlay,
                    awayBadge, homeBadge, playerContainer, playerView, secondaryList,
                    primaryList, loadingPanel, awayScore, awayTeam, homeScore,
                    homeTeam, toggleButton, topBar);
            // Only reached when all required views were found, so the binding fields used below
            // are never null.
            this.setContentView(root);
            this.binding.gridOverlay.setGridEnabled(false);

            // If the extra is absent, or the JSON fails to parse (the exception is swallowed),
            // currentEvent stays null; the header is then left unfilled and the missing-URL toast
            // is shown below.
            String json = this.getIntent().getStringExtra("extra_viet_event_json");
            if (json != null) {
                try {
                    this.currentEvent = gson.fromJson(json, TypeToken.get(SocoEvent.class));
                } catch (Exception e) {
                }
            }

            if (this.currentEvent != null) {
                String defaultCdn = this.getResources().getString(R.string.soco_image_cdn_default);
                // A value saved under "soco_image_cdn" overrides the resource default; the badge
                // path is appended as is, so prefix "p/" and badge "h.png" load "p/h.png".
                String imagePrefix = CompatUtils.getDefaultPrefs().getString("soco_image_cdn", defaultCdn);
                this.binding.homeTeam.setText(this.currentEvent.getHomeTeam());
                this.binding.awayTeam.setText(this.currentEvent.getAwayTeam());
                this.binding.homeScore.setText(String.valueOf(this.currentEvent.getHomeScore()));
                this.binding.awayScore.setText(String.valueOf(this.currentEvent.getAwayScore()));
                Glide.with(this).load(imagePrefix + this.currentEvent.getHomeBadgeUrl()).into(this.binding.homeBadge);
                Glide.with(this).load(imagePrefix + this.currentEvent.getAwayBadgeUrl()).into(this.binding.awayBadge);
            }

            // Both adapters share this one callback object, so a click in either list is handled
            // the same way.
            SocoPlayerUiCallbacks listener = new SocoPlayerUiCallbacks(this);
            this.primaryAdapter = new QualityAdapter(listener);
            this.secondaryAdapter = new QualityAdapter(listener);

            this.binding.primaryList.setAdapter(this.primaryAdapter);
            this.binding.secondaryList.setAdapter(this.secondaryAdapter);

            this.binding.backButton.setOnClickListener(new SocoPlayerClickListener(this, 0));
            this.binding.channelsButton.setOnClickListener(new SocoPlayerClickListener(this, 1));
            this.binding.closeButton.setOnClickListener(new SocoPlayerClickListener(this, 2));
            this.binding.liveButton.setOnClickListener(new SocoPlayerClickListener(this, 3));

            // Each SocoPlayerUiCallbacks instance is created separately, but all refer back to
            // this activity.
            this.binding.playerView.setFullscreenButtonClickListener(new SocoPlayerUiCallbacks(this));
            MaterialButton toggle = this.binding.toggleButton;
            ActivityHolder holder = new ActivityHolder(this);
            toggle.addOnCheckedChangeListener(holder);

            // Registering with this activity as owner ties the callback to its lifecycle, so it is
            // removed when the activity is destroyed.
            this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));
            ConstraintLayout insetsRoot = this.binding.root;
            SocoPlayerUiCallbacks insetsListener = new SocoPlayerUiCallbacks(this);
            ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);

            // Light bar appearance is switched off on both bars.
            android.view.Window window = this.getWindow();
            WindowInsetsControllerCompat insetsCtl = new WindowInsetsControllerCompat(window, this.binding.root);
            insetsCtl.setAppearanceLightStatusBars(false);
            insetsCtl.setAppearanceLightNavigationBars(false);

            // Applied once at start because onConfigurationChanged only fires on later changes.
            int orientation = this.getResources().getConfiguration().orientation;
            this.applyOrientation(orientation);

            // View.post queues the task on the main thread, so it runs after onCreate has
            // returned.
            this.binding.root.post(new SocoPlayerTask(this, 0));

            // A URL made only of whitespace counts as missing, so it shows the toast rather than
            // the loading panel.
            if (this.currentEvent != null && this.currentEvent.getUrl() != null && !this.currentEvent.getUrl().trim().isEmpty()) {
                this.binding.loadingPanel.setVisibility(View.VISIBLE);
                String urlStr = this.currentEvent.getUrl().trim();
                TaskRunnable loadRunnable = new TaskRunnable(this, 27, urlStr);
                // The page fetch runs on the executor thread, because Android rejects network
                // access on the main thread.
                this.executor.execute(loadRunnable);
            } else {
                Toast.makeText(this, "Missing stream page URL", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Turns the numeric id of the first missing view into its resource name for the error
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // On the first start no stream is chosen, so nothing happens; after a stop, which released
        // the player, this rebuilds it and resumes the same stream at the current urlIndex.
        if (this.selectedIndex >= 0) {
            this.initializePlayer();
            this.prepareCurrentUrl();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releasing on every stop means no player is kept while the activity is hidden.
        this.releasePlayer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a fetch still in flight and drops queued tasks; later submissions
        // to the executor would be rejected.
        this.executor.shutdownNow();
        // Safe to run after onStop already released, because releasePlayer skips the player steps
        // when player is null.
        this.releasePlayer();
        this.binding.primaryList.setAdapter(null);
        this.binding.secondaryList.setAdapter(null);
    }

    public final void initializePlayer() {
        // Guards against a second player: selectStream and onStart both call this, and only the
        // first call builds one.
        if (this.player != null) return;

        DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
        // With fallback on, the renderers try another decoder when the preferred one fails to
        // initialize.
        factory.setEnableDecoderFallback(true);

        // Arguments are min buffer 16800 ms, max buffer 33600 ms, 4200 ms buffered before playback
        // starts and 8400 ms buffered before it resumes after a rebuffer.
        DefaultLoadControl control = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(16800, 33600, 4200, 8400)
                .build();

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, factory);
        builder.setLoadControl(control);

        this.player = builder.build();
        this.binding.playerView.setPlayer(this.player);
        
        // Playback controls auto-hide after 3000 ms without interaction.
        this.binding.playerView.setControllerShowTimeoutMs(3000);
        this.binding.playerView.setControllerVisibilityListener(new SocoPlayerUiCallbacks(this));

        // Kept in a field so releasePlayer can detach the exact same listener instance.
        this.playerListener = new PlayerEventListener(1, this);
        this.player.addListener(this.playerListener);

        // Removing before posting leaves at most one pending progress task.
        this.handler.removeCallbacks(this.progressTask);
        this.handler.post(this.progressTask);
    }

    public final void releasePlayer() {
        // Clears every callback on this handler, including progressTask and any posted
        // overlay task. It runs even when there is no player.
        this.handler.removeCallbacksAndMessages(null);

        // Each step below is skipped when no player exists, so repeated calls from onStop and
        // onDestroy do no harm.
        ExoPlayer current = this.player;
        if (current != null) {
            PlayerEventListener listener = this.playerListener;
            if (listener != null) {
                current.removeListener(listener);
                this.playerListener = null;
            }

            // Stops playback and removes every media item from the playlist.
            ExoPlayer stopping = this.player;
            stopping.stop();
            stopping.clearMediaItems();

            // After release the instance cannot be reused, so the field is cleared and
            // initializePlayer builds a fresh one next time.
            this.player.release();
            this.player = null;
            // Detaching the view stops it from holding the released player.
            this.binding.playerView.setPlayer(null);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.applyOrientation(newConfig.orientation);
    }

    /**
     * Called both from onCreate and on every configuration change; landscape is fullscreen, any
     * other orientation is treated as portrait.
     */
    public final void applyOrientation(int orientation) {
        this.isFullscreen = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean full = this.isFullscreen;
        // The cast assumes playerContainer is a direct child of a ConstraintLayout, since only
        // those layout params carry dimensionRatio.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.binding.playerContainer.getLayoutParams();

        if (full) {
            // Both sides MATCH_PARENT. The ratio is cleared because it would otherwise constrain the
            // size.
            params.width = MATCH_PARENT;
            params.height = MATCH_PARENT;
            params.dimensionRatio = null;
            params.topMargin = 0;
            this.binding.contentScroll.setVisibility(View.GONE);

            android.view.Window win = this.getWindow();
            WindowInsetsControllerCompat ctrl = new WindowInsetsControllerCompat(win, this.binding.root);
            // With this behaviour a swipe from the edge shows the hidden bars only briefly before
            // they hide again.
            ctrl.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            ctrl.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            // Width and height of 0 mean match-constraint in ConstraintLayout, so the container
            // takes its size from the constraints and the 16:9 ratio.
            params.width = 0;
            params.height = 0;
            params.dimensionRatio = "16:9";
            // Restores the margin held in savedTopMargin, undoing the 0 used in fullscreen.
            params.topMargin = this.savedTopMargin;
            this.binding.contentScroll.setVisibility(View.VISIBLE);

            android.view.Window win = this.getWindow();
            WindowInsetsControllerCompat ctrl = new WindowInsetsControllerCompat(win, this.binding.root);
            ctrl.show(WindowInsetsCompat.Type.systemBars());
        }

        // Setting the params again is what makes the layout apply the changed fields.
        this.binding.playerContainer.setLayoutParams(params);
        this.binding.playerView.setFullscreenButtonState(full);
        // The channels button appears only in fullscreen.
        this.binding.channelsButton.setVisibility(full ? View.VISIBLE : View.GONE);
        // Any open overlay is hidden immediately, without the fade that hideOverlay uses.
        this.binding.overlayPanel.setVisibility(View.GONE);
    }

    /**
     * Blocking network call: it must run off the main thread, and it turns each missing piece
     * (matching element, script, regex match) into an IOException with its own message.
     */
    public final List fetchStreamList(String pageUrl) throws IOException {
        String ua = this.getResources().getString(2132017153);
        // Jsoup gives up with an IOException if the page does not arrive within 15000 ms.
        Document doc = Jsoup.connect(pageUrl).userAgent(ua).timeout(15000).get();

        String cssQuery = this.getResources().getString(2132017156);
        Element row = doc.selectFirst(cssQuery);

        if (row == null) throw new IOException("video-section not found on page");

        String scriptQuery = this.getResources().getString(2132017155);
        Elements scripts = row.select(scriptQuery);

        // Takes the last matching script inside the element; with no scripts last() returns null,
        // which is reported below.
        Element script = scripts.last();
        if (script == null) throw new IOException("no script tag inside video-section");

        // data() returns the script's raw source text, not its rendered text.
        String code = script.data();

        String regexStr = this.getResources().getString(2132017154);
        // With Pattern.DOTALL, "." also matches across the script's line breaks.
        Pattern pattern = Pattern.compile(regexStr, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(code);

        if (!matcher.find()) throw new IOException("cachedAnchors not found in script");

        TypeToken listToken = new HouseInfoListToken();
        // The resource regex must have at least one capturing group, because group 1 is read as
        // the JSON array text.
        String jsonContent = matcher.group(1);
        Gson g = gson;
        Object obj = g.fromJson(jsonContent, listToken);
        List result = (List) obj;

        // Gson returns null for empty JSON input, so callers always receive a list, possibly
        // empty.
        return result != null ? result : Collections.EMPTY_LIST;
    }

    public final void selectStream(int position) {
        // Positions outside the current list are ignored, so a click on a stale row does nothing.
        if (position >= 0 && position < this.streams.size()) {
            // The player must exist before prepareCurrentUrl, which returns without action when
            // player is null.
            this.initializePlayer();
            this.selectedIndex = position;
            this.urlIndex = 0;
            this.retryCount = 0;

            // Both adapters get the same position so the two lists always highlight the same row;
            // moving from row 1 to row 3 refreshes rows 1 and 3 in each.
            QualityAdapter a1 = this.primaryAdapter;
            int oldIndex = a1.selectedPosition;
            a1.selectedPosition = position;
            a1.notifyItemChanged(oldIndex);
            a1.notifyItemChanged(a1.selectedPosition);

            QualityAdapter a2 = this.secondaryAdapter;
            int oldIndex2 = a2.selectedPosition;
            a2.selectedPosition = position;
            a2.notifyItemChanged(oldIndex2);
            a2.notifyItemChanged(a2.selectedPosition);

            // The live button is hidden for every new selection.
            this.binding.liveButton.setVisibility(View.GONE);
            this.prepareCurrentUrl();
            
            // The toast names the chosen stream by its nickName field.
            String newMsg = this.getString(R.string.soco_stream_selected, ((HouseInfo) this.streams.get(position)).nickName);
            Toast.makeText(this, newMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public final void prepareCurrentUrl() {
        // Does nothing without a player or a selection, so onStart and selectStream can both call
        // it freely.
        if (this.player != null && this.selectedIndex >= 0) {
            ArrayList urls = ((HouseInfo) this.streams.get(this.selectedIndex)).getPlaybackUrls();
            // When urlIndex has run past the last URL, nothing new is loaded; for URLs ["p", "s"],
            // urlIndex 1 plays "s" and urlIndex 2 loads nothing.
            if (!urls.isEmpty() && this.urlIndex < urls.size()) {
                ExoPlayer pl = this.player;

                String targetUrl = (String) urls.get(this.urlIndex);
                MediaItem mediaItem = MediaItem.fromUri(targetUrl);

                // setMediaItem replaces whatever was queued, so only one URL is ever loaded at a
                // time.
                pl.setMediaItem(mediaItem);
                this.player.prepare();

                // Playback begins by itself as soon as enough data is buffered.
                this.player.setPlayWhenReady(true);
            }
        }
    }

    public final void hideOverlay() {
        // Skipped when the panel is not visible, so the animation and its end task run only for an
        // open overlay.
        if (this.binding.overlayPanel.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator mAnim = this.binding.overlayPanel.animate();
            ViewPropertyAnimator alphaZero = mAnim.alpha(0.0f);
            // Fades the panel to transparent while shifting it down 40 pixels, over 150 ms.
            ViewPropertyAnimator yMove = alphaZero.translationY(40.0f);
            ViewPropertyAnimator duration = yMove.setDuration(150L);
            // The end action runs on the main thread only after the animation finishes.
            ViewPropertyAnimator endAction = duration.withEndAction(new SocoPlayerTask(this, 2));
            endAction.start();
        }
    }
}
