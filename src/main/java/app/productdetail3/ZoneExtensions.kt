/*
 * Shorthand extensions append one zone's items through filterZone, matched by that ZoneId's id.
 * Each returns the builder, so zone calls chain with the other add methods.
 */
package app.productdetail3

fun ProductDetailItemsBuilder.addZone(zone: ZoneId) = apply {
    filterZone(zone.id())
}
fun ProductDetailItemsBuilder.addZoneOne() = apply { addZone(ZoneId.ONE) }
fun ProductDetailItemsBuilder.addZoneTwo() = apply { addZone(ZoneId.TWO) }
fun ProductDetailItemsBuilder.addZoneThree() = apply { addZone(ZoneId.THREE) }
fun ProductDetailItemsBuilder.addZoneFour() = apply { addZone(ZoneId.FOUR) }
fun ProductDetailItemsBuilder.addZoneFive() = apply { addZone(ZoneId.FIVE) }
fun ProductDetailItemsBuilder.addZoneSix() = apply { addZone(ZoneId.SIX) }
