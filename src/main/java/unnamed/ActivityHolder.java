/*
 * Carries one GameActivity, fixed at construction, in a public final field.
 */
package unnamed;

import com.renmemex.wildrift_hero_build.screens.game.GameActivity;

/**
 * Hands GameActivity to RewardClaimAction, which reads it from activity.
 */
public final class ActivityHolder {
  public final GameActivity activity;

  public ActivityHolder(GameActivity activity) {
    this.activity = activity;
  }
}
