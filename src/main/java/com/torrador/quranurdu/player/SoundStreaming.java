/*
 * Plays one ayah at a time from a reciter's audio file, using a single shared ExoPlayer and a
 * CountDownTimer that marks where the ayah ends. playNow picks a local file under
 * PathUtils.getPath or a URL on the stream server and wraps it in an Intent. A local file is
 * prepared at once, while a remote one goes through initializePlayer and reaches startTimer on
 * STATE_READY. startTimer asks the listener to highlight the ayah, starts playback and counts down
 * the ayah's length divided by the speed, then reports onPlayPeriodFinished unless paused. pause,
 * resumePlay, resetPlayer and updateplayInfo adjust the shared position and duration fields, and
 * stop or stopPlayer release the player and drop the singleton.
 */
package com.torrador.quranurdu.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torrador.quranurdu.BuildConfig;
import com.torrador.quranurdu.R;
import com.torrador.quranurdu.app.QuranApplication;
import com.torrador.quranurdu.database.model.AyaFDuration;
import com.torrador.quranurdu.utils.PathUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Only one object exists at a time through instance; the player is static as well, so stopPlayer
 * can release it without holding an instance.
 */
public class SoundStreaming implements Player.EventListener, Serializable {

    /**
     * Shared by every path that plays; null means no player is built yet, and startTimer reacts to
     * that by starting over through playNow.
     */
    public static SimpleExoPlayer player;
    /**
     * Handed to both the player and the metered data source factory, so chunk loads and the player
     * share one bandwidth estimate.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    static SoundStreaming instance;
    /**
     * List of URIs to play.
     */
    Uri[] uris;
    /**
     * Intent action read from playIntent; registerMediaSourceAndPlay accepts only the two ACTION_
     * constants and shows a toast for anything else.
     */
    String action;
    /**
     * Current end-of-ayah timer; null when none runs.
     */
    CountDownTimer countDownTimer;
    /**
     * Factory for obtaining data sources.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    /**
     * Stays null unless the intent carries a non-empty drm_scheme_uuid; playNow sets it empty, so
     * ayah playback builds every source with a null DRM manager.
     */
    private DrmSessionManager drmSessionManager;
    MediaSource mediaSource;
    /**
     * Ayah rows of the current file; currentIndex selects the row whose ZFILENAME, ZFROMTIME and
     * ZTOTIME are used.
     */
    private List<AyaFDuration> currentAyahFile;
    /**
     * Guards startTimer so a second STATE_READY, as after a seek or rebuffer, does not start a
     * second countdown.
     */
    private boolean timerWorking = false;
    int currentIndex;
    /**
     * Built fresh by playNow on each unpaused call; initializePlayer and playLocalFile read it, so
     * they need playNow to have run first.
     */
    private Intent playIntent;
    /**
     * Absolute local path or stream URL of the ayah's file, or null when the file is missing and
     * there is no network.
     */
    private Uri fileData;
    private boolean isLocalFile;
    /**
     * Start position in milliseconds within the file, passed to player.seekTo; pause at speed 1
     * replaces it with the current content position.
     */
    long fromTime;
    IStreamListener listener;
    /**
     * Set by pause and cleared by changeResume, resumePlay and a paused playNow; while set,
     * startTimer does nothing and a finished timer does not report to the listener.
     */
    private boolean isPauseing = false;
    /**
     * True once the player has reached STATE_READY or a local file has been prepared; resetPlayer
     * and a paused playNow restart the timer only when it is set.
     */
    private boolean isPlayingReady = false;
    /**
     * Milliseconds left on the countdown, refreshed by each tick; pause uses it at speed 1 as the
     * remaining duration.
     */
    int timeTillFinish = 0;
    private boolean isTahfez;
    /**
     * Length in milliseconds that the next countdown covers; startTimer divides it by speed in
     * place before use.
     */
    private double duration;
    /**
     * Undivided ayah length, kept so pause at a speed other than 1 can restore duration to the
     * whole ayah.
     */
    private double orgDuration;
    private double speed;
    long orgFromTime;
    int mReaderID;
    Activity actContext;

