/*
 * Supplies a ContentElement for injection: get() takes VideoPlayerData from its provider and hands
 * it to ContentModule.provideNavigation.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.VideoPlayerData;

public final class VideoPlayerFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Queried on each get() call, so this factory keeps no element between calls.
   */
  private final Provider<VideoPlayerData> provider;

  private VideoPlayerFactory(ContentModule module, Provider<VideoPlayerData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static VideoPlayerFactory create(ContentModule module,
      Provider<VideoPlayerData> provider) {
    return new VideoPlayerFactory(module, provider);
  }

  /**
   * Static form of get(); if provideNavigation returns null, a NullPointerException is thrown
   * instead of a null being returned.
   */
  public static ContentElement provideVideoPlayer(ContentModule instance, VideoPlayerData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigation(data));
  }

  @Override
  public ContentElement get() {
    return provideVideoPlayer(module, provider.get());
  }
}
