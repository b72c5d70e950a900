package model;

/**
 * The model of a page, that PageFactory hands to the page it builds.
 */
public class PageModel {
}
