package app.media.source;

import android.os.Handler;

import datasource.TransferListener;

import drm.DrmEventListener;

import java.io.IOException;
import java.util.HashMap;

import mediacommon.Timeline;

import mediautil.Assertions;
import mediautil.MediaUtil;

/**
 * Base for a media source made of child sources. Events of each child are forwarded with the
 * period id, window index and media times adjusted by the subclass.
 */
public abstract class ForwardingSourceBase<T> extends MediaSourceBase {

  /**
   * Keyed by child id; entries live from prepareChildSource until releaseInternal clears the map.
   */
  private final HashMap<T, SourceEntry<T>> sourceEntries;

  private Handler handler;
  private TransferListener transferListener;

  protected ForwardingSourceBase() {
    sourceEntries = new HashMap<>();
  }

  @Override
  protected void releaseInternal() {
    // Each child is released with the same callback it was prepared with, and both listener
    // registrations are undone.
    for (SourceEntry<T> sourceEntry : sourceEntries.values()) {
      sourceEntry.mediaSource.releaseSource(sourceEntry.callback);
      sourceEntry.mediaSource.removeEventListener(sourceEntry.listener);
      sourceEntry.mediaSource.removeDrmEventListener(sourceEntry.listener);
    }
    // Clearing the map lets the same ids be prepared again after a release.
    sourceEntries.clear();
  }

  /**
   * Prepares a child source and starts forwarding its events.
   *
   * @param id unique id of the child source.
   * @param mediaSource the child source.
   */
  protected final void prepareChildSource(



    final T id, final MediaSource mediaSource) {
    // A duplicate id fails this check before anything is registered, so the first child for that
    // id stays untouched.
    Assertions.checkArgument(!sourceEntries.containsKey(id));
    // The callback captures the id so the subclass learns which child refreshed; the same instance
    // is kept for later release, enable and disable calls.
    MediaSource.SourceInfoCallback callback = (source, timeline) -> onChildSourceInfoRefreshed(id, source, timeline);
    ForwardingEventListener listener = new ForwardingEventListener(id);
    sourceEntries.put(id, new SourceEntry<>(mediaSource, callback, listener));
    // handler is only set in prepareSourceInternal, so preparing a child before this source is
    // prepared fails here.
    mediaSource.addEventListener(Assertions.checkNotNull(handler), listener);
    mediaSource.addDrmEventListener(Assertions.checkNotNull(handler), listener);
    mediaSource.prepareSource(callback, transferListener, getPlayerId());
    // A child added while this source is disabled stays disabled until enableInternal enables
    // every entry.
    if (!isDisabled()) {
      mediaSource.enable(callback);
    }
  }

  /**
   * Called when a child source reports new source information.
   *
   * @param id unique id of the child source.
   * @param mediaSource the child source.
   * @param timeline the child's timeline.
   */

  protected abstract void onChildSourceInfoRefreshed(T id, MediaSource mediaSource, Timeline timeline);
  

  /**
   * Maps a period id of a child source to the period id of this source.
   *
   * @param id unique id of the child source.
   * @param mediaPeriodId the period id on the child source.
   * @return the period id on this source, or null to drop the event.
   */

  protected abstract MediaSource.MediaPeriodId adjustMediaPeriodId(T id, MediaSource.MediaPeriodId mediaPeriodId);

  /**
   * Maps a window index of a child source to the window index of this source.
   *
   * @param id unique id of the child source.
   * @param windowIndex the window index on the child source.
   * @return the window index on this source.
   */

  protected int adjustWindowIndex(T id, int windowIndex) {
    // Identity by default; subclasses override it when child window indexes differ from this
    // source's.
    return windowIndex;
  }

  /**
   * Maps a media time of a child source to the media time of this source.
   *
   * @param id unique id of the child source.
   * @param timeMs the time on the child source.
   * @param mediaPeriodId the period id on the child source.
   * @return the time on this source.
   */
  protected long adjustTimeUs(T id, long timeMs, MediaSource.MediaPeriodId mediaPeriodId) {
    // Identity by default; it is called for both the start and end time of every forwarded load.
    return timeMs;
  }

  @Override
  public void maybeThrowChildSourceError() throws IOException {
    // The first child that throws ends the loop, so later children are not checked in that call.
    for (SourceEntry<T> sourceEntry : sourceEntries.values()) {
      sourceEntry.mediaSource.maybeThrowChildSourceError();
    }
  }

  @Override
  protected void enableInternal() {
    for (SourceEntry<T> sourceEntry : sourceEntries.values()) {
      sourceEntry.mediaSource.enable(sourceEntry.callback);
    }
  }

  @Override
  protected void disableInternal() {
    for (SourceEntry<T> sourceEntry : sourceEntries.values()) {
      sourceEntry.mediaSource.disable(sourceEntry.callback);
    }
  }

