package unnamed;

public final class WindowFlags {

    public static final int DEFAULT_FLAGS =

        0;

}
