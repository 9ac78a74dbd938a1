package unnamed;

import androidx.annotation.NonNull;

/** Callback for receiving events about showing a rewarded ad. */
public interface RewardedAdListener {
  /** Called when the user has earned a reward from the ad. */
  void onUserEarnedReward(@NonNull RewardItem2 rewardItem);

  /** Called when the rewarded ad failed to show. */
  @Deprecated
  void onAdFailedToShow(@NonNull String reason);

  /** Called when the rewarded ad failed to show. */
  void onAdFailedToShow(@NonNull AdError error);
}
