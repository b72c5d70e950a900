/*
 * Binds energy-label UI for a product page. The datasheet link and label image are shown only when
 * their input is usable; otherwise they are hidden with GONE. A tap on the label calls
 * navigateToEnergyLabel, which prefixes the relative label URL with a configured base and opens a
 * fullscreen overlay.
 */
package app.productdetail2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fullscreen.FullscreenDirections
import app.fullscreen.StringIds
import app.util2.AppConfig
import energylabel.EnergyLabelBinder
import energylabel.EnergyLabelDrawables
import navigation.NavigationHelper
import utils.EnergyDataSheetHandler

class EnergyLabelViewBinder(
    private val navigationHelper: NavigationHelper,
    private val energyDataSheetHandler: EnergyDataSheetHandler
) : EnergyLabelBinder {
    override fun bindDataSheetLink(view: TextView, dataSheetUrl: String?) {
        // Both null and "" hide the link. Inside this branch the URL is known to be non-null, so
        // the click lambda can pass it on.
        if (!dataSheetUrl.isNullOrEmpty()) {
            view.visibility = View.VISIBLE
            view.setText(StringIds.energy_data_sheet)
            view.setOnClickListener {
                energyDataSheetHandler.openDataSheet(dataSheetUrl)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    override fun bindEnergyLabel(view: ImageView, energyLabelClass: String, energyLabelUrl: String) {
        // An energy class with no matching drawable hides the image, and then no click listener is
        // attached.
        val drawable = EnergyLabelDrawables.findDrawable(view, energyLabelClass)
        if (drawable != null) {
            view.setImageDrawable(drawable)
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                navigateToEnergyLabel(energyLabelUrl, energyLabelClass)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    override fun navigateToEnergyLabel(energyLabelUrl: String, energyLabelClass: String) {
        // An empty URL makes a tap do nothing, with no navigation and no error.
        if (energyLabelUrl.isEmpty()) {
            return
        }

        val energyLabelDirections = FullscreenDirections.actionGlobalEnergyLabelOverlay(buildEnergyLabelUrl(energyLabelUrl), energyLabelClass)
        navigationHelper.navigate(energyLabelDirections)
    }

    override fun buildEnergyLabelUrl(energyLabelUrl: String): String {
        val baseUrl = AppConfig.getValue("base_url_for_energy_labels")
        // This is plain concatenation with no separator added, so the configured base must end
        // where the relative path begins.
        return "$baseUrl$energyLabelUrl"
    }
}
