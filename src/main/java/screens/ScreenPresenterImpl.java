package screens;

import androidx.appcompat.app.d_2;

import persistence.ScreenStorage;
import repositories.ItemRepository;

/**
 * Presents the activity's screen with its items and what it keeps.
 */
public class ScreenPresenterImpl implements ScreenPresenter {

    private final d_2 context;
    private final ItemRepository service;
    private final ScreenStorage storage;

    public ScreenPresenterImpl(d_2 context, ItemRepository service, ScreenStorage storage) {
        this.context = context;
        this.service = service;
        this.storage = storage;
    }
}
