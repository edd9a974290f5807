/*
 * Watches the rune skills of one level as LiveData and writes rune skills in batches.
 */
package app.ui.common.data.dao

import androidx.lifecycle.LiveData
import com.renmemex.wildrift_hero_build.models.RuneSkill

interface RuneSkillDao {
    fun getRuneSkillsFromLevel(level: Int): LiveData<List<RuneSkill>>
    fun insertAll(runeSkills: List<RuneSkill>)
}