  @Override
  protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    transferListener = mediaTransferListener;
    // Child events are delivered on the looper of the thread that prepares this source.
    handler = MediaUtil.createHandlerForCurrentLooper();
  }

  private static final class SourceEntry<T> {

    public final MediaSource mediaSource;
    public final MediaSource.SourceInfoCallback callback;
    public final ForwardingSourceBase<T>.ForwardingEventListener listener;

    public SourceEntry(
        MediaSource mediaSource, MediaSource.SourceInfoCallback callback,
        ForwardingSourceBase<T>.ForwardingEventListener listener) {
      this.mediaSource = mediaSource;
      this.callback = callback;
      this.listener = listener;
    }
  }

  /**
   * One listener per child. Its dispatchers are swapped only when an event arrives for a different
   * window or period.
   */
  private final class ForwardingEventListener implements MediaSourceEventListener, DrmEventListener {

    private final T sourceId;


    private MediaSourceEventListener.EventDispatcher mediaEventDispatcher;


    private DrmEventListener.EventDispatcher drmEventDispatcher;

    public ForwardingEventListener(T sourceId) {
      // The dispatchers start without a period id; updateWindowAndPeriod replaces them on the
      // first event that needs one.
      this.mediaEventDispatcher = ForwardingSourceBase.this.createEventDispatcher(null);
      this.drmEventDispatcher = ForwardingSourceBase.this.createDrmEventDispatcher(null);
      this.sourceId = sourceId;
    }

    @Override
    public void onLoadStarted(int windowIndex,

                              MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                              MediaLoadData mediaLoadData) {
      // Like every handler below, this forwards the event only when the child's period maps to a
      // period of this source.
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.loadStarted(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId));
      }
    }

    @Override
    public void onLoadCompleted(int windowIndex,

                                MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.loadCompleted(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId));
      }
    }

    @Override
    public void onLoadCanceled(int windowIndex,

                               MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                               MediaLoadData mediaLoadData) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.loadCanceled(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId));
      }
    }

    @Override
    public void onLoadError(int windowIndex,

                            MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.loadError(
            loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), error, wasCanceled);
      }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex,

                                    MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.upstreamDiscarded(adjustMediaLoadData(mediaLoadData, mediaPeriodId));
      }
    }

    @Override
    public void onDownstreamFormatChanged(
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        MediaLoadData mediaLoadData) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.downstreamFormatChanged(adjustMediaLoadData(mediaLoadData, mediaPeriodId));
      }
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmSessionAcquired();
      }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmKeysLoaded();
      }
    }

    @Override
    public void onDrmSessionManagerError(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmSessionManagerError(error);
      }
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmKeysRestored();
      }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmKeysRemoved();
      }
    }

    @Override
    public void onDrmSessionStateChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
      if (updateWindowAndPeriod(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.drmSessionStateChanged(state);
      }
    }

    // Returns false when the event must not be forwarded.
    private boolean updateWindowAndPeriod(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      MediaSource.MediaPeriodId adjustedId = null;
      // A null period id is forwarded as is; only a non-null id the subclass maps to null drops
      // the event.
      if (mediaPeriodId != null) {
        adjustedId = adjustMediaPeriodId(sourceId, mediaPeriodId);
        if (adjustedId == null) {
          return false;
        }
      }
      int adjustedWindowIndex = adjustWindowIndex(sourceId, windowIndex);
      // Recreating a dispatcher only on a change means a run of events for the same window and
      // period reuses it.
      if (mediaEventDispatcher.windowIndex != adjustedWindowIndex
          || !MediaUtil.areEqual(mediaEventDispatcher.mediaPeriodId, adjustedId)) {
        mediaEventDispatcher = ForwardingSourceBase.this.createEventDispatcherForWindow(adjustedWindowIndex, adjustedId);
      }
      if (drmEventDispatcher.windowIndex != adjustedWindowIndex
          || !MediaUtil.areEqual(drmEventDispatcher.mediaPeriodId, adjustedId)) {
        drmEventDispatcher = ForwardingSourceBase.this.createDrmEventDispatcherForWindow(adjustedWindowIndex, adjustedId);
      }
      return true;
    }

    private MediaLoadData adjustMediaLoadData(
        MediaLoadData mediaLoadData, MediaSource.MediaPeriodId mediaPeriodId) {
      long adjustedMediaStartTimeUs =
          adjustTimeUs(sourceId, mediaLoadData.mediaStartTimeUs, mediaPeriodId);
      long adjustedMediaEndTimeUs =
          adjustTimeUs(sourceId, mediaLoadData.mediaEndTimeUs, mediaPeriodId);
      // When both times come back unchanged, the original object is returned and nothing is
      // allocated, which is always the case with the default adjustTimeUs.
      if (adjustedMediaStartTimeUs == mediaLoadData.mediaStartTimeUs
          && adjustedMediaEndTimeUs == mediaLoadData.mediaEndTimeUs) {
        return mediaLoadData;
      }
      // Only the two times change. For example, with an offset of 5000000 added, a start of
      // 1000000 becomes 6000000; every other field is copied as is.
      return new MediaLoadData(
          mediaLoadData.dataType,
          mediaLoadData.trackType,
          mediaLoadData.trackFormat,
          mediaLoadData.trackSelectionReason,
          mediaLoadData.trackSelectionData,
          adjustedMediaStartTimeUs,
          adjustedMediaEndTimeUs);
    }
  }
}
