package homescreen;

import com.evtetra.support.BaseActivity;

/**
 * Hands the home screen's component the home screen.
 */
public class HomeModule {

    private final BaseActivity homeScreen;

    public HomeModule(BaseActivity homeScreen) {
        this.homeScreen = homeScreen;
    }

    public BaseActivity provideHomeScreen() {
        return homeScreen;
    }
}
