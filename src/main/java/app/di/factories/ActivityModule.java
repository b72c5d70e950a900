/*
 * Exposes one Activity to a Dagger graph under several types: Activity, Context,
 * AppCompatActivity, FragmentActivity and CheckoutActivity. It derives the Intent and Resources
 * from that same object and binds several interfaces to their implementations. It also builds the
 * ScreenPresenter from the activity, a Navigator and a CheckoutController. The narrowing casts
 * need the held activity to really be of each requested type.
 */
package app.di.factories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.evtetra.common.di.ActivityScope;
import com.evtetra.common.utils.BottomNavigationBarManager;
import com.evtetra.common.utils.converters.dimen.DimensionConverter;
import com.evtetra.common.utils.converters.dimen.DimensionConverterImpl;
import com.evtetra.common.utils.dialogfactory.DialogFactory;
import com.evtetra.common.utils.dialogfactory.DialogFactoryImpl;
import com.evtetra.v2.checkout.activity.CheckoutActivity;

import bottomnav.BottomNavigationBarManagerFactory;
import checkout.CheckoutController;
import navigation.NavigationHandler;
import navigation.NavigationHandlerImpl;
import navigation.NavigationRouter;
import navigation.NavigationRouterImpl;
import navigation.Navigator;
import presenter.ScreenPresenter;
import screen.ScreenPresenterImpl;

public class ActivityModule {

    /**
     * This is the only state. Every binding below returns it, casts it or reads from it, so all of
     * them refer to the same Activity.
     */
    private final Activity activity;

    public ActivityModule(final Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }

    @ActivityScope
    Context provideContext() {
        return activity;
    }

    @ActivityScope
    AppCompatActivity provideAppCompatActivity() {
        // This is a plain cast. If the held activity isn't an AppCompatActivity, it throws
        // ClassCastException when this binding is requested, not when the module is built.
        return (AppCompatActivity) activity;
    }

    @ActivityScope
    public FragmentActivity provideFragmentActivity() {
        return (FragmentActivity) activity;
    }

    @ActivityScope
    ScreenPresenter provideScreenPresenter(final AppCompatActivity activity,
                                           final Navigator navigationController,
                                           final CheckoutController controller) {
        // The activity argument shadows the field. In a graph using this module, it comes from the
        // AppCompatActivity binding above, which casts that same field.
        return new ScreenPresenterImpl(activity, navigationController, controller);
    }

    @ActivityScope
    Intent provideIntent() {
        return activity.getIntent();
    }

    @ActivityScope
    NavigationHandler bindNavigationHandler(final NavigationHandlerImpl navigationHandler) {
        return navigationHandler;
    }

    @ActivityScope
    NavigationRouter bindNavigationRouter(final NavigationRouterImpl navigationRouter) {
        return navigationRouter;
    }

    @ActivityScope
    Resources provideResources() {
        return activity.getResources();
    }

    @ActivityScope
    BottomNavigationBarManager provideBottomNavigationBarManager() {
        // Does not use the activity at all; the manager comes from
        // BottomNavigationBarManagerFactory's companion create().
        return BottomNavigationBarManagerFactory.Companion.create();
    }

    CheckoutActivity provideCheckoutActivity() {
        return (CheckoutActivity) activity;
    }

    @ActivityScope
    static DialogFactory provideDialogFactory(final DialogFactoryImpl dialogFactoryImpl) {
        return dialogFactoryImpl;
    }

    @ActivityScope
    DimensionConverter provideDimensionConverter(final DimensionConverterImpl converter) {
        return converter;
    }
}
