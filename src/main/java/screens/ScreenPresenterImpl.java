/*
 * A ScreenPresenter that keeps the activity, the item repository and the screen storage it is
 * given; all three are final and set only by its constructor.
 */
package screens;

import androidx.appcompat.app.AppCompatActivity;

import persistence.ScreenStorage;
import presenter.ScreenPresenter;
import repositories.ItemRepository;

/**
 * Presents the activity's screen with its items and what it keeps.
 */
public class ScreenPresenterImpl implements ScreenPresenter {

    private final AppCompatActivity context;
    private final ItemRepository service;
    private final ScreenStorage storage;

    public ScreenPresenterImpl(AppCompatActivity context, ItemRepository service, ScreenStorage storage) {
        this.context = context;
        this.service = service;
        this.storage = storage;
    }
}
