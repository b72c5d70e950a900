package binding

import host.BindingHost

/**
 * Binds items of one model type once it is attached to its host.
 */
interface ModelBinder<T> {
    fun onAttach(source: BindingHost) {}

    fun bind(item: T?)
}