    /**
     * Builds the metered data source factory up front; isTahfez and speed stay fixed for the
     * object's life.
     */
    private SoundStreaming(Activity context, boolean isTahfez, double speed) {

        mediaDataSourceFactory = buildDataSourceFactory(true ,context);
        this.actContext = context;
        this.isTahfez = isTahfez;
        this.speed = speed;
    }

    /**
     * The arguments matter only when no instance exists; a later call with another speed or
     * isTahfez returns the old object unchanged, so changing either needs stop or stopPlayer
     * first.
     */
    public static SoundStreaming getInstance(Activity context, boolean isTahfez, double speed) {
        if (instance == null) {
            instance = new SoundStreaming(context, isTahfez, speed);
        }

        return instance;
    }

    /**
     * Below SDK 18 nothing is built and a remote file never starts playing.
     */
    private void start() {
        if (Util.SDK_INT >= 18) {
            initializePlayer();
        }
    }

    /**
     * The application object supplies the factory; passing true attaches BANDWIDTH_METER, false
     * leaves it out.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter, Activity context) {
        return ((QuranApplication) context.getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Saves the window and a non-negative content position so the next prepare seeks back there.
     */
    private void updateResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    /**
     * Unset values make registerMediaSourceAndPlay skip the resume seek.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    // Listener implementation

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {

        // Reached once a remote source has buffered, so the countdown begins when audio can play
        // rather than while loading.
        if (state == Player.STATE_READY) {
            isPlayingReady = true;
            startTimer();
        }
    }

    /**
     * With a player, starts the countdown only if not paused and none is running; without a player
     * it falls back to startPlayer, which rebuilds playback through playNow.
     */
    private void startTimer() {
        if (player != null) {
            if (!isPaused() && !timerWorking) {

                // Converts media time to wall time: a 6000 ms ayah at speed 1.5 lasts 4000 ms.
                // Each call divides again, which is why pause resets duration before the next call
                // at speeds other than 1.
                duration = duration/speed;
               listener.onRequireHighlightAyah(currentAyahFile.get(currentIndex));
                timerWorking = true;

                if (player != null) {
                    player.setPlayWhenReady(true);
                    // A 1 ms interval keeps timeTillFinish close to the true remainder for pause.
                    countDownTimer = new CountDownTimer((long) duration, 1) {
                        public void onTick(long millisUntilFinished) {
                            timeTillFinish = (int) (millisUntilFinished);
                        }

                        // Clears the timer state first, so a listener that moves on to the next
                        // ayah can start a new countdown.
                        public void onFinish() {
                            timerWorking = false;
                            cancelTimer();
                            if (!isPaused())
                                listener.onPlayPeriodFinished();
                        }
                    }.start();
                }
            }
        } else {
            startPlayer();
        }
    }

