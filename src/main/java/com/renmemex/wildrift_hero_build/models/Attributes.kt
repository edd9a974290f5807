/*
 * Holds a set of stat values as mutable floats and turns them into one might score. Values are
 * gathered with clone, multiply and sum, which all change the receiver in place except clone.
 * calculateMight then weights each of the twenty coded stats by a per-stat multiplier and by
 * whether the hero lists it as primary, secondary or neither. Most percent fields only scale a
 * flat partner, while the two pierce percents are scored alone. A list extension scores passives
 * without attributes by their level.
 */
package com.renmemex.wildrift_hero_build.models

/**
 * All 27 values default to zero, so Attributes() is a neutral start for sum. clone passes them
 * back by position, so adding or reordering a parameter must be mirrored in clone, multiply and
 * sum.
 */
class Attributes (
    //Resources
    var hp: Float = 0f,
    var hpPercent: Float = 0f,
    var mp: Float = 0f,
    var mpPercent: Float = 0f,

    var physicalAttack: Float = 0f,
    var physicalAttackPercent: Float = 0f,
    var physicalArmor: Float = 0f,
    var physicalArmorPercent: Float = 0f,
    var physicalPierce: Float = 0f,
    var physicalPiercePercent: Float = 0f,
    var physicalLifeSteal: Float = 0f,
    var magicalAttack: Float = 0f,
    var magicalAttackPercent: Float = 0f,
    var magicalArmor: Float = 0f,
    var magicalArmorPercent: Float = 0f,
    var magicalPierce: Float = 0f,
    var magicalPiercePercent: Float = 0f,
    var magicalLifeSteal: Float = 0f,

    var attackSpeed: Float = 0f,
    var coolDownReduction: Float = 0f,
    var criticalChance: Float = 0f,
    var criticalDamage: Float = 0f,
    var speed: Float = 0f,
    var speedPercent: Float = 0f,

    //Regen
    var hpRegeneration: Float = 0f,
    var mpRegeneration: Float = 0f,

    var resistance: Float = 0f
) {
    companion object {
        /**
         * Weight for a code in neither of the hero's lists. Primary weighs 2 and secondary 1, so a
         * primary stat scores four times what an unlisted one does.
         */
        const val DEFAULT_ATTRIBUTE_MULTIPLIER = 0.5f

        /*****************************************************************************************\
         | Primaries                                                                             |
        \*****************************************************************************************/
        const val PRIMARY_ATTRIBUTE_MULTIPLIER = 2f

        /*****************************************************************************************\
         | Secondaries                                                                           |
        \*****************************************************************************************/
        const val SECONDARY_ATTRIBUTE_MULTIPLIER = 1f

        /**
         * Per-point multipliers bring stats of very different sizes onto one might scale; each is
         * applied together with the primary, secondary or default weight.
         */
        const val MULTIPLIER_HP_REGENERATION = 4f
        const val MULTIPLIER_MP_REGENERATION = 2f
        const val MULTIPLIER_SPEED = 10f
        const val MULTIPLIER_ATTACK_SPEED = 25f
        const val MULTIPLIER_COOL_DOWN_REDUCTION = 20f

        const val MULTIPLIER_PHYSICAL_ATTACK = 10f
        const val MULTIPLIER_PHYSICAL_ARMOR = 3f
        const val MULTIPLIER_PHYSICAL_PIERCE = 5f
        /**
         * Both pierce-percent multipliers score the percentage value by itself, unlike hpPercent
         * or physicalAttackPercent, which only scale their flat stat.
         */
        const val MULTIPLIER_PHYSICAL_PIERCE_PERCENT = 24f
        const val MULTIPLIER_PHYSICAL_LIFE_STEAL = 25f

        const val MULTIPLIER_MAGICAL_ATTACK = 6f
        const val MULTIPLIER_MAGICAL_ARMOR = 3f
        const val MULTIPLIER_MAGICAL_PIERCE = 5f
        const val MULTIPLIER_MAGICAL_PIERCE_PERCENT = 30f
        const val MULTIPLIER_MAGICAL_LIFE_STEAL = 16f

        const val MULTIPLIER_CRITICAL_CHANCE = 20f
        const val MULTIPLIER_CRITICAL_DAMAGE = 20f

        const val MULTIPLIER_RESISTANCE = 12f

        /*****************************************************************************************\
         | Tertiaries                                                                            |
        \*****************************************************************************************/
        const val MULTIPLIER_HP = 1f
        /**
         * MP counts half per point compared with HP: 400 mp with mpPercent 0 as a primary stat
         * gives 0.5 * 400 * 1 * 2 = 400.
         */
        const val MULTIPLIER_MP = 0.5f

        /**
         * Each code equals the property name of its field and is matched with contains against
         * hero.primaryAttributes and hero.secondaryAttributes, so those lists must use these exact
         * strings.
         */
        const val ATTRIBUTE_HP = "hp"
        const val ATTRIBUTE_MP = "mp"
        const val ATTRIBUTE_SPEED = "speed"
        const val ATTRIBUTE_PHYSICAL_ATTACK = "physicalAttack"
        const val ATTRIBUTE_PHYSICAL_ARMOR = "physicalArmor"
        const val ATTRIBUTE_PHYSICAL_PIERCE = "physicalPierce"
        const val ATTRIBUTE_PHYSICAL_LIFE_STEAL = "physicalLifeSteal"
        const val ATTRIBUTE_PHYSICAL_PIERCE_PERCENT = "physicalPiercePercent"
        const val ATTRIBUTE_MAGICAL_ATTACK = "magicalAttack"
        const val ATTRIBUTE_MAGICAL_ARMOR = "magicalArmor"
        const val ATTRIBUTE_MAGICAL_PIERCE = "magicalPierce"
        const val ATTRIBUTE_MAGICAL_LIFE_STEAL = "magicalLifeSteal"
        const val ATTRIBUTE_MAGICAL_PIERCE_PERCENT = "magicalPiercePercent"
        const val ATTRIBUTE_ATTACK_SPEED = "attackSpeed"
        const val ATTRIBUTE_COOL_DOWN_REDUCTION = "coolDownReduction"
        const val ATTRIBUTE_CRITICAL_CHANCE = "criticalChance"
        const val ATTRIBUTE_CRITICAL_DAMAGE = "criticalDamage"
        const val ATTRIBUTE_HP_REGENERATION = "hpRegeneration"
        const val ATTRIBUTE_MP_REGENERATION = "mpRegeneration"
        const val ATTRIBUTE_RESISTANCE = "resistance"

        /**
         * Decides which stats calculateMight scores, one pass per code. The percent fields other
         * than the two pierce percents have no code and count only through their flat partner.
         */
        val ATTRIBUTE_CODES = listOf(ATTRIBUTE_HP, ATTRIBUTE_MP, ATTRIBUTE_PHYSICAL_ATTACK, ATTRIBUTE_PHYSICAL_ARMOR, ATTRIBUTE_PHYSICAL_PIERCE, ATTRIBUTE_PHYSICAL_PIERCE_PERCENT, ATTRIBUTE_PHYSICAL_LIFE_STEAL, ATTRIBUTE_MAGICAL_ATTACK, ATTRIBUTE_MAGICAL_ARMOR, ATTRIBUTE_MAGICAL_PIERCE, ATTRIBUTE_MAGICAL_PIERCE_PERCENT, ATTRIBUTE_MAGICAL_LIFE_STEAL, ATTRIBUTE_ATTACK_SPEED, ATTRIBUTE_COOL_DOWN_REDUCTION, ATTRIBUTE_CRITICAL_CHANCE, ATTRIBUTE_CRITICAL_DAMAGE, ATTRIBUTE_SPEED, ATTRIBUTE_HP_REGENERATION, ATTRIBUTE_MP_REGENERATION, ATTRIBUTE_RESISTANCE)

        /**
         * Might added per attribute-less passive by level: 200, 400 and 1000 for levels 1, 2 and
         * 3.
         */
        const val PASSIVE_MIGHT_LEVEL_1 = 200f
        const val PASSIVE_MIGHT_LEVEL_2 = 400f
        const val PASSIVE_MIGHT_LEVEL_3 = 1000f
    }

    /**
     * Returns a new instance with the same 27 values, so the copy can be multiplied or summed into
     * without touching the source.
     */
    fun clone() = Attributes(
        this.hp, this.hpPercent, this.mp, this.mpPercent, this.physicalAttack, this.physicalAttackPercent, this.physicalArmor,
        this.physicalArmorPercent, this.physicalPierce, this.physicalPiercePercent, this.physicalLifeSteal, this.magicalAttack,
        this.magicalAttackPercent, this.magicalArmor, this.magicalArmorPercent, this.magicalPierce, this.magicalPiercePercent,
        this.magicalLifeSteal, this.attackSpeed, this.coolDownReduction, this.criticalChance, this.criticalDamage, this.speed,
        this.speedPercent, this.hpRegeneration, this.mpRegeneration, this.resistance
    )

    /**
     * Scales every field in place, percent fields included, so might does not scale linearly.
     * Example: hp 100 with hpPercent 10 scores 110; times 3 gives hp 300 with hpPercent 30,
     * scoring 390 rather than 330. Times 0 zeroes everything.
     */
    fun multiply(times: Int) {
        this.hp *= times
        this.hpPercent *= times
        this.mp *= times
        this.mpPercent *= times
        this.physicalAttack *= times
        this.physicalAttackPercent *= times
        this.physicalArmor *= times
        this.physicalArmorPercent *= times
        this.physicalPierce *= times
        this.physicalPiercePercent *= times
        this.physicalLifeSteal *= times
        this.magicalAttack *= times
        this.magicalAttackPercent *= times
        this.magicalArmor *= times
        this.magicalArmorPercent *= times
        this.magicalPierce *= times
        this.magicalPiercePercent *= times
        this.magicalLifeSteal *= times
        this.attackSpeed *= times
        this.coolDownReduction *= times
        this.criticalChance *= times
        this.criticalDamage *= times
        this.speed *= times
        this.speedPercent *= times
        this.hpRegeneration *= times
        this.mpRegeneration *= times
        this.resistance *= times
    }

    /**
     * Adds the argument field by field into this instance and leaves the argument unchanged;
     * summing an instance into itself doubles it.
     */
    fun sum(attributes: Attributes) {
        this.hp += attributes.hp
        this.hpPercent += attributes.hpPercent
        this.mp += attributes.mp
        this.mpPercent += attributes.mpPercent
        this.physicalAttack += attributes.physicalAttack
        this.physicalAttackPercent += attributes.physicalAttackPercent
        this.physicalArmor += attributes.physicalArmor
        this.physicalArmorPercent += attributes.physicalArmorPercent
        this.physicalPierce += attributes.physicalPierce
        this.physicalPiercePercent += attributes.physicalPiercePercent
        this.physicalLifeSteal += attributes.physicalLifeSteal
        this.magicalAttack += attributes.magicalAttack
        this.magicalAttackPercent += attributes.magicalAttackPercent
        this.magicalArmor += attributes.magicalArmor
        this.magicalArmorPercent += attributes.magicalArmorPercent
        this.magicalPierce += attributes.magicalPierce
        this.magicalPiercePercent += attributes.magicalPiercePercent
        this.magicalLifeSteal += attributes.magicalLifeSteal
        this.attackSpeed += attributes.attackSpeed
        this.coolDownReduction += attributes.coolDownReduction
        this.criticalChance += attributes.criticalChance
        this.criticalDamage += attributes.criticalDamage
        this.speed += attributes.speed
        this.speedPercent += attributes.speedPercent
        this.hpRegeneration += attributes.hpRegeneration
        this.mpRegeneration += attributes.mpRegeneration
        this.resistance += attributes.resistance
    }
}

