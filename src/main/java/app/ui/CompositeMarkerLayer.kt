package app.ui

/**
 * A [B9.b_2] implementation that composes multiple [B9.b_2]s.
 */
public class CompositeMarkerLayer(
    /**
     * Returns the [B9.b_2]s.
     */
    public val itemsProvider: () -> List<B9.b_2>,
) : B9.b_2() {
    /**
     * Any non-null argument that is not Zc.c_2 throws on the cast. A null argument, or an index
     * past the list's end, gives that item null.
     */
    override fun a(
        setupContext: Any?,
        warnInvalidKeyProducers: X9.b_2?,
        extraStore: Y9.f_2,
        chartValuesProvider: K9.f_2,
    ) {
        // Each item gets the entries at its own index of the old and new models.
        itemsProvider().forEachIndexed { index, marker ->
            marker.a(
                (setupContext as Zc.c_2?)?.c?.getOrNull(index),
                (warnInvalidKeyProducers as Zc.c_2?)?.c?.getOrNull(index),
                extraStore,
                chartValuesProvider,
            )
        }
    }

    /**
     * The provider is called once here, and every returned item is bound in its order.
     */
    override suspend fun b(bindId: Y9.f_2, width: Float) {
        itemsProvider().forEach { it.b(bindId, width) }
    }
}
