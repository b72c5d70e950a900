package com.evtetra.productdetail.modules.optionselector

/** Which option (colour, size or none) a member of a product set shares with the others. */
enum class SharedOptionType {
    NONE, COLOR, SIZE
}
