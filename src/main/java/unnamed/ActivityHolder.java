package unnamed;

import com.renmemex.wildrift_hero_build.screens.game.GameActivity;

/**
 * Hands GameActivity to RewardClaimAction, which reads it from this$0.
 */
public final class ActivityHolder {
  public final GameActivity this$0;

  public ActivityHolder(GameActivity activity) {
    this.this$0 = activity;
  }
}