    /**
     * Works with no timer running; it also resets timerWorking so the next startTimer can proceed.
     */
    private void cancelTimer() {
        timerWorking = false;
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    /**
     * Only renderer decoder-initialization failures get a toast. A behind-live-window source error
     * rebuilds through initializePlayer from the default position, and every other error just
     * records the resume position.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was found at all, so the message names the
                // MIME type; otherwise it names the decoder that failed to start.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = actContext.getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                actContext.getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                actContext.getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            actContext.getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.codecInfo.name);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        Log.d("From Method : ", "onPlayerError");

        if (isBehindLiveWindow(e)) {
            clearResumePosition();
            initializePlayer();
        } else {
            updateResumePosition();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Do nothing.
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Do nothing.
    }

    /**
     * Builds the player only when none exists, then reads the action and prepares the source
     * unless DRM setup failed. For a local file the countdown starts at once instead of waiting
     * for STATE_READY.
     */
    private void initializePlayer() {
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            ExoTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);

            // A malformed non-empty value makes UUID.fromString throw IllegalArgumentException.
            String drmSchemeUuid = playIntent.getStringExtra("drm_scheme_uuid");
            drmSessionManager = null;
            if (drmSchemeUuid != null &&
                    !playIntent.getStringExtra("drm_scheme_uuid").equalsIgnoreCase("")) {
                UUID drmUuid;

                if (playIntent.hasExtra("drm_scheme_uuid")) {
                    drmUuid = UUID.fromString(playIntent.getStringExtra("drm_scheme_uuid"));
                } else {
                    drmUuid = null;
                }
                if (drmUuid != null) {
                    String drmLicenseUrl = playIntent.getStringExtra("drm_license_url");
                    String[] keyRequestPropertiesArray = playIntent.getStringArrayExtra("drm_key_request_properties");
                    int errorStringId = R.string.error_drm_unknown;
                    if (Util.SDK_INT < 18) {
                        errorStringId = R.string.error_drm_not_supported;
                    } else {
                        try {
                            drmSessionManager = buildDrmSessionManagerV18(drmUuid, drmLicenseUrl,
                                    keyRequestPropertiesArray);
                        } catch (UnsupportedDrmException e) {
                            errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
                        }
                    }
                    // Without a DRM manager for a requested scheme, no player is built and the
                    // method returns before preparing anything.
                    if (drmSessionManager == null) {
                        showToast(errorStringId);
                        return;
                    }
                }
            }

            boolean preferExtensionDecoders =
                    playIntent.getBooleanExtra("prefer_extension_decoders", false);
            // Extension decoders are used only if the application allows them; the intent flag
            // then picks PREFER over ON.
            @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                    ((QuranApplication) actContext.getApplication()).useExtensionRenderers()
                            ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(actContext,
                    extensionRendererMode);

            player = new SimpleExoPlayer.Builder(actContext, renderersFactory).setTrackSelector(trackSelector).setBandwidthMeter(BANDWIDTH_METER).build();
            player.addListener(this);

        }

        action = playIntent.getAction();

