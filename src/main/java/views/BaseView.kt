package views

/**
 * The view of the CMS module whose components are being rendered.
 */
interface BaseView<T>
