package app.factory.wrapper;

/**
 * The item that ItemFactory builds; it is built with no arguments.
 */
public class Item {
}