        registerMediaSourceAndPlay();
        if (isLocalFile) {
            Log.d("From Method : ", "initializePlayer");
            startTimer();
        }
    }

    /**
     * Turns the intent into one or more media sources and prepares the player at fromTime and
     * speed. A null first URI, such as when playNow had no file and no network, ends in stop().
     */
    private void registerMediaSourceAndPlay() {
        String[] extensions;
        if (ACTION_VIEW.equals(action)) {
            uris = new Uri[]{fileData};
            // playNow sets no "extension" extra, so this entry is null and buildMediaSource infers
            // the type from the URI.
            extensions = new String[]{playIntent.getStringExtra("extension")};

        } else if (ACTION_VIEW_LIST.equals(action)) {
            String[] uriStrings = playIntent.getStringArrayExtra("uri_list");
            uris = new Uri[uriStrings.length];
            for (int i = 0; i < uriStrings.length; i++) {
                uris[i] = Uri.parse(uriStrings[i]);
            }
            extensions = playIntent.getStringArrayExtra("extension_list");
            // A missing extension list becomes an array of nulls, one per URI, so each type is
            // inferred from its URI.
            if (extensions == null) {
                extensions = new String[uriStrings.length];
            }
        } else {
            showToast(actContext.getString(R.string.unexpected_intent_action, action));
            return;
        }
        if (uris != null && uris[0] != null) {

            Log.d("Uri : ", uris[0] + "");

            // When a read-storage permission request is shown, the method returns unprepared;
            // playback starts only on a later call.
            if (actContext != null && uris != null && uris[0] != null &&
                    Util.maybeRequestReadExternalStoragePermission(actContext, uris)) {
                return;
            }
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // Several URIs play back to back as one concatenated timeline; a single URI is used
            // directly.
            mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            // resumeWindow starts at 0 as a field default rather than C.INDEX_UNSET, so this is
            // true until clearResumePosition has run.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            // Seeks within the current window to the ayah start, after any resume seek.
            player.seekTo(fromTime);
            player.prepare(mediaSource, !haveResumePosition, false);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            // Changes tempo with a pitch factor of 1, so speed 1.5 plays 1.5 times faster at the
            // original pitch.
            player.setPlaybackParameters(new PlaybackParameters((float) speed, 1f));
        } else
            stop();

    }

    /**
     * An explicit extension wins over the URI: "mpd" becomes ".mpd" and maps to DASH, "m3u8" to
     * HLS, and plain audio such as mp3 falls to TYPE_OTHER and a progressive source. DASH and
     * SmoothStreaming load manifests through an unmetered factory and chunks through the metered
     * one.
     */
    private MediaSource buildMediaSource(Uri uri, String extension) {
        @C.ContentType int type = TextUtils.isEmpty(extension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + extension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false, actContext)).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false, actContext)).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory,
                        new DefaultExtractorsFactory()).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            default: {
                // Any content type outside these four stops the build with an exception.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Walks the whole cause chain, since the BehindLiveWindowException may be wrapped inside other
     * exceptions.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void showToast(String message) {
        Toast.makeText(actContext, message, Toast.LENGTH_LONG).show();
    }

    private void showToast(int messageId) {
        showToast(actContext.getString(messageId));
    }

    /**
     * Key request properties come as a flat name, value, name, value array; with 5 entries the
     * loop handles pairs 0-1 and 2-3 and ignores the last entry.
     */
    private DrmSessionManager buildDrmSessionManagerV18(UUID uuid,
                                                                              String licenseUrl, String[] keyRequestPropertiesArray) throws UnsupportedDrmException {
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                buildHttpDataSourceFactory(false));
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        return new DefaultDrmSessionManager(uuid,
                FrameworkMediaDrm.newInstance(uuid), drmCallback, null);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((QuranApplication) actContext.getApplication())
                .buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d("Repeat Mode : ", repeatMode + "");

    }

    private static final String ACTION_VIEW = "com.torrador.quranurdu.action.VIEW";
    private static final String ACTION_VIEW_LIST =
            "com.torrador.quranurdu.action.VIEW_LIST";

    public void setListener(IStreamListener listener) {
        this.listener = listener;
    }

    /**
     * Moves to another ayah of the streamed file. In tahfez mode the player is set up again
     * through initializePlayer, which reads playIntent and so needs an earlier playNow. Otherwise,
     * when not paused and already ready, only a new countdown starts; the player is neither
     * re-prepared nor seeked, so audio continues from where it is.
     */
    public void resetPlayer(long playDuration, long startTime, ArrayList<AyaFDuration> currentAyahFile, int readerId,
                            int currentIndex) {
        this.currentIndex = currentIndex;
        this.currentAyahFile = currentAyahFile;
        // URL layout is the server base, /download/sounds/, the reader id, /m/, then the file
        // name; reader 7 gives .../download/sounds/7/m/ followed by ZFILENAME.
        fileData = Uri.parse(BuildConfig.STREAM_SERVER + "/download/sounds/" +
                readerId + File.separator + "m" + File.separator +
                currentAyahFile.get(this.currentIndex).ZFILENAME);
        // orgFromTime and orgDuration keep the undivided values for pause.
        fromTime = orgFromTime = (int) startTime;
        duration = orgDuration = (int) playDuration;
        if (isTahfez) {
            initializePlayer();
        } else if (!isPaused()) {
            Log.d("From Method : ", "resetPlayer");
            if (isPlayingReady) {
                startTimer();
            }
        }
    }

    /**
     * A local file does not wait for STATE_READY: the timer is started directly, and
     * isPlayingReady is set by hand. The player still gets this listener, as a later remote ayah
     * that reuses it waits for STATE_READY.
     */
    private void playLocalFile() {

        action = playIntent.getAction();

        // Extension renderers are off here and no DRM is set up, unlike initializePlayer.
        if (player == null) {

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(actContext,
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
            ExoTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            trackSelector =
                    new DefaultTrackSelector(adaptiveTrackSelectionFactory);

            player = new SimpleExoPlayer.Builder(actContext, renderersFactory).setTrackSelector(trackSelector).setBandwidthMeter(BANDWIDTH_METER).build();
            player.addListener(this);
        }
        registerMediaSourceAndPlay();
        Log.d("From Method : ", "playLocalFile");
        // Set by hand because the countdown starts now rather than from onPlayerStateChanged.
        isPlayingReady = true;
        startTimer();
    }

    /**
     * Afterwards the object has no player, no data source factory and is no longer the singleton;
     * a caller must call getInstance again, which builds a fresh object.
     */
    public void stop() {

        stopSound();

        cancelTimer();
        mediaSource = null;
        mediaDataSourceFactory = null;
        player = null;
        instance = null;
    }


    private void stopSound() {

        if (player != null) {
            player.release();
            player.stop();
        }

    }


    /**
     * Halts audio and the countdown and records where to resume. At speed 1 the remainder carries
     * over: with 2500 ms left, duration becomes 2500 and fromTime the current position. At any
     * other speed the ayah is rewound to its start with its full length, so resuming replays the
     * whole ayah.
     */
    public void pause() {
        isPauseing = true;
        if (player != null) {
            player.setPlayWhenReady(false);

                if (speed == 1) {
                    duration = timeTillFinish;
                    fromTime = (int) player.getContentPosition();
                } else {
                    fromTime = orgFromTime;
                    duration = orgDuration;
                    player.seekTo(fromTime);
                }
        }
        cancelTimer();
    }

    public boolean isPaused() {
        return isPauseing;
    }

    public void changeResume() {
        isPauseing = false;
    }

    /**
     * Switches the ayah fields and starts a countdown without preparing a new source, so an
     * existing player keeps its loaded media. It marks the player ready, and startTimer then runs
     * only if not paused and no countdown is active; with no player, startTimer falls through to
     * playNow.
     */
    public void updateplayInfo(int readerId, List<AyaFDuration> currentAyahFile, int currentIndex) {
        mReaderID = readerId;
        this.currentAyahFile = currentAyahFile;
        this.currentIndex = currentIndex;


        Uri fileData = null;
        File newFile = new File(PathUtils.getPath(readerId) + File.separator +
                currentAyahFile.get(this.currentIndex).ZFILENAME);
        // A downloaded file wins over streaming; the stream URL is used only when the network
        // check passes, and otherwise fileData stays null and the listener hears onFileNotFound.
        if (newFile.exists()) {
            fileData = Uri.parse(newFile.getAbsolutePath());
        } else {
            boolean isNetworkAvailable = new InternertChecker(actContext).CheckInternetToContinueDownload();
            if (isNetworkAvailable) {
                fileData = Uri.parse(BuildConfig.STREAM_SERVER + "/download/sounds/" +
                        readerId + File.separator + "m" + File.separator +
                        currentAyahFile.get(this.currentIndex).ZFILENAME);

            } else {
                showNoConnection();
            }
        }
        // ZFROMTIME and ZTOTIME are treated as milliseconds: an ayah from 12000 to 18500 gives
        // duration 6500 and a seek to 12000.
        duration = currentAyahFile.get(this.currentIndex).ZTOTIME -
                currentAyahFile.get(this.currentIndex).ZFROMTIME;
        orgDuration = duration;
        orgFromTime = fromTime = currentAyahFile.get(this.currentIndex).ZFROMTIME;
        this.fileData = fileData;
        isLocalFile = newFile.exists();
        isPlayingReady = true;

        startTimer();

    }

    /**
     * Only reported to the listener; playback itself is not stopped here.
     */
    private void showNoConnection() {
        listener.onFileNotFound();
    }

    /**
     * Entry point for playing an ayah. When not paused it resolves the file, builds playIntent
     * with ACTION_VIEW and an empty DRM scheme, sets the timing fields and takes the local or
     * remote path. When paused it clears the flag and restarts the countdown if the player was
     * ready; with no player, startTimer falls back through startPlayer into playNow again, now
     * unpaused.
     */
    public void playNow(int readerId, List<AyaFDuration> currentAyahFile, int currentIndex) {

        mReaderID = readerId;
        this.currentAyahFile = currentAyahFile;
        this.currentIndex = currentIndex;
        if (!isPaused()) {
            playIntent = new Intent();

            Uri fileData = null;
            File newFile = new File(PathUtils.getPath(readerId) + File.separator +
                    currentAyahFile.get(this.currentIndex).ZFILENAME);
            if (newFile.exists()) {
                fileData = Uri.parse(newFile.getAbsolutePath());
            } else {
                boolean isNetworkAvailable = new InternertChecker(actContext).CheckInternetToContinueDownload();
                if (isNetworkAvailable) {
                    fileData = Uri.parse(BuildConfig.STREAM_SERVER + "/download/sounds/" +
                            readerId + File.separator + "m" + File.separator +
                            currentAyahFile.get(this.currentIndex).ZFILENAME);

                } else {
                    showNoConnection();
                }
            }

            playIntent.setData(fileData).
                    putExtra("extension_list", "").
                    putExtra("drm_scheme_uuid", "").
                    putExtra("StartPlayPosition", currentAyahFile.get(this.currentIndex).ZFROMTIME).
                    putExtra("PlayDuration", currentAyahFile.get(this.currentIndex).ZTOTIME -
                            currentAyahFile.get(this.currentIndex).ZFROMTIME).
                    setAction(ACTION_VIEW);

            duration = currentAyahFile.get(this.currentIndex).ZTOTIME -
                    currentAyahFile.get(this.currentIndex).ZFROMTIME;
            orgDuration = duration;
            orgFromTime = fromTime = currentAyahFile.get(this.currentIndex).ZFROMTIME;

            this.fileData = fileData;

            // Local files are prepared and timed at once; remote ones go through start and wait
            // for STATE_READY.
            if (newFile.exists()) {
                isLocalFile = true;
                playLocalFile();
            } else {
                isLocalFile = false;
                start();
            }
        } else {
            isPauseing = false;

            if (isPlayingReady) {
                startTimer();
            }


        }
    }

    /**
     * Like stop, but static and without clearing the data source factory.
     */
    public static void stopPlayer() {
        if (player != null) {
            player.release();
            player.stop();

        }
        if (instance != null) {
            instance.cancelTimer();
        }
        player = null;
        instance = null;
    }

    /**
     * Called only from startTimer when player is null, so in that path playback is rebuilt through
     * playNow; the updateplayInfo branch applies only when a player exists.
     */
    private void startPlayer() {
        if (player != null) {
            if (!isPaused())
                updateplayInfo(mReaderID, currentAyahFile, currentIndex);
            else
                playNow(mReaderID, currentAyahFile, currentIndex);
        } else {
            playNow(mReaderID, currentAyahFile, currentIndex);
        }
    }

    /**
     * Restarts the countdown with the duration and position that pause left; audio resumes because
     * startTimer sets playWhenReady.
     */
    public void resumePlay() {
        isPauseing = false;
        startTimer();
    }

    /**
     * Window saved by updateResumePosition after an error and read by registerMediaSourceAndPlay;
     * C.INDEX_UNSET means no resume seek.
     */
    int resumeWindow;
    /**
     * Content position in milliseconds within resumeWindow, never negative when saved.
     */
    private long resumePosition;

}
