package breadcrumb;

/**
 * The breadcrumb's view state that ViewStateProvider builds; it is built with no arguments.
 */
public class ViewState {
}
