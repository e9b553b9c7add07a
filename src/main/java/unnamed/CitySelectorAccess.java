package unnamed;

/**
 * Tag type of CitySelectorRunnable's access constructor; CitySelector passes null for it.
 */
public class CitySelectorAccess {
}
