package pl.droidsonroids.gif;

/**
 * Each constant is an attribute resource ID. The arrays in R$styleable repeat these same values,
 * so both files must change together.
 */
public final class R$attr {
    /**
      * @attr name pl.droidsonroids.gif:freezesAnimation
      */
    public static final int freezesAnimation = 2130903185;

    /**
      * @attr name pl.droidsonroids.gif:gifSource
      */
    public static final int gifSource = 2130903187;

    /**
      * @attr name pl.droidsonroids.gif:isOpaque
      */
    public static final int isOpaque = 2130903201;

    /**
      * @attr name pl.droidsonroids.gif:loopCount
      */
    public static final int loopCount = 2130903251;

    private R$attr() {
    }
}
