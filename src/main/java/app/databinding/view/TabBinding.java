/*
 * Base binding for a tab layout. It exposes the TabLayout root, a ConstraintLayout container, an
 * icon ImageView and a title TextView, each supplied positionally by the concrete subclass.
 */
package app.databinding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetra.productdetail.modules.tab.TabLayout;

public abstract class TabBinding extends androidx.databinding.ViewDataBinding {

    
    public final ImageView icon;
    
    public final TextView title;
    
    public final ConstraintLayout container;
    
    public final TabLayout tabLayout;


    protected TabBinding(Object methodInvoker, View root, int resId, ImageView inIcon, TextView inTitle, ConstraintLayout inContainer, TabLayout inTabLayout) {
        super(methodInvoker, root, resId);
        this.icon = inIcon;
        this.title = inTitle;
        this.container = inContainer;
        this.tabLayout = inTabLayout;
    }





}
