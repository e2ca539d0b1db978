/*
 * Plays a sura's ayah range ayah by ayah for a chosen reader and reports progress to an
 * IQuranPlayerListener. loadDataAndPlay stores the listener and runs FetchPlayerData, which loads
 * the range's AyaFDuration rows in the background and may start playback on the main thread.
 * setDataForPlayer hands the list and current index to the shared SoundStreaming object and reacts
 * to its callbacks, either through handlePlayAyah or through onTimerFinish and
 * handleAfterTimeComplete. These paths all move playingAyahIndex, NoOfPlayingAyahTillNow and
 * currentPalyingAyah forward.
 */
package com.torrador.quranurdu.player;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.ReaderDataBase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.AyaFDuration;
import com.torrador.quranurdu.utils.Utility;

import java.io.Serializable;
import java.util.List;

public class QuranSoundPlayer implements Serializable {
    /**
     * Holds the object handed out by getInstance until finalizePlayer sets it back to null.
     */
    private static transient QuranSoundPlayer instance;
    List<AyaFDuration> ayahFiles;
    SoundStreaming player;
    int firstAyahIndex = 0;
    int playingAyahIndex;

    IQuranPlayerListener listener;
    /**
     * Counts plays of the current ayah: playFile and initalizePlayingAyahAndPlay raise it, while
     * handlePlayAyah and onTimerFinish reset it to 0.
     */
    int NoOfPlayingAyahTillNow = 0;
    int endAyahNo, startAyahNo, soraNo, mReaderID, startPageNo;
    boolean isMemorizing = false;
    Context qContext;
    Aya currentPalyingAyah;

    public QuranSoundPlayer(Context context, int startAyahNo, int endAyahNo, int SoraNo, int startPageNo, int readerID) {
        this.soraNo = SoraNo;
        this.startAyahNo = startAyahNo;
        this.startPageNo = startPageNo;
        this.endAyahNo = endAyahNo;
        this.mReaderID = readerID;
        this.qContext = context;
        this.isMemorizing = false;
    }

    public int getCurrentAyahIndex() {
        return playingAyahIndex;
    }

    /**
     * Only the first call's arguments take effect; later calls return the existing object even if
     * the range or reader differ.
     */
    public static QuranSoundPlayer getInstance(Context context, int startAyahNo, int endAyahNo, int SoraNo, int startPageNo, int readerID) {
        if (instance == null) {
            instance = new QuranSoundPlayer(context, startAyahNo, endAyahNo, SoraNo, startPageNo, readerID);

        }
        return instance;
    }

    public void playFile() {
        setDataForPlayer();
        NoOfPlayingAyahTillNow++;
    }

    /**
     * A true isMemorizing sends "1", which starts playback after loading; false sends "0", which
     * only loads the list and resets the index.
     */
    public void loadDataAndPlay(Context context, IQuranPlayerListener listener, boolean isMemorizing) {
        this.listener = listener;
        new FetchPlayerData().execute(isMemorizing ? "1" : "0");
    }

    public List<AyaFDuration> getAyahFiles() {
        return ayahFiles;
    }

    public void setAyahFiles(List<AyaFDuration> ayahFiles) {
        this.ayahFiles = ayahFiles;
    }

    /**
     * Stops the stream, then ends the recitation if this is the range's last ayah and it has
     * played once, plays the current ayah if it has not played yet, or otherwise advances the
     * index. For example, with endAyahNo 7 and ayah 7 played once, the index returns to
     * firstAyahIndex and onFinishNataq fires.
     */
    protected void handlePlayAyah(Aya ayah) {
        player.stop();
        if (ayah.AyaNum == endAyahNo && NoOfPlayingAyahTillNow == 1) {
            NoOfPlayingAyahTillNow = 0;
            playingAyahIndex = firstAyahIndex;
            if (ayah.PageNo != startPageNo) {
                listener.onPageChanged(ayah.PageNo);
            }
            listener.onFinishNataq();
            return;
        }
        // The argument only seeds currentPalyingAyah on the first call; after that,
        // updateCurrentAyah reloads it from the database.
        if (currentPalyingAyah == null)
            currentPalyingAyah = ayah;
        if (NoOfPlayingAyahTillNow < 1) {
            initalizePlayingAyahAndPlay();
        } else {
            NoOfPlayingAyahTillNow = 0;
            playingAyahIndex++;
            updateCurrentAyah();
            // A page change is reported only when the new ayah lies on a page other than the one
            // currently shown.
            if (currentPalyingAyah.PageNo != Utility.getCurrentPageNumber(qContext)) {
                listener.onPageChanged(currentPalyingAyah.PageNo);
            }
            initalizePlayingAyahAndPlay();
        }

        listener.onAyahChanged(getAyahFiles().get(playingAyahIndex));
    }

    private void initalizePlayingAyahAndPlay() {
        updateCurrentAyah();
        setDataForPlayer();
        NoOfPlayingAyahTillNow++;
    }

    /**
     * Looks up the full Aya row by the ZID of the list entry at playingAyahIndex; an index at or
     * past the list size makes get throw.
     */
    private void updateCurrentAyah() {
        AyaFDuration ayahFile = getAyahFiles().get(playingAyahIndex);
        currentPalyingAyah = AppDatabase.getAppDatabase(qContext).quranDao().getAyaData(ayahFile.ZID);
    }

