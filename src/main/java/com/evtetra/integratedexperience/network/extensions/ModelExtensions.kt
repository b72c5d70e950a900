/*
 * Flattens a post request's products and images into one GraphQL attachment list, each entry
 * wrapping one product or one image.
 */
package com.evtetra.integratedexperience.network.extensions

import com.evtetra.integratedexperience.core.models.post.CreatePostRequest
import com.evtetra.integratedexperience.graphql.type.AttachmentInput
import com.evtetra.integratedexperience.graphql.type.ImageAttachmentInput
import com.evtetra.integratedexperience.graphql.type.ProductAttachmentInput

import com.apollographql.apollo.api.Optional

fun CreatePostRequest.getCombinedAttachments(): List<AttachmentInput> {
    val attachments = mutableListOf<AttachmentInput>()

    attachments.addAll(products.map {
        AttachmentInput(
            product = Optional.present(
                ProductAttachmentInput(productNumberId = it)
            )
        )
    })

    // Images are appended after the products, so products [a] and images [x, y] give [a, x, y];
    // duplicates are kept.
    attachments.addAll(images.map {
        AttachmentInput(
            imageAttachment = Optional.present(
                ImageAttachmentInput(url = it)
            )
        )
    })
    return attachments
}
