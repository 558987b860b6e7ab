package com.quavonia;

import A0.I_2;

import A1.F_2;

import L0.h0_2;

import R.E_2;
import R.N_2;
import R.v0_2;
import R.w0_2;
import R.x0_2;

import T7.r_2;

import V7.v_2;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActivityBackCallback;

import databinding.ActivitySocoPlayerBinding;

import app.player.PlayerEventListener;

import app.util.CompatUtils;

import com.google.android.material.button.MaterialButton;
import com.google.gson.reflect.TypeToken;
import com.quavonia.ui.soco.model.SocoEvent;
import com.quavonia.widgets.GridOverlayFrameLayout;

import f4.d0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import r0.P_2;
import r0.Q_2;
import r0.x_2;

import u0.D_2;
import u0.z_2;

import z0.A_2;
import z0.H_2;
import z0.a0;
import z0.f0_2;

/**
 * Screen that plays one stream chosen from a list scraped from the event page. The list is fetched
 * off the main thread, and the player exists only between onStart and onStop.
 */
public class SocoPlayerActivity extends i.h_2 {

    public ActivitySocoPlayerBinding binding;
    public A_2 player;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final x5.l_2 gson = new x5.l_2();

    /**
     * One stream entry as Gson maps it from the page's embedded JSON. Field names follow the JSON
     * keys, not Java style.
     */
    public static class HouseInfo {
        @y5.b_2("houseId") public String houseId;
        @y5.b_2("houseName") public String houseName;
        @y5.b_2("nickName") public String nickName;
        @y5.b_2("matchId") public String matchId;
        @y5.b_2("fansCount") public int fansCount;
        @y5.b_2("liveStatus") public int liveStatus;
        @y5.b_2("playStreamAddress2") public String playStreamAddress2;
        @y5.b_2("servers") public List<String> servers;

        /**
         * Returns the candidate URLs in fallback order: playStreamAddress2 first, then servers.
         * Entries are trimmed, and blanks and duplicates are dropped. For example, " a " with
         * servers ["a", "", "b"] gives ["a", "b"]. The result is empty when both sources are null
         * or blank.
         */
        public final ArrayList getPlaybackUrls() {
            ArrayList urls = new ArrayList();
            if (playStreamAddress2 != null && !playStreamAddress2.trim().isEmpty()) {
                urls.add(playStreamAddress2.trim());
            }
            if (servers != null) {
                for (String url : servers) {
                    if (url != null && !url.trim().isEmpty() && !urls.contains(url.trim())) {
                        urls.add(url.trim());
                    }
                }
            }
            return urls;
        }
    }

    public SocoEvent currentEvent;
    public final ArrayList streams = new ArrayList();
    /**
     * -1 means nothing has been picked yet, and onStart then skips creating the player.
     */
    public int selectedIndex = -1;
    /**
     * Position in the selected entry's getPlaybackUrls(). It is reset to 0 on every selection.
     */
    public int urlIndex = 0;
    public int retryCount = 0;
    public boolean isFullscreen = false;
    public int savedTopMargin = 0;
    public QualityAdapter primaryAdapter;
    public QualityAdapter secondaryAdapter;

