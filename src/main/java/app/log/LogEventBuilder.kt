package app.log

import encoding.PercentEncoder

class LogEventBuilder(
    event: Map<String, String>,
    remainingBudget: Int
) {

    // The exact remaining size budget for event information
    private var remainingBudget: Int = remainingBudget
        private set
    private val builder = StringBuilder()

    init {

        //Reserve the length of every entry of the event (key, '=' and value)
        for ((key, value) in event) {
            // For example, the entry id=42 takes 2 + 1 + 2 = 5 from the budget, and the budget may
            // drop below zero.
            this.remainingBudget -= key.length + 1 + value.length
        }
    }

    fun append(key: String, value: String) {
        var remainingBudget = this.remainingBudget
        val commaSpace = if (builder.isNotEmpty()) 1 else 0

        //Only need to encode the value
        val maxAvailable = remainingBudget - commaSpace - (key.length + 1)
        // If there is no room beyond the key and '=', the entry is skipped entirely rather than
        // added with an empty value.
        if (maxAvailable <= 0) {
            return
        }
        val max = maxAvailable.coerceAtMost(MAX_SIZE_PER_EVENT)

        //Encode the value
        val valueString = PercentEncoder.encode(value)

        //Truncate or add the final event
        val valueStringTruncated = truncateEncoded(valueString, max)
        // Example: with a budget of 20, a comma and the key "msg", maxAvailable is 15, and a
        // 10-character value leaves 5.
        remainingBudget = maxAvailable - valueStringTruncated.length

        this.remainingBudget = remainingBudget

        //Add a comma if necessary
        if (builder.isNotEmpty()) {
            builder.append(",")
        }

        builder.append(key).append("=").append(valueStringTruncated)
    }

    override fun toString(): String = builder.toString()

    companion object {
        // Truncate down the string based on where it may have cut off a percent encode binding
        fun truncateEncoded(encoded: String, maxLength: Int): String {
            // A negative maxLength returns the string unchanged.
            if (maxLength < 0 || encoded.length <= maxLength) {
                return encoded
            }
            var truncatePoint = maxLength

            // If the cut leaves a partial percent-encoded sequence ("%a" or "%") at the end,
            // fully remove the encoded portion.
            if (truncatePoint - 2 >= 0 && encoded[truncatePoint - 2] == '%') {
                // For example, "ab%20c" cut to 4 would end in "%2", so it becomes "ab".
                truncatePoint -= 2
            } else if (truncatePoint - 1 >= 0 && encoded[truncatePoint - 1] == '%') {
                truncatePoint -= 1
            }
            return encoded.substring(0, truncatePoint)
        }

        // Upper bound on the length of a single encoded value
        private const val MAX_SIZE_PER_EVENT: Int = 1000
    }
}
