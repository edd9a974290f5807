package com.renmemex.wildrift_hero_build.models

/**
 * Sums one weighted term per code in ATTRIBUTE_CODES. For example, attackSpeed 0.4 on a primary
 * attribute adds 25 * 0.4 * 2 = 20.
 */
fun Attributes.calculateMight(hero: Hero): Float {
    // attributes are weighted by whether they are primary, secondary or neither for the hero
    var might = 0F
    for (attributesCode in Attributes.ATTRIBUTE_CODES) {
        // The primary list is checked first, so a code listed as both primary and secondary gets
        // weight 2.
        val k: Float = if (hero.primaryAttributes.contains(attributesCode)) {
            2F
        } else if (hero.secondaryAttributes.contains(attributesCode)) {
            1F
        } else {
            0.5F
        }
        // Any code not matched below, "hp" included, adds the hp term again.
        might += when (attributesCode) {
            "mp" -> 0.5F * mp * (1 + mpPercent / 100) * k
            "hpRegeneration" -> 4F * hpRegeneration * k
            "mpRegeneration" -> 2F * mpRegeneration * k
            "attackSpeed" -> 25F * attackSpeed * k
            "criticalChance" -> 20F * criticalChance * k
            "criticalDamage" -> 20F * criticalDamage * k
            "speed" -> 10F * speed * (1 + speedPercent / 100) * k
            "physicalAttack" -> 10F * physicalAttack * (1 + physicalAttackPercent / 100) * k
            "physicalPierce" -> 5F * physicalPierce * k
            "physicalPiercePercent" -> 24F * physicalPiercePercent * k
            "physicalArmor" -> 3F * physicalArmor * (1 + physicalArmorPercent / 100) * k
            "magicalAttack" -> 6F * magicalAttack * (1 + magicalAttackPercent / 100) * k
            "magicalPierce" -> 5F * magicalPierce * k
            "magicalPiercePercent" -> 30F * magicalPiercePercent * k
            "magicalArmor" -> 3F * magicalArmor * (1 + magicalArmorPercent / 100) * k
            "resistance" -> 12F * resistance * k
            "coolDownReduction" -> 20F * coolDownReduction * k
            "physicalLifeSteal" -> 25F * physicalLifeSteal * k
            "magicalLifeSteal" -> 16F * magicalLifeSteal * k
            // "hp" and any other code
            else -> 1F * hp * (1 + hpPercent / 100) * k
        }
    }
    return might
}

fun List<Passive>.calculateMight(): Float {
    var might = 0F
    // Only passives with null attributes count. Each adds by level, so levels [1, 3] give 1200,
    // and an empty list gives 0.
    val runeSlotLevel = filter { it.attributes == null }.map { it.level }
    for (level in runeSlotLevel) {
        // Levels other than 2 and 3 score the same as level 1.
        might += when (level) {
            1 -> 200F
            2 -> 400F
            3 -> 1000F
            else -> 200F
        }
    }
    return might
}
