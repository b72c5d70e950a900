package checkout;

/**
 * The source of an edited shipping address's form, shown behind a shutter while it loads.
 */
public class AddressResultWithShutterDataSource {
}
