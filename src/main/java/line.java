/**
 * Declared as a field of Chart and never created or used.
 */
public class line {
}
