package app.searchmodel

/**
 * An entry of the search suggestions list.
 */
interface SearchItem
