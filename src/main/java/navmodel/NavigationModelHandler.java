/*
 * Opens the fragment that a NavigationModel names in the host activity and passes the model's
 * title along as an argument.
 */
package navmodel;

import android.os.Bundle;

import com.evtetra.support.BaseActivity;

import model.NavigationModel;

/**
 * Opens the place in the app a navigation model names.
 */
public class NavigationModelHandler {

    private final BaseActivity host;

    public NavigationModelHandler(BaseActivity host) {
        this.host = host;
    }

    public void handle(NavigationModel model) {
        // A null model opens nothing.
        if (model == null) {
            return;
        }
        Bundle args = new Bundle();
        // The opened fragment reads the title under the key title_arg_name.
        args.putString("title_arg_name", model.getTitle());
        host.openFragment(model.getFragmentName(), args, true);
    }
}