    public PlayerEventListener playerListener;
    /**
     * Kept as one instance so removeCallbacks can cancel an earlier post of the same task.
     */
    public final SocoPlayerTask startPlayerRunnable = new SocoPlayerTask(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setSystemBarsHidden(this.getWindow(), false);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(2131558431, null, false);

        // Each required child view is looked up in turn; the first missing one is reported after the block
        int missingId;
        bind:
        {
            missingId = 2131361897;
            NestedScrollView contentScroll = (NestedScrollView) a.a_2.j(view, 2131361897);
            if (contentScroll == null) break bind;
            missingId = 2131361911;
            ImageView actionIcon = (ImageView) a.a_2.j(view, 2131361911);
            if (actionIcon == null) break bind;
            missingId = 2131361912;
            ImageView fullscreenIcon = (ImageView) a.a_2.j(view, 2131361912);
            if (fullscreenIcon == null) break bind;
            missingId = 2131361913;
            ImageButton actionButton = (ImageButton) a.a_2.j(view, 2131361913);
            if (actionButton == null) break bind;
            missingId = 2131361915;
            TextView messageText = (TextView) a.a_2.j(view, 2131361915);
            if (messageText == null) break bind;
            missingId = 2131361917;
            ProgressBar loadingBar = (ProgressBar) a.a_2.j(view, 2131361917);
            if (loadingBar == null) break bind;
            missingId = 2131361943;
            LinearLayout overlayPanel = (LinearLayout) a.a_2.j(view, 2131361943);
            if (overlayPanel == null) break bind;
            missingId = 2131361973;
            GridOverlayFrameLayout gridOverlay = (GridOverlayFrameLayout) a.a_2.j(view, 2131361973);
            if (gridOverlay == null) break bind;
            missingId = 2131362120;
            ImageView awayBadge = (ImageView) a.a_2.j(view, 2131362120);
            if (awayBadge == null) break bind;
            missingId = 2131362123;
            ImageView homeBadge = (ImageView) a.a_2.j(view, 2131362123);
            if (homeBadge == null) break bind;
            missingId = 2131362269;
            FrameLayout playerContainer = (FrameLayout) a.a_2.j(view, 2131362269);
            if (playerContainer == null) break bind;
            missingId = 2131362270;
            PlayerView playerView = (PlayerView) a.a_2.j(view, 2131362270);
            if (playerView == null) break bind;
            missingId = 2131362286;
            RecyclerView secondaryList = (RecyclerView) a.a_2.j(view, 2131362286);
            if (secondaryList == null) break bind;
            missingId = 2131362287;
            RecyclerView primaryList = (RecyclerView) a.a_2.j(view, 2131362287);
            if (primaryList == null) break bind;
            // The inflated view is itself the root, so it needs no lookup and never sets
            // missingId.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131362310;
            LinearLayout loadingPanel = (LinearLayout) a.a_2.j(view, 2131362310);
            if (loadingPanel == null) break bind;
            missingId = 2131362419;
            TextView awayScore = (TextView) a.a_2.j(view, 2131362419);
            if (awayScore == null) break bind;
            missingId = 2131362420;
            TextView awayTeam = (TextView) a.a_2.j(view, 2131362420);
            if (awayTeam == null) break bind;
            missingId = 2131362426;
            TextView homeScore = (TextView) a.a_2.j(view, 2131362426);
            if (homeScore == null) break bind;
            missingId = 2131362427;
            TextView homeTeam = (TextView) a.a_2.j(view, 2131362427);
            if (homeTeam == null) break bind;
            missingId = 2131362429;
            // This view must exist but is not kept in the binding.
            if ((TextView) a.a_2.j(view, 2131362429) == null) break bind;
            missingId = 2131362462;
            MaterialButton toggleButton = (MaterialButton) a.a_2.j(view, 2131362462);
            if (toggleButton == null) break bind;
            missingId = 2131362465;
            LinearLayout bottomPanel = (LinearLayout) a.a_2.j(view, 2131362465);
            if (bottomPanel == null) break bind;

            this.binding = new ActivitySocoPlayerBinding(root, contentScroll, actionIcon, fullscreenIcon,
                    actionButton, messageText, loadingBar, overlayPanel, gridOverlay,
                    awayBadge, homeBadge, playerContainer, playerView, secondaryList,
                    primaryList, loadingPanel, awayScore, awayTeam, homeScore,
                    homeTeam, toggleButton, bottomPanel);
            this.setContentView(root);
            this.binding.gridOverlay.setGridEnabled(false);

            // If the JSON is absent or unparsable, currentEvent stays null. The header is then
            // left unfilled and the missing-URL toast is shown.
            String json = this.getIntent().getStringExtra("extra_viet_event_json");
            if (json != null) {
                try {
                    this.currentEvent = (SocoEvent) gson.b(json, new TypeToken<>(SocoEvent.class));
                } catch (Exception e) {
                }
            }

            if (this.currentEvent != null) {
                // The badge URL is the prefix plus the event's badge path. A stored
                // "soco_image_cdn" preference overrides the bundled default.
                String defaultCdn = this.getResources().getString(2132017152);
                String imagePrefix = CompatUtils.getDefaultPrefs().getString("soco_image_cdn", defaultCdn);
                this.binding.homeTeam.setText(this.currentEvent.getHomeTeam());
                this.binding.awayTeam.setText(this.currentEvent.getAwayTeam());
                this.binding.homeScore.setText(String.valueOf(this.currentEvent.getHomeScore()));
                this.binding.awayScore.setText(String.valueOf(this.currentEvent.getAwayScore()));
                com.bumptech.glide.b_2.b(this).d(this).f(w.f_2.b(imagePrefix).append(this.currentEvent.getHomeBadgeUrl()).toString()).A(this.binding.homeBadge);
                com.bumptech.glide.b_2.b(this).d(this).f(w.f_2.b(imagePrefix).append(this.currentEvent.getAwayBadgeUrl()).toString()).A(this.binding.awayBadge);
            }

            // Both lists share one listener, so a tap in either goes through the same selection
            // path.
            SocoPlayerUiCallbacks listener = new SocoPlayerUiCallbacks(this);
            this.primaryAdapter = new QualityAdapter(listener);
            this.secondaryAdapter = new QualityAdapter(listener);

            this.binding.primaryList.setAdapter(this.primaryAdapter);
            this.binding.secondaryList.setAdapter(this.secondaryAdapter);

            this.binding.actionIcon.setOnClickListener(new SocoPlayerClickListener(this, 0));
            this.binding.fullscreenIcon.setOnClickListener(new SocoPlayerClickListener(this, 1));
            this.binding.actionButton.setOnClickListener(new SocoPlayerClickListener(this, 2));
            this.binding.messageText.setOnClickListener(new SocoPlayerClickListener(this, 3));

            this.binding.playerView.setFullscreenButtonClickListener(new SocoPlayerUiCallbacks(this));
            MaterialButton toggle = this.binding.toggleButton;
            ActivityHolder holder = new ActivityHolder(this);
            toggle.s.add(holder);

            this.j().a(this, new ActivityBackCallback(this, 3));
            ConstraintLayout insetsRoot = this.binding.root;
            SocoPlayerUiCallbacks insetsListener = new SocoPlayerUiCallbacks(this);
            WeakHashMap viewCompatMap = N_2.a;
            E_2.l(insetsRoot, insetsListener);

            // The insets controller class depends on the API level. applyOrientation repeats the
            // same choice.
            android.view.Window window = this.getWindow();
            P0.c_2 wrapper = new P0.c_2(this.binding.root);
            android.support.v4.media.session.a_2 insetsCtl;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                insetsCtl = new x0_2(window, wrapper, 1);
            } else if (sdk >= Build.VERSION_CODES.R) {
                insetsCtl = new v0_2(window, wrapper, 1);
            } else if (sdk >= Build.VERSION_CODES.O) {
                insetsCtl = new w0_2(window, wrapper, 0);
            } else {
                insetsCtl = new v0_2(window, wrapper, 0);
            }
            insetsCtl.H(false);
            insetsCtl.G(false);

            // onConfigurationChanged only reports later changes, so the current orientation is
            // applied here once.
            int orientation = this.getResources().getConfiguration().orientation;
            this.applyOrientation(orientation);

            // Posted to the root so it runs after onCreate returns and the view is attached.
            this.binding.root.post(new SocoPlayerTask(this, 0));

            // The page fetch is network I/O, so it runs on the single-thread executor and never on
            // the main thread.
            if (this.currentEvent != null && this.currentEvent.getUrl() != null && !this.currentEvent.getUrl().trim().isEmpty()) {
                this.binding.loadingPanel.setVisibility(0);
                String urlStr = this.currentEvent.getUrl().trim();
                A0.D_2 loadRunnable = new A0.D_2(this, 27, urlStr);
                this.executor.execute(loadRunnable);
            } else {
                Toast.makeText(this, "Missing stream page URL", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // missingId still holds the ID of the lookup that returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStop releases the player, so each start rebuilds it, but only once a stream has been
        // selected.
        if (this.selectedIndex >= 0) {
            this.initializePlayer();
            this.prepareCurrentUrl();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.releasePlayer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a page fetch still in flight. releasePlayer does nothing beyond
        // clearing the handler when the player is already null.
        this.executor.shutdownNow();
        this.releasePlayer();
        this.binding.primaryList.setAdapter(null);
        this.binding.secondaryList.setAdapter(null);
    }

    /**
     * Idempotent: it returns at once while a player exists. Buffer targets are 4200 ms before
     * first playback and 8400 ms after a rebuffer, with 16800 ms min and 33600 ms max.
     */
    public final void initializePlayer() {
        if (this.player != null) return;

        F3.e_2 factory = new F3.e_2(this);
        factory.c = true;

        HashMap targetMap = new HashMap();
        targetMap.put(I_2.c.a, 144179200);

        // Each call pairs a value with the bound named second. Keep these in step with the
        // constructor arguments below.
        z0.h_2.a(4200, 0, "bufferForPlaybackMs", "0");
        z0.h_2.a(8400, 0, "bufferForPlaybackAfterRebufferMs", "0");
        z0.h_2.a(16800, 4200, "minBufferMs", "bufferForPlaybackMs");
        z0.h_2.a(16800, 8400, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        z0.h_2.a(33600, 16800, "maxBufferMs", "minBufferMs");
        z0.h_2.a(0, 0, "backBufferDurationMs", "0");

        z0.h_2 control = new z0.h_2(
            new P0.e_2(),
            16800, 16800, 33600, 33600,
            4200, 4200, 8400, 8400,
            -1, false, false, targetMap
        );

        z0.m_2 builder = new z0.m_2(this, factory);
        builder.b(control);

        this.player = builder.a();
        this.binding.playerView.setPlayer(this.player);
        
        // Controls hide after 3000 ms without interaction.
        this.binding.playerView.setControllerShowTimeoutMs(3000);
        this.binding.playerView.setControllerVisibilityListener(new SocoPlayerUiCallbacks(this));

        this.playerListener = new PlayerEventListener(1, this);
        this.player.A.a(this.playerListener);

        // Removing before posting leaves at most one pending start task.
        this.handler.removeCallbacks(this.startPlayerRunnable);
        this.handler.post(this.startPlayerRunnable);
    }

    public final void releasePlayer() {
        // Clears every callback on this handler, including startPlayerRunnable and any posted
        // overlay task. It runs even when there is no player.
        this.handler.removeCallbacksAndMessages(null);

        A_2 current = this.player;
        if (current != null) {
            PlayerEventListener listener = this.playerListener;
            if (listener != null) {
                current.e0(listener);
                this.playerListener = null;
            }

            A_2 stopping = this.player;
            stopping.s0();
            stopping.n0(null);

            Object emptyCues = t0.c_2.b;
            d0_2 emptyList = d0_2.s;
            long positionUs = stopping.D0.s;
            // Replaces the current cues with an empty list.
            stopping.t0_3 = new t0.c_2(emptyList);

            // Removes every media item from the playlist
            A_2 playerRef = this.player;
            ArrayList holders = playerRef.D;
            playerRef.s0();
            int size = holders.size();
            // Always equals size. The whole playlist is removed.
            int removeCount = Math.min(Integer.MAX_VALUE, size);
            if (size > 0 && removeCount != 0) {
                a0 oldInfo = playerRef.D0;
                int oldWindowIndex = playerRef.Q(oldInfo);
                long oldPositionMs = playerRef.H(oldInfo);
                Q_2 oldTimeline = oldInfo.a;
                playerRef.X++;
                // Removing from the end keeps the lower indices valid during the loop.
                for (int i = removeCount - 1; i >= 0; i--) {
                    holders.remove(i);
                }
                h0_2 oldOrder = playerRef.e0;
                int[] oldShuffled = oldOrder.b;
                // Indices below removeCount are dropped and the rest shift down by removeCount.
                // For example, [2,0,3,1] with removeCount 2 becomes [0,1]. Negative entries are
                // copied unchanged.
                int[] newShuffled = new int[oldShuffled.length - removeCount];
                int removedSeen = 0;
                for (int i = 0; i < oldShuffled.length; i++) {
                    int value = oldShuffled[i];
                    if (value >= 0 && value < removeCount) {
                        removedSeen++;
                    } else {
                        int target = i - removedSeen;
                        if (value >= 0) {
                            value -= removeCount;
                        }
                        newShuffled[target] = value;
                    }
                }
                // Seeding from the old generator keeps the shuffle sequence continuous.
                long seed = oldOrder.a.nextLong();
                Random random = new Random(seed);
                playerRef.e0 = new h0_2(newShuffled, random);
                ArrayList newHolders = playerRef.D;
                h0_2 newOrder = playerRef.e0;
                f0_2 newTimeline = new f0_2(newHolders, newOrder);
                Pair periodPosition;
                // When both timelines have content, the old period is kept if it still exists.
                // Otherwise a successor window is used, or no position when none exists.
                if (!oldTimeline.p() && !newTimeline.p()) {
                    periodPosition = oldTimeline.i((P_2) playerRef.o, playerRef.C, oldWindowIndex, D_2.O(oldPositionMs));
                    Object periodUid = periodPosition.first;
                    if (newTimeline.b(periodUid) == -1) {
                        int newWindowIndex = H_2.T((P_2) playerRef.o, playerRef.C, playerRef.V, playerRef.W, periodUid, oldTimeline, newTimeline);
                        if (newWindowIndex != -1) {
                            P_2 timelineWindow = (P_2) playerRef.o;
                            newTimeline.m(newWindowIndex, timelineWindow, 0L);
                            periodPosition = playerRef.a0(newTimeline, newWindowIndex, D_2.b0(timelineWindow.l));
                        } else {
                            periodPosition = playerRef.a0(newTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    int clearsTimeline;
                    // Going from content to empty asks for no window and no position.
                    if (!oldTimeline.p() && newTimeline.p()) {
                        clearsTimeline = 1;
                    } else {
                        clearsTimeline = 0;
                    }
                    periodPosition = playerRef.a0(newTimeline, clearsTimeline != 0 ? -1 : oldWindowIndex, clearsTimeline != 0 ? -9223372036854775807L : oldPositionMs);
                }
                a0 newInfo = playerRef.Z(oldInfo, newTimeline, periodPosition);
                int state = newInfo.e;
                // If the playing window was removed and has no successor, the state moves to ended
                // (4). Idle (1) and ended states are left alone.
                if (state != 1 && state != 4 && oldWindowIndex >= 0 && oldWindowIndex < removeCount) {
                    Object oldPeriodUid = oldInfo.b.a;
                    if (H_2.T((P_2) playerRef.o, playerRef.C, playerRef.V, playerRef.W, oldPeriodUid, oldTimeline, newTimeline) == -1) {
                        newInfo = A_2.Y(newInfo, 4);
                    }
                }
                H_2 internalPlayer = playerRef.z;
                h0_2 shuffleOrder = playerRef.e0;
                u0.A_2 playbackHandler = internalPlayer.v;
                z_2 message = u0.A_2.b();
                // Sends the removed range [0, removeCount) and the new shuffle order to the
                // playback thread.
                message.a = playbackHandler.a.obtainMessage(20, 0, removeCount, shuffleOrder);
                message.b();
                // Reports a discontinuity only when the playing period's UID changed.
                playerRef.q0(newInfo, 0, !newInfo.b.a.equals(playerRef.D0.b.a), 4, playerRef.N(newInfo), -1, false);
            }

            // The view is detached after release so it never holds a released player.
            this.player.d0();
            this.player = null;
            this.binding.playerView.setPlayer(null);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.applyOrientation(newConfig.orientation);
    }

    /**
     * Orientation 2 is landscape. Landscape fills the screen and hides the scrolling content.
     * Portrait sizes the container by the 16:9 ratio under the content scroll. The overlay panel
     * is hidden in both cases.
     */
    public final void applyOrientation(int orientation) {
        this.isFullscreen = (orientation == 2);
        boolean full = this.isFullscreen;
        B.d_2 params = (B.d_2) this.binding.playerContainer.getLayoutParams();

        if (full) {
            // -1 is MATCH_PARENT. The ratio is cleared because it would otherwise constrain the
            // size.
            params.width = -1;
            params.height = -1;
            params.G = null;
            params.topMargin = 0;
            this.binding.contentScroll.setVisibility(8);

            android.view.Window win = this.getWindow();
            P0.c_2 w = new P0.c_2(this.binding.root);
            android.support.v4.media.session.a_2 ctrl;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ctrl = new x0_2(win, w, 1);
            } else if (sdk >= Build.VERSION_CODES.R) {
                ctrl = new v0_2(win, w, 1);
            } else if (sdk >= Build.VERSION_CODES.O) {
                ctrl = new w0_2(win, w, 0);
            } else {
                ctrl = new v0_2(win, w, 0);
            }
            ctrl.N();
            ctrl.o();
        } else {
            // 0 lets the constraints and the "16:9" ratio decide the size.
            params.width = 0;
            params.height = 0;
            params.G = "16:9";
            // Restores the top margin kept in savedTopMargin, which landscape sets to 0.
            params.topMargin = this.savedTopMargin;
            this.binding.contentScroll.setVisibility(0);

            android.view.Window win = this.getWindow();
            P0.c_2 w = new P0.c_2(this.binding.root);
            android.support.v4.media.session.a_2 ctrl;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ctrl = new x0_2(win, w, 1);
            } else if (sdk >= Build.VERSION_CODES.R) {
                ctrl = new v0_2(win, w, 1);
            } else if (sdk >= Build.VERSION_CODES.O) {
                ctrl = new w0_2(win, w, 0);
            } else {
                ctrl = new v0_2(win, w, 0);
            }
            ctrl.Q();
        }

        this.binding.playerContainer.setLayoutParams(params);
        this.binding.playerView.setFullscreenButtonState(full);
        this.binding.fullscreenIcon.setVisibility(full ? 0 : 8);
        this.binding.overlayPanel.setVisibility(8);
    }

    /**
     * Downloads the event page and returns the stream entries embedded in it. The first element
     * matching the resource CSS query is used, then the last script inside it. The resource
     * regex's group 1 is read as a JSON list of HouseInfo. It throws IOException when any step
     * finds nothing, and returns an empty list when the JSON is null.
     */
    public final List fetchStreamList(String pageUrl) throws IOException {
        R7.f_2 res = new R7.f_2();
        R7.d_2 con = new R7.d_2();

        R7.n_2.u(pageUrl, "url");
        try {
            URL url = new URL(pageUrl);
            con.a = new R1.e_2(url).j();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(L1.a_2.j("The supplied URL, '", pageUrl,
                    "', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls"),
                    e);
        }
        String ua = this.getResources().getString(2132017153);
        R7.n_2.w(ua, "userAgent");
        R7.n_2.u("User-Agent", "name");
        con.d("User-Agent");
        con.a("User-Agent", ua);
        // The timeout is 15000 ms.
        con.f = 15000;
        L1.a_2.p(1, "method");
        con.b = 1;

        R7.n_2.v(res.a = R7.e_2.f(con, null));
        R7.e_2 response = res.a;
        R7.n_2.p("Request must be executed (with .execute(), .get(), or .post() before parsing response", response.m);
        S7.a_2 input = response.h;
        // A buffered body is re-read from its buffer, so the already-read flag is cleared. An
        // unbuffered stream can only be parsed once.
        if (response.g != null) {
            ByteArrayInputStream stream = new ByteArrayInputStream(response.g.array(), 0, response.g.limit());
            input = new S7.a_2(new S7.g_2(stream), 0);
            response.n = false;
        }
        if (response.n) {
            throw new R7.o_2("Input stream already read and parsed, cannot re-read.");
        }
        R7.n_2.v(input);
        response.n = true;
        String charset = response.j;
        String baseUri = response.a.toExternalForm();
        U7.D_2 parser = response.p.k;
        b5.f_2 reader = null;
        T7.h_2 doc;
        // The reader's stream is closed on both the failure and the success path.
        try {
            reader = R7.b_2.a(input, charset, baseUri, parser);
            doc = R7.b_2.c(reader, baseUri, parser);
        } catch (Throwable e) {
            if (reader != null) {
                ((S7.a_2) reader.q).close();
            }
            throw e;
        }
        ((S7.a_2) reader.q).close();
        // Records the charset detected while parsing back into the response.
        response.j = doc.x.p.name();
        response.i();

        String cssQuery = this.getResources().getString(2132017156);
        R7.n_2.s(cssQuery);
        V7.p_2 qs = v_2.D(cssQuery);
        qs.e();
        
        Optional matched = R7.n_2.A(doc, T7.l_2.class)
                .filter(new V7.f_2(qs, doc, 0))
                .findFirst();

        T7.l_2 row = (T7.l_2) matched.orElse(null);
        qs.e();
        
        if (row == null) throw new IOException("video-section not found on page");

        String scriptQuery = this.getResources().getString(2132017155);
        R7.n_2.s(scriptQuery);
        V7.p_2 scriptQs = v_2.D(scriptQuery);
        V7.e_2 scripts = s0.h_2.l(scriptQs, row);
        
        // The last script is used when the section holds several.
        T7.l_2 script = (T7.l_2) (scripts.isEmpty() ? null : (r_2) scripts.get(scripts.size() - 1));
        if (script == null) throw new IOException("no script tag inside video-section");

        StringBuilder sb = S7.n_2.b();
        new F_2(18, sb).s(script);
        String code = S7.n_2.k(sb);

        String regexStr = this.getResources().getString(2132017154);
        // 32 is Pattern.DOTALL, so "." also matches across the script's line breaks.
        Pattern p = Pattern.compile(regexStr, 32);
        Matcher m = p.matcher(code);

        if (!m.find()) throw new IOException("cachedAnchors not found in script");

        // The subclass keeps the List<HouseInfo> element type, which a plain List.class would
        // lose.
        TypeToken listToken = new SocoPlayerActivity$1();
        String jsonContent = m.group(1);
        x5.l_2 g = gson;
        Object obj = g.b(jsonContent, new TypeToken<>(listToken.b));
        List result = (List) obj;

        return result != null ? result : Collections.EMPTY_LIST;
    }

    /**
     * Positions outside the list are ignored. The player is created before the state is reset and
     * the first URL is prepared. urlIndex and retryCount restart at 0 so the fallback begins with
     * the first URL.
     */
    public final void selectStream(int position) {
        if (position >= 0 && position < this.streams.size()) {
            this.initializePlayer();
            this.selectedIndex = position;
            this.urlIndex = 0;
            this.retryCount = 0;

            QualityAdapter a1 = this.primaryAdapter;
            int oldIndex = a1.selectedPosition;
            a1.selectedPosition = position;
            // Notifying both the old and the new position redraws the highlight in each list.
            a1.d(oldIndex);
            a1.d(a1.selectedPosition);

            QualityAdapter a2 = this.secondaryAdapter;
            int oldIndex2 = a2.selectedPosition;
            a2.selectedPosition = position;
            a2.d(oldIndex2);
            a2.d(a2.selectedPosition);

            this.binding.messageText.setVisibility(8);
            this.prepareCurrentUrl();
            
            String newMsg = this.getString(2132017206, ((HouseInfo) this.streams.get(position)).nickName);
            Toast.makeText(this, newMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing without a player or a selection, or once urlIndex has passed the last URL.
     * Otherwise it replaces the playlist with that one URL, prepares it and sets it to play when
     * ready.
     */
    public final void prepareCurrentUrl() {
        if (this.player != null && this.selectedIndex >= 0) {
            ArrayList urls = ((HouseInfo) this.streams.get(this.selectedIndex)).getPlaybackUrls();
            if (!urls.isEmpty() && this.urlIndex < urls.size()) {
                A_2 pl = this.player;
                
                String targetUrl = (String) urls.get(this.urlIndex);
                x_2 mediaItem = x_2.a(targetUrl);
                
                d0_2 queue = f4.H_2.v(mediaItem);
                
                pl.s0();
                ArrayList mediaSources = new ArrayList();
                for (int i = 0; i < queue.r; i++) {
                    mediaSources.add(pl.F.d((x_2) queue.get(i)));
                }
                pl.i0(mediaSources);
                this.player.c0();

                A_2 playerRef = this.player;
                playerRef.s0();
                playerRef.p0(1, true);
            }
        }
    }

    /**
     * Only a visible panel is animated: it fades out and slides 40 px down over 150 ms, then the
     * end task runs.
     */
    public final void hideOverlay() {
        if (this.binding.overlayPanel.getVisibility() == 0) {
            ViewPropertyAnimator mAnim = this.binding.overlayPanel.animate();
            ViewPropertyAnimator AlphaZero = mAnim.alpha(0.0f);
            ViewPropertyAnimator YMove = AlphaZero.translationY(40.0f);
            ViewPropertyAnimator Duration = YMove.setDuration(150L);
            ViewPropertyAnimator EndAction = Duration.withEndAction(new SocoPlayerTask(this, 2));
            EndAction.start();
        }
    }
}
