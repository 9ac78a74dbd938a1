/*
 * Answers whether the device user is unlocked and caches a positive answer in a static volatile
 * flag, so later checks skip the system query. isAtLeastApi24 always returns true, so the flag
 * starts false and every check goes through isUserUnlockedCached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.UserManager;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public abstract class DirectBootUtils {
    @GuardedBy("DirectBootUtils.class")
    @Nullable
    private static UserManager userManager;
    public static volatile boolean userUnlocked;

    static {
        userUnlocked = !isAtLeastApi24();
    }

    public static boolean isInDirectBoot(Context context) {
        return isAtLeastApi24() && !isUserUnlockedCached(context);
    }

    public static boolean isUserUnlocked(Context context) {
        return !isAtLeastApi24() || isUserUnlockedCached(context);
    }

    @ChecksSdkIntAtLeast(api = 24)
    public static boolean isAtLeastApi24() {
        return true;
    }

    @TargetApi(24)
    @RequiresApi(24)
    private static boolean isUserUnlockedCached(Context context) {
        // Lock-free fast path. The volatile flag makes a true written by another thread visible
        // here, and only true is ever stored.
        if (userUnlocked) {
            return true;
        }
        synchronized (DirectBootUtils.class) {
            // Rechecked under the lock because another thread may have set the flag while this one
            // waited.
            if (!userUnlocked) {
                boolean unlocked = checkUserUnlocked(context);
                if (unlocked) {
                    userUnlocked = unlocked;
                }
                return unlocked;
            }
            return true;
        }
    }

    /**
     * Queries the UserManager, retrying once if it throws a NullPointerException.
     */
    @TargetApi(24)
    @GuardedBy("DirectBootUtils.class")
    @RequiresApi(24)
    private static boolean checkUserUnlocked(Context context) {
        boolean reportedUnlocked = true;
        int attempt = 1;
        boolean unlocked;
        while (true) {
            unlocked = false;
            if (attempt > 2) {
                break;
            }
            if (userManager == null) {
                userManager = context.getSystemService(UserManager.class);
            }
            UserManager manager = userManager;
            if (manager == null) {
                // Without a UserManager, the user is treated as unlocked.
                return true;
            }
            try {
                // Reported as locked only when the user is both not unlocked and running; a user
                // who is not running counts as unlocked.
                if (!manager.isUserUnlocked() && manager.isUserRunning(android.os.Process.myUserHandle())) {
                    reportedUnlocked = false;
                }
                unlocked = reportedUnlocked;
            } catch (NullPointerException e) {
                userManager = null;
                attempt++;
                continue;
            }
            break;
        }
        if (unlocked) {
            // Once the user is unlocked, the flag answers every later check, so the cached manager
            // is released.
            userManager = null;
        }
        return unlocked;
    }
}
