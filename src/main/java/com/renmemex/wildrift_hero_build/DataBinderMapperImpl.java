/*
 * Connects the layout resources of this module to their generated data binding classes. The static
 * table gives each R.layout id a case number from 1 to 29. getDataBinder uses that number and the
 * root view's tag to choose and construct a binding. getLayoutId goes the other way, from a tag
 * back to the R.layout id, through LAYOUT_NAMES and the same table. collectDependencies adds the
 * base adapters mapper so it can be consulted as well. The numbers in the table, the switch cases
 * and the order of LAYOUT_NAMES must stay in step, because getLayoutId relies on position n - 1
 * naming case n.
 */
package com.renmemex.wildrift_hero_build;

import app.ui.common.databinding.ActivityBuildBinding;
import app.ui.common.databinding.ActivityExportBinding;
import app.ui.common.databinding.ActivityExportLandBinding;
import app.ui.common.databinding.ActivityGameBinding;
import app.ui.common.databinding.ActivityGuideBinding;
import app.ui.common.databinding.ActivityHeroInfoBinding;
import app.ui.common.databinding.ActivityMainBinding;
import app.ui.common.databinding.ActivityMainGuideBinding;
import app.ui.common.databinding.ActivityPreExportBinding;
import app.ui.common.databinding.ActivitySplashBinding;
import app.ui.common.databinding.AdBannerViewBinding;
import app.ui.common.databinding.DialogClaimGamePointBinding;
import app.ui.common.databinding.DialogHeroAttributesInfoBinding;
import app.ui.common.databinding.DialogRateMeBinding;
import app.ui.common.databinding.DialogSimpleBinding;
import app.ui.common.databinding.FragmentArcanaDataBinding;
import app.ui.common.databinding.FragmentGameEndBinding;
import app.ui.common.databinding.FragmentGameImageBinding;
import app.ui.common.databinding.FragmentHeroDataBinding;
import app.ui.common.databinding.FragmentItemDataBinding;
import app.ui.common.databinding.FragmentRuneDataBinding;
import app.ui.common.databinding.FragmentTalentDataBinding;
import app.ui.common.databinding.ItemGuideBinding;
import app.ui.common.databinding.ItemHeroBinding;
import app.ui.common.databinding.ItemItemBinding;
import app.ui.common.databinding.ItemRuneSkillBinding;
import app.ui.common.databinding.ItemRuneTypeBinding;
import app.ui.common.databinding.ItemTalentBinding;
import app.ui.common.databinding.RoundImageViewBinding;
import app.ui.common.databinding.ViewTextTileBinding;
import app.support.text.format.Strings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static table and the static LAYOUT_NAMES list,
 * so one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are local case numbers. The capacity of 29 equals the number
   * of puts below. A missing key reads as 0 through SparseIntArray.get, which is why no layout is
   * given 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(29);

  static {
    // Each value must be unique and must match both a switch case in getDataBinder and the
    // position of the same name in LAYOUT_NAMES plus one. A layout added here needs all three
    // changes.
    layoutIdMap.put(R.layout.activity_build, 1);
    layoutIdMap.put(R.layout.activity_export, 2);
    layoutIdMap.put(R.layout.activity_game, 3);
    layoutIdMap.put(R.layout.activity_guide, 4);
    layoutIdMap.put(R.layout.activity_hero_info, 5);
    layoutIdMap.put(R.layout.activity_main, 6);
    layoutIdMap.put(R.layout.activity_main_guide, 7);
    layoutIdMap.put(R.layout.activity_pre_export, 8);
    layoutIdMap.put(R.layout.activity_splash, 9);
    layoutIdMap.put(R.layout.ad_banner_view, 10);
    layoutIdMap.put(R.layout.dialog_claim_game_point, 11);
    layoutIdMap.put(R.layout.dialog_hero_attributes_info, 12);
    layoutIdMap.put(R.layout.dialog_rate_me, 13);
    layoutIdMap.put(R.layout.dialog_simple, 14);
    layoutIdMap.put(R.layout.fragment_arcana_data, 15);
    layoutIdMap.put(R.layout.fragment_game_end, 16);
    layoutIdMap.put(R.layout.fragment_game_image, 17);
    layoutIdMap.put(R.layout.fragment_hero_data, 18);
    layoutIdMap.put(R.layout.fragment_item_data, 19);
    layoutIdMap.put(R.layout.fragment_rune_data, 20);
    layoutIdMap.put(R.layout.fragment_talent_data, 21);
    layoutIdMap.put(R.layout.item_guide, 22);
    layoutIdMap.put(R.layout.item_hero, 23);
    layoutIdMap.put(R.layout.item_item, 24);
    layoutIdMap.put(R.layout.item_rune_skill, 25);
    layoutIdMap.put(R.layout.item_rune_type, 26);
    layoutIdMap.put(R.layout.item_talent, 27);
    layoutIdMap.put(R.layout.round_image_view, 28);
    layoutIdMap.put(R.layout.view_text_tile, 29);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned so that the base adapters mapper is also asked about layouts and ids this mapper
    // does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for a layout outside this module, throws for a known layout whose root view has
   * no tag or the wrong tag, and otherwise returns a new binding built on the given view and
   * component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any id not put in the static table, for example a layout from another module.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only ids from the table reach the tag checks. For any other id the method falls through to
    // the null return without reading the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here is checked against a tag, so an untagged root view cannot be matched to
      // any binding and is rejected before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its own layout. A tag belonging to another
      // layout, even a valid one, ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_build_0".equals(tag)) {
            return new ActivityBuildBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_build is invalid. Received: ", tag));
        }
        case  2: {
          // Case 2 is the one layout with two variants. Both the landscape and the default root
          // tags lead here, and the tag decides the class. A view inflated from layout-land gets
          // ActivityExportLandBinding, and any other tag is still checked against the default
          // form.
          if ("layout-land/activity_export_0".equals(tag)) {
            return new ActivityExportLandBinding(component, view);
          }
          // Reached only when the landscape tag did not match, so the default binding is built for
          // "layout/activity_export_0" alone.
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBinding(component, view);
          }
          // The message names the layout and passes the received tag to Strings.concat, so the
          // mismatching value can be seen in the failure.
          throw new IllegalArgumentException(Strings.concat("The tag for activity_export is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_game is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_guide is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_hero_info_0".equals(tag)) {
            return new ActivityHeroInfoBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_hero_info is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/activity_main_guide_0".equals(tag)) {
            return new ActivityMainGuideBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_main_guide is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_pre_export_0".equals(tag)) {
            return new ActivityPreExportBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_pre_export is invalid. Received: ", tag));
        }
        // The cases from here to 29 follow the same pattern as case 1: one accepted tag, one
        // binding class, and an IllegalArgumentException otherwise.
        case  9: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/ad_banner_view_0".equals(tag)) {
            return new AdBannerViewBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for ad_banner_view is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/dialog_claim_game_point_0".equals(tag)) {
            return new DialogClaimGamePointBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dialog_claim_game_point is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/dialog_hero_attributes_info_0".equals(tag)) {
            return new DialogHeroAttributesInfoBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dialog_hero_attributes_info is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/dialog_rate_me_0".equals(tag)) {
            return new DialogRateMeBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dialog_rate_me is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new DialogSimpleBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dialog_simple is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/fragment_arcana_data_0".equals(tag)) {
            return new FragmentArcanaDataBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_arcana_data is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/fragment_game_end_0".equals(tag)) {
            return new FragmentGameEndBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_game_end is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/fragment_game_image_0".equals(tag)) {
            return new FragmentGameImageBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_game_image is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/fragment_hero_data_0".equals(tag)) {
            return new FragmentHeroDataBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_hero_data is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/fragment_item_data_0".equals(tag)) {
            return new FragmentItemDataBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_item_data is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/fragment_rune_data_0".equals(tag)) {
            return new FragmentRuneDataBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_rune_data is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/fragment_talent_data_0".equals(tag)) {
            return new FragmentTalentDataBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_talent_data is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/item_guide_0".equals(tag)) {
            return new ItemGuideBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_guide is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/item_hero_0".equals(tag)) {
            return new ItemHeroBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_hero is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/item_item_0".equals(tag)) {
            return new ItemItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_item is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/item_rune_skill_0".equals(tag)) {
            return new ItemRuneSkillBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_rune_skill is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/item_rune_type_0".equals(tag)) {
            return new ItemRuneTypeBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_rune_type is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/item_talent_0".equals(tag)) {
            return new ItemTalentBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for item_talent is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/round_image_view_0".equals(tag)) {
            return new RoundImageViewBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for round_image_view is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/view_text_tile_0".equals(tag)) {
            return new ViewTextTileBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for view_text_tile is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the id is not in the table. Every known case either returns or throws
    // before this point.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. With the cases shown, the result is null on
   * every path, and an exception is thrown only when the first view lacks a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single view form: 0 means the layout is not in this module.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in the table is matched to a multi view binding, so even a tagged first view of a
    // known layout ends here with null.
    return null;
  }

  /** Layout names in case order: the name of case n is LAYOUT_NAMES.get(n - 1). */
  private static final List<String> LAYOUT_NAMES = java.util.Arrays.asList(
      "activity_build", "activity_export", "activity_game", "activity_guide", "activity_hero_info",
      "activity_main", "activity_main_guide", "activity_pre_export", "activity_splash", "ad_banner_view",
      "dialog_claim_game_point", "dialog_hero_attributes_info", "dialog_rate_me", "dialog_simple",
      "fragment_arcana_data", "fragment_game_end", "fragment_game_image", "fragment_hero_data",
      "fragment_item_data", "fragment_rune_data", "fragment_talent_data", "item_guide", "item_hero",
      "item_item", "item_rune_skill", "item_rune_type", "item_talent", "round_image_view", "view_text_tile");

  /**
   * Inverse of the static table: the name is taken out of the tag, looked up in LAYOUT_NAMES, and
   * its position plus one is the case number whose key is returned.
   */
  @Override
  public int getLayoutId(String tag) {
    // Maps a root tag such as "layout/item_hero_0" or "layout-land/activity_export_0" to the layout
    // id. Any other tag gives 0, which the merged mapper reads as "not a layout of this module".
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      // Rejects tags without the layout prefix, the "_0" suffix or a slash, so the substring below
      // always has valid bounds.
      return 0;
    }
    // Takes the text between the first slash and the last two characters. For
    // "layout-land/activity_export_0" this is "activity_export", found at index 1. For
    // "layout/item_hero_0" it is "item_hero", at index 22. Unknown names give -1.
    int index = LAYOUT_NAMES.indexOf(tag.substring(tag.indexOf('/') + 1, tag.length() - 2));
    // index + 1 turns the position into a case number, for example 22 + 1 = 23 for item_hero.
    // indexOfValue finds that entry in the table, and keyAt returns R.layout.item_hero. Since
    // every position from 0 to 28 maps to a stored value from 1 to 29, a found name always
    // resolves to a key.
    return index < 0 ? 0 : layoutIdMap.keyAt(layoutIdMap.indexOfValue(index + 1));
  }

  /**
   * Returns null for every local id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings of this module are set through their own setters and declare no BR ids, so no
    // id is known here; the base adapters mapper answers for its own ids.
    return null;
  }
}
