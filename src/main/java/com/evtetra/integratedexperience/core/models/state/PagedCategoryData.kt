/*
 * One page of categories as String-keyed PagedData; the defaults give an empty page with no keys,
 * but requestId must be supplied.
 */
package com.evtetra.integratedexperience.core.models.state

import com.evtetra.integratedexperience.core.models.Category

import java.util.UUID

data class PagedCategoryData(
    override val data: List<Category> = emptyList(),
    override val previousKey: String? = null,
    override val nextCursor: String? = null,
    override val requestId: UUID
): PagedData<String, Category>
