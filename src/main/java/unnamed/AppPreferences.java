/*
 * Wraps one private SharedPreferences file. Each getter reads its key with a fixed default (null,
 * false, 0 or UNKNOWN), and each setter writes that one key through apply. Because of apply, later
 * reads see the new value at once while the disk write happens in the background. The subscription
 * period is stored as its enum constant name, and the stop-worker id as its string form.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's SharedPreferences: deep-link UTM values, session, subscription and VPN bookkeeping.
 */
public final class AppPreferences {
  private final SharedPreferences prefs;

  public AppPreferences(Context context) {
    prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
  }

  public String getUtmSource() { return prefs.getString("utm_source", null); }
  public void setUtmSource(String value) { prefs.edit().putString("utm_source", value).apply(); }
  public String getUtmMedium() { return prefs.getString("utm_medium", null); }
  public void setUtmMedium(String value) { prefs.edit().putString("utm_medium", value).apply(); }
  public String getUtmCampaign() { return prefs.getString("utm_campaign", null); }
  public void setUtmCampaign(String value) { prefs.edit().putString("utm_campaign", value).apply(); }

  public boolean getRewardGranted() { return prefs.getBoolean("reward_granted", false); }
  public void setRewardGranted(boolean value) { prefs.edit().putBoolean("reward_granted", value).apply(); }

  /**
   * 0 means no session start has been stored.
   */
  public long getSessionStart() { return prefs.getLong("session_start", 0L); }
  public void setSessionStart(long value) { prefs.edit().putLong("session_start", value).apply(); }

  public String getLastScreen() { return prefs.getString("last_screen", null); }
  public void saveLastScreen(String route) { prefs.edit().putString("last_screen", route).apply(); }

  public void saveSubscriptionType(SubscriptionPeriod period) {
    prefs.edit().putString("subscription_period", period.name()).apply();
  }
  public SubscriptionPeriod subscriptionPeriod() {
    // An absent key falls back to the name of UNKNOWN; a stored string that names no
    // SubscriptionPeriod constant makes valueOf throw IllegalArgumentException.
    return SubscriptionPeriod.valueOf(prefs.getString("subscription_period", SubscriptionPeriod.UNKNOWN.name()));
  }
  /**
   * Both aliases return exactly what subscriptionPeriod() returns.
   */
  public SubscriptionPeriod getSubscriptionPeriod() { return subscriptionPeriod(); }
  public SubscriptionPeriod getPeriod() { return subscriptionPeriod(); }

  public boolean isSubscribed() { return prefs.getBoolean("subscribed", false); }
  public void setSubscribed(boolean value) { prefs.edit().putBoolean("subscribed", value).apply(); }

  public void setBlockAds(boolean value) { prefs.edit().putBoolean("block_ads", value).apply(); }

  public int getConnectCount() { return prefs.getInt("connect_count", 0); }
  public void setConnectCount(int value) { prefs.edit().putInt("connect_count", value).apply(); }

  public long getLastConnectTime() { return prefs.getLong("last_connect_time", 0L); }
  public void setLastConnectTime(long value) { prefs.edit().putLong("last_connect_time", value).apply(); }

  public UUID getStopWorkerId() {
    String id = prefs.getString("stop_worker_id", null);
    // Null when nothing is stored; a stored value that is not a UUID string makes fromString throw
    // IllegalArgumentException.
    return id == null ? null : UUID.fromString(id);
  }
  /**
   * A null id throws NullPointerException at toString, so this setter cannot clear the stored
   * value.
   */
  public void setStopWorkerId(UUID id) { prefs.edit().putString("stop_worker_id", id.toString()).apply(); }

  public void setVpnStopped(boolean value) { prefs.edit().putBoolean("vpn_stopped", value).apply(); }
}
