package messages

/** Joins a value and its unit into one label. */
object MessageBuilder {
    fun build(value: String, unit: String): String = "$value $unit"
}
