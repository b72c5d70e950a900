/*
 * Module layout whose card holds a RecyclerView of child modules. bindViews registers the card and
 * padding container with ModuleLayout, and setLayoutAndAdapter installs the grid layout manager
 * and adapter.
 */
package com.evtetra.cms.modules.modules.frameworkmodule.modules

import android.content.Context
import android.util.AttributeSet
import com.evtetra.cms.modules.layout.ModuleLayout
import com.evtetra.cms.modules.modules.frameworkmodule.uisupport.CoreContainerLayoutManager
import ql.CoreContainerModuleBinding
import vn.ModuleAdapter

class CoreContainerModuleLayout constructor(context: Context, attrs: AttributeSet?) :
    ModuleLayout<CoreContainerModuleBinding>(context, attrs) {

    override fun bindViews() {
        setStackableCardView(viewBinding.innerCard)
        setPaddingContainer(viewBinding.containerForPadding)
    }

    fun setLayoutAndAdapter(
        layoutManager: CoreContainerLayoutManager,
        adapter: ModuleAdapter
    ) {
        viewBinding.clayoutOfCoreContainer.rvContainerItem.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }

    fun resetScroll() {
        // Passing null with true removes the adapter and recycles the existing item views, leaving
        // the layout manager in place. setLayoutAndAdapter must run again before items show.
        viewBinding.clayoutOfCoreContainer.rvContainerItem.swapAdapter(null, true)
    }
}
