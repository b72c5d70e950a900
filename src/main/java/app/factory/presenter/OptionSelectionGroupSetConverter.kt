package app.factory.presenter

import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.GroupSetBO
import productdata.OptionSelectionSummary

/**
 * Converts an option selection into a GroupSetBO. As written, convert returns null for every
 * input.
 */
class OptionSelectionGroupSetConverter : Converter<OptionSelectionSummary, GroupSetBO> {

    override fun convert(optionSelectionModel: OptionSelectionSummary): GroupSetBO? {
        // The group set is read, but no GroupSetBO is built from it.
        optionSelectionModel.groupSet()
        return null
    }

}
