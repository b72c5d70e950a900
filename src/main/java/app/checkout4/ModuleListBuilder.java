/*
 * Builds the module list for an add-promo-code screen: a header text module, an error banner and
 * the promo entry module, appended in the order the add methods are called. build() wraps the
 * current list in a ModuleList, whose lookups find the banner by model type and the entry module
 * by class, so a list missing either makes those lookups throw. replaceModulesAndBuild drops
 * everything added so far and wraps the given list instead.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.di.ApplicationContext;

import app.core.IdGenerator;
import app.items.ProductDetailItem;
import app.modules.AddPromoCodeModule;
import app.res.R;
import app.widgets.BannerMessage;
import app.widgets.BannerModule;
import app.widgets.ModuleModelType;
import app.widgets.TextModule;

import java.util.ArrayList;
import java.util.List;

public class ModuleListBuilder {

    List<ProductDetailItem> modules;
    private final Context context;
    /**
     * Source of the header module's id.
     */
    private final IdGenerator priceProvider;

    public ModuleListBuilder(@ApplicationContext Context context, IdGenerator priceProvider) {
        this.modules = new ArrayList<>();
        this.context = context;
        this.priceProvider = priceProvider;
    }

    /**
     * The model type set here is what ModuleList.findErrorBanner matches on; a different type
     * would make that lookup throw.
     */
    private BannerModule buildPromoErrorBanner() {
        BannerMessage message = new BannerMessage(R.dimen.banner_message_padding,
                R.dimen.banner_message_icon_size,
                false,
                "",
                R.color.error_banner_accent,
                context.getString(R.string.voucher_message),
                0,
                true,
                false
        );

        return new BannerModule(
                0,
                "",
                0,
                R.style.promo_error_banner,
                0,
                0,
                R.dimen.banner_padding,
                0,
                0,
                R.color.promo_background,
                ModuleModelType.OMS_ADD_PROMO_CODE_ERROR_BANNER_MODEL.ordinal(),
                message
        );
    }

    public ModuleListBuilder addPromoErrorBanner() {
        modules.add(buildPromoErrorBanner());
        return this;
    }

    /**
     * Replaces the builder's list with the caller's list, so later add calls append to that list
     * instead.
     */
    public ModuleList replaceModulesAndBuild(List<ProductDetailItem> modules) {
        this.modules = modules;
        return build();
    }

    public ModuleListBuilder addAddPromoCodeModule() {
        modules.add(new AddPromoCodeModule());
        return this;
    }

    /**
     * An id is drawn from the generator on each call. Top padding is a pixel offset resolved from
     * the dimension resource.
     */
    public ModuleListBuilder addHeaderModule() {
        TextModule module = new TextModule.Builder()
                .setTitle(R.string.promo_code_header)
                .setId(priceProvider.nextId())
                .setBackgroundColor(R.color.promo_background)
                .setTextColor(R.color.promo_header_text)
                .setTopPadding(context.getResources().getDimensionPixelOffset(R.dimen.promo_header_padding))
                .markActionable()
                .build();
        modules.add(module);
        return this;
    }


    public ModuleList build() {
        return new ModuleList(modules);
    }
}