    private void setDataForPlayer() {
        // The stored context must be an Activity for this cast, and a fresh listener is registered
        // on every call.
        player = SoundStreaming.getInstance((Activity) qContext, isMemorizing, 1.0);
        player.setListener(new IStreamListener() {

            @Override
            public void onPlayPeriodFinished() {
                // The memorize path sends the ayah back through handlePlayAyah, which advances or
                // finishes because the play counter is already 1.
                if (isMemorizing) {
                    updateCurrentAyah();
                    handlePlayAyah(currentPalyingAyah);
                } else {

                    QuranSoundPlayer.this.onTimerFinish();
                    if (playingAyahIndex < getAyahFiles().size()) {
                        // Ends early when the next entry's ayah number is past the globally
                        // selected end ayah, for example a selected end of 10 and a next ayah of
                        // 11.
                        if (getAyahFiles().get(playingAyahIndex).ZAYANUM > Utility.SelectedEndAyaNo) {
                            listener.onFinishMemorize();
                            return;
                        }

                        handleAfterTimeComplete();
                    }

                }

            }

            @Override
            public void onRequireHighlightAyah(AyaFDuration ayah) {
                listener.onRequireHighlightAyah(ayah);
            }

            @Override
            public void onFileNotFound() {
                listener.onFileNotFound(null, null);
            }
        });

        if (player != null) {
            player.playNow(mReaderID, getAyahFiles(), playingAyahIndex);
        }
    }

    /**
     * Announces the new ayah and refreshes currentPalyingAyah. A running stream then updates its
     * play info in place, while a paused one starts again at the index.
     */
    private void handleAfterTimeComplete() {
        if (playingAyahIndex < getAyahFiles().size()) {
            if (listener != null) {
                listener.onAyahChanged(getAyahFiles().get(playingAyahIndex));
            }

            updateCurrentAyah();
            if (player != null) {
                if (!isPaused()) {
                    player.updateplayInfo(mReaderID,getAyahFiles(),playingAyahIndex);
                } else {
                    player.playNow(mReaderID,getAyahFiles(), playingAyahIndex);
                }
            }
        } else if (playingAyahIndex >= getAyahFiles().size()) {
            listener.onFinishMemorize();
        }
    }

    public void goToNext() {
        playNextOrPrev(1);
    }

    /**
     * Pos is added before stopping; an index at or past the list size falls through without
     * playing, and a negative one is clamped to 0.
     */
    private void playNextOrPrev(int Pos) {

        playingAyahIndex = playingAyahIndex + Pos;
        stop();

        if (playingAyahIndex < getAyahFiles().size()) {
            if (playingAyahIndex < getAyahFiles().size() && playingAyahIndex >= 0) {
                playFile();
            } else if (playingAyahIndex < 0) {
                playingAyahIndex = 0;
                playFile();
            } else if (playingAyahIndex >= getAyahFiles().size()) {
                playingAyahIndex = getAyahFiles().size() - 1;
                playFile();
            }
        }

    }

    /**
     * Rewinds to the first entry and reloads its Aya only when the list is not empty.
     */
    public void resetCurrentAyahBasedOnAyahFile() {
        playingAyahIndex = firstAyahIndex;
        if (playingAyahIndex < getAyahFiles().size())
            updateCurrentAyah();
    }

    /**
     * Advances the index and signals the end once it passes the last entry; otherwise it announces
     * the new ayah and clears the play counter.
     */
    private void onTimerFinish() {
        playingAyahIndex++;
        if (playingAyahIndex >= getAyahFiles().size()) {
            listener.onFinishMemorize();
            return;
        }

        if (listener != null && playingAyahIndex < getAyahFiles().size()) {
            listener.onAyahChanged(getAyahFiles().get(playingAyahIndex));
        }
        NoOfPlayingAyahTillNow = 0;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Drops both the stream reference and the static instance so the next getInstance call builds
     * a new player; the stream is not stopped here.
     */
    public void finalizePlayer() {
        player = null;
        instance = null;
    }

    public boolean isPaused() {
        return player != null ? player.isPaused() : false;

    }

    /**
     * Stores the new reader ID and stops the stream; the next playNow or updateplayInfo call uses
     * the new reader.
     */
    public void onReaderChange(int newReaderPos) {
        this.mReaderID=newReaderPos;
        if (player != null) {
            player.changeResume();
            stop();
        }

    }

    public void playAfterPause() {
        if (player != null) {
            player.resumePlay();
        }

    }

    /**
     * Loads the range for the sura and reader off the main thread and resets both indices to 0,
     * then acts on the indicator on the main thread.
     */
    class FetchPlayerData extends AsyncTask<String, Void, Void> {
        private String playFileIndicator;

        @Override
        protected Void doInBackground(String... playFileParams) {
            playFileIndicator = playFileParams[0];
            setAyahFiles(ReaderDataBase.getReadersDatabase(qContext).ayaDurationDao().getRange(startAyahNo, endAyahNo, soraNo, mReaderID));
            playingAyahIndex = firstAyahIndex = 0;
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Indicator "1" discards any old stream and, if the list has entries, announces and
            // plays the first; "3" plays at once; other values do nothing more.
            if (playFileIndicator.equalsIgnoreCase("1")) {
                if (player != null) {
                    player.stop();
                    player = null;
                }

                if (playingAyahIndex < getAyahFiles().size()) {

                    listener.onStartMemorize(getAyahFiles().get(playingAyahIndex));
                    playFile();
                }

            } else if (playFileIndicator.equalsIgnoreCase("3")) {
                playFile();
            }


        }
    }
}
