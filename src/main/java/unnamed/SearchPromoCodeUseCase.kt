/*
 * Turns a promo code into one PromoResult. The trimmed code is looked up in the repository unless
 * it is blank. A blank code or a null message gives NotFound, and an exception from the lookup
 * becomes Error with its message, or with the class name when there is no message.
 */
package unnamed

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Looks a promo code up in the remote source; emits one result. */
class SearchPromoCodeUseCase @Inject constructor(
    private val repository: ServerRepository,
    private val sharedPreferencesManager: AppPreferences,
) {
    fun search(promoCode: String): Flow<PromoResult> = flow {
        val code = promoCode.trim()
        val message = if (code.isEmpty()) null else repository.findPromoCode(code)
        emit(if (message == null) PromoResult.NotFound else PromoResult.Success(code, message))
    }.catch { emit(PromoResult.Error(it.message ?: it.javaClass.simpleName)) }
}
