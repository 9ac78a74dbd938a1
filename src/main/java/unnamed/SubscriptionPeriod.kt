/*
 * Subscription billing periods, with UNKNOWN when none is known.
 */
package unnamed

enum class SubscriptionPeriod { WEEKLY, MONTHLY, YEARLY, UNKNOWN }
