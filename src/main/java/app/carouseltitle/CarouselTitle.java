package app.carouseltitle;

/**
 * The title shown above a carousel.
 */
public class CarouselTitle {
    public String text;
}
