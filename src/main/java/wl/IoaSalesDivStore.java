package wl;

import app.fullscreen.QvcApplication;

import config.ChannelResolver;

/**
 * The sales division of the item on air: the channel the user has chosen to watch.
 */
public final class IoaSalesDivStore {

    private IoaSalesDivStore() {
    }

    /**
     * The chosen channel's code, or null when none has been chosen.
     */
    public static String getSalesDiv() {
        ChannelResolver.Channel channel = ChannelResolver.resolve(QvcApplication.getAppContext());
        return channel == null ? null : channel.getCode();
    }
}
