/*
 * A ScreenPresenter that keeps the activity, the Navigator and the CheckoutController it is built
 * with; all three are final and set only in its constructor.
 */
package screen;

import androidx.appcompat.app.AppCompatActivity;

import checkout.CheckoutController;
import navigation.Navigator;
import presenter.ScreenPresenter;

/**
 * Presents the activity's screen with the activity's navigator and checkout controller.
 */
public class ScreenPresenterImpl implements ScreenPresenter {

    private final AppCompatActivity activity;
    private final Navigator navigator;
    private final CheckoutController controller;

    public ScreenPresenterImpl(AppCompatActivity activity, Navigator navigator, CheckoutController controller) {
        this.activity = activity;
        this.navigator = navigator;
        this.controller = controller;
    }
}
