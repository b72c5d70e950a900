package sizeoption

/**
 * An option of a product (a size, a colour) as its option button shows it: whether it is the
 * selected one and whether it can still be bought.
 */
abstract class OptionBindingModel {
    abstract val isSelected: Boolean
    abstract val isAvailable: Boolean
}
