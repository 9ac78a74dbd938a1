package unnamed

/** The outcome of a promo code search. A found code only carries its message; it grants nothing. */
sealed class PromoResult {
    /**
     * code is kept, but the paywall shows only message.
     */
    data class Success(val code: String, val message: String) : PromoResult()
    data object NotFound : PromoResult()
    /**
     * The paywall shows a fixed error string, not this message.
     */
    data class Error(val message: String) : PromoResult()
}
