package abtest;

/**
 * The app's A/B test service.
 */
public interface AbTestService {
}
