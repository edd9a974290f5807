/*
 * Holds one of two reward callbacks for a game screen, chosen by index. Index 0 gates a rewarded
 * ad on the player's remaining ad count and the canClaim flag. Index 1 grants daily points and
 * records the claim time in the app's private preferences. The target is cast to ActivityHolder on
 * each call, and canClaim is captured at construction rather than rechecked when invoked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.screens.game.GameActivity;

import core.common.data.game.stats.PlayerCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

public final class RewardClaimAction extends Lambda implements Function0 {
  public final boolean canClaim;
  public final int index;
  public final Object target;

  @Override
  public final Object invoke() {
    Toast toast;
    switch (this.index) {
      case 0:
        // The remaining-ads check runs first, so with none left the limit message appears even
        // when canClaim is true; the message is formatted with a fixed 5.
        if (((ActivityHolder)this.target).activity.getPlayerCounter().rewardedAdsLeft <= 0) {
          Activity activity = ((ActivityHolder)this.target).activity;
          String message = activity.getString(R.string.only_watch_d_per_game, 5);
          toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
          toast.show();
        } else if (!this.canClaim) {
          toast = Toast.makeText(((ActivityHolder)this.target).activity, R.string.cannot_show_rewarded_ad_try_again, Toast.LENGTH_SHORT);
          toast.show();
        } else {
          ((ActivityHolder)this.target).activity.showRewardedAd();
        }
        break;
      case 1:
        if (this.canClaim) {
          PlayerCounter pointCounter = ((ActivityHolder)this.target).activity.getPlayerCounter();
          // Adds a flat 30, so a balance of 70 becomes 100.
          pointCounter.setPoints(pointCounter.getPoints() + 30);
          // Remember when the daily points were claimed.
          Context context = ((ActivityHolder)this.target).activity;
          // Stored as milliseconds since the epoch, in the preferences file named after the
          // package.
          long timeInMillis = Calendar.getInstance().getTimeInMillis();
          // apply() returns before the timestamp reaches disk.
          SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
          editor.putLong("DAILY_POINT_CLAIMED_DATE", timeInMillis);
          editor.apply();
        } else {
          toast = Toast.makeText(((ActivityHolder)this.target).activity, R.string.only_claim_daily_once_a_day, Toast.LENGTH_SHORT);
          toast.show();
        }
        break;
      default:
        // Any index other than 0 or 1 throws a NullPointerException.
        throw null;
    }
    return Unit.INSTANCE;
  }

  public RewardClaimAction(int index, Object target, boolean canClaim) {
    super(0);
    this.index = index;
    this.target = target;
    this.canClaim = canClaim;
  }
}
