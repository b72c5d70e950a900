/*
 * Module layout with one card holding a button. bindViews hands the card and padding container to
 * ModuleLayout, and callers then set the button text and click action.
 */
package com.evtetra.cms.modules.modules.frameworkmodule.modules

import android.content.Context
import android.util.AttributeSet
import com.evtetra.cms.modules.layout.ModuleLayout
import ql.CoreButtonModuleBinding

class CoreButtonModuleLayout constructor(context: Context, attrs: AttributeSet?) :
    ModuleLayout<CoreButtonModuleBinding>(context, attrs) {

    override fun bindViews() {
        setStackableCardView(viewBinding.innerCard)
        setPaddingContainer(viewBinding.containerForPadding)
    }

    fun setButtonText(buttonText: String) {
        viewBinding.buttonOfCoreButton.text = buttonText
    }

    /**
     * The View argument is dropped, and each call replaces the button's earlier listener.
     */
    fun setButtonOnClickListener(onClickAction: () -> Unit) {
        viewBinding.buttonOfCoreButton.setOnClickListener { onClickAction() }
    }
}
