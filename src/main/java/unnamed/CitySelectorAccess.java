package unnamed;

/**
 * Tag type of CitySelectorHideRunnable's access constructor; CitySelector passes null for it.
 */
public class CitySelectorAccess {
}
