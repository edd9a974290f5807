/*
 * Wraps a zero-argument callback that finds one of six cached item-slot views on the activity held
 * by its target and simulates a tap on it, so that slot's own click listener runs. The index and
 * target are fixed at construction, and invoke() returns Unit.
 */
package unnamed;

import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.screens.build.BuildActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemSlotClickAction extends Lambda implements Function0 {
  public final int index;
  public final Object target;

  @Override
  public final Object invoke() {
    // The index selects which item slot (2 to 7) gets a simulated click.
    switch (this.index) {
      // Slot number is index plus two: index 3, for example, clicks build_hero_item_slot_5.
      case 0:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_2)
            .performClick();
        break;
      case 1:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_3)
            .performClick();
        break;
      case 2:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_4)
            .performClick();
        break;
      case 3:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_5)
            .performClick();
        break;
      case 4:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_6)
            .performClick();
        break;
      case 5:
        ((BuildActivity.ItemSlotHandler)this.target).activity.findCachedViewById(R.id.build_hero_item_slot_7)
            .performClick();
        break;
      // Any index outside 0 to 5 throws a NullPointerException, because throwing null does so.
      default:
        throw null;
    }
    return Unit.INSTANCE;
  }

  public ItemSlotClickAction(int index, Object target) {
    // Arity 0 matches Function0; target must be a BuildActivity.ItemSlotHandler, or every invoke()
    // fails on the cast.
    super(0);
    this.index = index;
    this.target = target;
  }
}
