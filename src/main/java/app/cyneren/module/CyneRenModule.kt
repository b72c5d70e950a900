/*
 * Supplies screen-scoped dependencies for the program guide screens. It provides a
 * ProgramGuideMapper, exposes the given ProgramDataConverter as a generic Converter from
 * CyneRenResponse to ProgramData lists, and provides the parse formatter from ProgramTimeUtils.
 */
package app.cyneren.module

import android.content.Context
import com.evtetra.CyneRen.entity.ProgramData
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.utils.converters.Converter
import guidedata.ProgramDataConverter
import guidedata.ProgramGuideMapper
import program.guide.ProgramTimeUtils
import java.text.SimpleDateFormat
import guideapi.CyneRenResponse

class CyneRenModule constructor(private val context: Context) {

    /**
     * The getter creates a new mapper on every read rather than caching one.
     */
    @get:ScreenScope
    val provideCyneRenMapper: ProgramGuideMapper
        get() = ProgramGuideMapper()


    @ScreenScope
    fun programDataConverter(impl: ProgramDataConverter): Converter<CyneRenResponse, List<ProgramData>> {
        return impl
    }

    @get:ScreenScope
    val programDataFormat: SimpleDateFormat
        get() = ProgramTimeUtils.getCyneRenDataParseFormatter()
}