/**
 * Sums one weighted term per code in ATTRIBUTE_CODES. Example: physicalAttack 50 with
 * physicalAttackPercent 20, listed as primary, gives 10 * 50 * 1.2 * 2 = 1200. All-zero attributes
 * give 0 for any hero.
 */
fun Attributes.calculateMight(hero: Hero): Float {
    // attributes are weighted by whether they are primary, secondary or neither for the hero
    var might = 0F
    for (attributesCode in Attributes.ATTRIBUTE_CODES) {
        // Primary is checked first, so a code found in both lists gets weight 2.
        val weight: Float = if (hero.primaryAttributes.contains(attributesCode)) {
            Attributes.PRIMARY_ATTRIBUTE_MULTIPLIER
        } else if (hero.secondaryAttributes.contains(attributesCode)) {
            Attributes.SECONDARY_ATTRIBUTE_MULTIPLIER
        } else {
            Attributes.DEFAULT_ATTRIBUTE_MULTIPLIER
        }
        might += when (attributesCode) {
            // The flat value is scaled by (1 + percent / 100): mp 300 with mpPercent 20 becomes
            // 360 before the 0.5 multiplier and the weight.
            Attributes.ATTRIBUTE_MP -> Attributes.MULTIPLIER_MP * mp * (1 + mpPercent / 100) * weight
            Attributes.ATTRIBUTE_HP_REGENERATION -> Attributes.MULTIPLIER_HP_REGENERATION * hpRegeneration * weight
            Attributes.ATTRIBUTE_MP_REGENERATION -> Attributes.MULTIPLIER_MP_REGENERATION * mpRegeneration * weight
            Attributes.ATTRIBUTE_ATTACK_SPEED -> Attributes.MULTIPLIER_ATTACK_SPEED * attackSpeed * weight
            Attributes.ATTRIBUTE_CRITICAL_CHANCE -> Attributes.MULTIPLIER_CRITICAL_CHANCE * criticalChance * weight
            Attributes.ATTRIBUTE_CRITICAL_DAMAGE -> Attributes.MULTIPLIER_CRITICAL_DAMAGE * criticalDamage * weight
            Attributes.ATTRIBUTE_SPEED -> Attributes.MULTIPLIER_SPEED * speed * (1 + speedPercent / 100) * weight
            Attributes.ATTRIBUTE_PHYSICAL_ATTACK -> Attributes.MULTIPLIER_PHYSICAL_ATTACK * physicalAttack * (1 + physicalAttackPercent / 100) * weight
            Attributes.ATTRIBUTE_PHYSICAL_PIERCE -> Attributes.MULTIPLIER_PHYSICAL_PIERCE * physicalPierce * weight
            Attributes.ATTRIBUTE_PHYSICAL_PIERCE_PERCENT -> Attributes.MULTIPLIER_PHYSICAL_PIERCE_PERCENT * physicalPiercePercent * weight
            Attributes.ATTRIBUTE_PHYSICAL_ARMOR -> Attributes.MULTIPLIER_PHYSICAL_ARMOR * physicalArmor * (1 + physicalArmorPercent / 100) * weight
            Attributes.ATTRIBUTE_MAGICAL_ATTACK -> Attributes.MULTIPLIER_MAGICAL_ATTACK * magicalAttack * (1 + magicalAttackPercent / 100) * weight
            Attributes.ATTRIBUTE_MAGICAL_PIERCE -> Attributes.MULTIPLIER_MAGICAL_PIERCE * magicalPierce * weight
            Attributes.ATTRIBUTE_MAGICAL_PIERCE_PERCENT -> Attributes.MULTIPLIER_MAGICAL_PIERCE_PERCENT * magicalPiercePercent * weight
            Attributes.ATTRIBUTE_MAGICAL_ARMOR -> Attributes.MULTIPLIER_MAGICAL_ARMOR * magicalArmor * (1 + magicalArmorPercent / 100) * weight
            Attributes.ATTRIBUTE_RESISTANCE -> Attributes.MULTIPLIER_RESISTANCE * resistance * weight
            Attributes.ATTRIBUTE_COOL_DOWN_REDUCTION -> Attributes.MULTIPLIER_COOL_DOWN_REDUCTION * coolDownReduction * weight
            Attributes.ATTRIBUTE_PHYSICAL_LIFE_STEAL -> Attributes.MULTIPLIER_PHYSICAL_LIFE_STEAL * physicalLifeSteal * weight
            Attributes.ATTRIBUTE_MAGICAL_LIFE_STEAL -> Attributes.MULTIPLIER_MAGICAL_LIFE_STEAL * magicalLifeSteal * weight
            // "hp" and any other code
            else -> Attributes.MULTIPLIER_HP * hp * (1 + hpPercent / 100) * weight
        }
    }
    return might
}

/**
 * Adds a fixed might per passive whose attributes are null, picked by level. Any level other than
 * 2 or 3, such as 0 or 4, counts as level 1. Levels [1, 3, 5] give 200 + 1000 + 200 = 1400, and an
 * empty list gives 0.
 */
fun List<Passive>.calculateMight(): Float {
    var might = 0F
    // Passives that carry attributes are left out of this count entirely.
    val runeSlotLevel = filter { it.attributes == null }.map { it.level }
    for (level in runeSlotLevel) {
        might += when (level) {
            1 -> Attributes.PASSIVE_MIGHT_LEVEL_1
            2 -> Attributes.PASSIVE_MIGHT_LEVEL_2
            3 -> Attributes.PASSIVE_MIGHT_LEVEL_3
            else -> Attributes.PASSIVE_MIGHT_LEVEL_1
        }
    }
    return might
}
