/*
 * Parcelable event that carries one updated OptionSelectionModel.
 */
package com.evtetra.productdetail.modules.optionselector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import productmodel.OptionSelectionModel

@Parcelize
data class OptionSelectionModelUpdatedEvent(val optionSelectionModel: OptionSelectionModel) : Parcelable
