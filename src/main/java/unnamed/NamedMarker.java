/*
 * Immutable pair of a name and an int value; without an equals override, two markers are equal
 * only if they are the same object.
 */
package unnamed;

/**
 * A named constant, such as CameraHelpers.FALSE_CONDITION.
 */
public final class NamedMarker {

    public final String name;
    public final int value;

    public NamedMarker(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
