package pl.droidsonroids.gif;

/**
 * Each array lists attribute IDs from R$attr in ascending order, and each offset constant is a
 * position in its array. For example, a TypedArray read with GifView gives loopCount at
 * GifView_loopCount (1). Reordering an array without renumbering its offsets therefore reads the
 * wrong attribute.
 */
public final class R$styleable {
    /**
     * <p>Attributes that can be used with a GifTextureView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <tr><th>Attribute</th></tr>
     * <tr><td><code>{@link #GifTextureView_gifSource pl.droidsonroids.gif:gifSource}</code></td></tr>
     * <tr><td><code>{@link #GifTextureView_isOpaque pl.droidsonroids.gif:isOpaque}</code></td></tr>
     * </table>
     * @see #GifTextureView_gifSource
     * @see #GifTextureView_isOpaque
     */
    public static final int[] GifTextureView = { 2130903187, 2130903201 };
    /**
      * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R$attr#gifSource}
      * attribute's value can be found in the {@link #GifTextureView} array.
      * 
      * @attr name pl.droidsonroids.gif:gifSource
      */
    public static final int GifTextureView_gifSource = 0;
    /**
      * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R$attr#isOpaque}
      * attribute's value can be found in the {@link #GifTextureView} array.
      * 
      * @attr name pl.droidsonroids.gif:isOpaque
      */
    public static final int GifTextureView_isOpaque = 1;
    /**
     * <p>Attributes that can be used with a GifView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <tr><th>Attribute</th></tr>
     * <tr><td><code>{@link #GifView_freezesAnimation pl.droidsonroids.gif:freezesAnimation}</code></td></tr>
     * <tr><td><code>{@link #GifView_loopCount pl.droidsonroids.gif:loopCount}</code></td></tr>
     * </table>
     * @see #GifView_freezesAnimation
     * @see #GifView_loopCount
     */
    public static final int[] GifView = { 2130903185, 2130903251 };
    /**
      * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R$attr#freezesAnimation}
      * attribute's value can be found in the {@link #GifView} array.
      * 
      * @attr name pl.droidsonroids.gif:freezesAnimation
      */
    public static final int GifView_freezesAnimation = 0;
    /**
      * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R$attr#loopCount}
      * attribute's value can be found in the {@link #GifView} array.
      * 
      * @attr name pl.droidsonroids.gif:loopCount
      */
    public static final int GifView_loopCount = 1;

    /**
     * The class only holds static constants, so it is never instantiated.
     */
    private R$styleable() {
    }
}
